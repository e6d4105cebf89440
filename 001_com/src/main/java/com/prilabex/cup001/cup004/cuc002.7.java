package com.prilabex.cup001.cup004;
import java.awt.Dimension;
import java.util.Vector;
import jpos.JposException;
import jpos.POSPrinterConst;
import jpos.events.DirectIOEvent;
import jpos.services.POSPrinterService114;
import jpos.services.POSPrinterService12;
import com.prilabex.cup001.cuc008;

// Base POS printer service: port opening, claim, health check, direct I/O,
// logo and bitmap storage, and transaction printing.
public abstract class cuc002 extends com.prilabex.cup001.cup004.cuc008 implements com.prilabex.cup001.cup001.cup001.cuc003, com.prilabex.cup001.cup001.cup001.cuc005, com.prilabex.cup001.cup001.cup001.cuc009, com.prilabex.cup001.cup001.cup001.cuc011, POSPrinterService114 {

	/**
	 * Each holds either converted bitmap bytes or filtered text bytes, depending on which path
	 * setLogo took.
	 */
	public byte[] logosTOP = null;
	public byte[] logosBOTTOM = null;
	public static int align = 0;
	/**
	 * Static, so every instance of this service shares one open flag. openPort returns this value
	 * and claim loops on it.
	 */
	public static boolean PortOpen = false;
	protected int CUSTOM_iOutputID = 0;
	protected cuc020 pmodeInfo = new cuc020();
	protected boolean CUSTOM_bAsyncMode = false;
	public int CUSTOM_iErrorLevel = 1;
	public String CUSTOM_strErrorString = null;
	protected int CUSTOM_iMapMode = 0;
	protected int CUSTOM_iRotateSpecial = 0;
	protected int CUSTOM_iRecLinesToPaperCut = 0;
	protected int CUSTOM_iCodePageCmd = 0;
	protected int CUSTOM_iCodePageMode = 1;
	protected int CUSTOM_iCodePageModeID = 0;
	protected int CUSTOM_iRotateMode = 1;
	protected volatile boolean CUSTOM_bPowerOn = false;
	protected String CUSTOM_strPortDescriptor = null;
	protected String CUSTOM_strSupportSymbology = null;
	protected cuc010 CUSTOM_CurrentPrinterSetting;
	protected com.prilabex.cup001.cup004.cup002.cuc002 cPrinterFunctions = null;
	public long LastStatus;
	protected Vector transactionPrint = new Vector();
	protected boolean bTransactionPrint = false;
	protected boolean CUSTOM_bPrintNormalFlag = false;

protected boolean openPort() throws JposException {
	try {
		System.getProperty("os.name").toLowerCase();

		// Open the communication port
		try {
			super.CUSTOM_BaseCommPort = (com.prilabex.cup001.cup001.cuc007) com.prilabex.cup001.cup001.cuc003.cum001().cum001(super.CUSTOM_iCommunicationPortType, CUSTOM_strPortDescriptor, super.CUSTOM_JposEntry, true, true, false, super.CUSTOM_iPollingTime);
			// This call must come before the PortOpen test. When PortOpen is false afterwards, no
			// listeners are registered and the port just opened is closed and dropped.
			Chk_ValidPI_Dummy();
			if(PortOpen){
				// Each cast selects a different cum001 overload, so this one object is registered
				// once for each interface it implements.
				super.CUSTOM_BaseCommPort.cum001((POSPrinterService12) this);
				super.CUSTOM_BaseCommPort.cum001((com.prilabex.cup001.cup001.cup001.cuc009) this);
				super.CUSTOM_BaseCommPort.cum001((com.prilabex.cup001.cup001.cup001.cuc005) this);
				super.CUSTOM_BaseCommPort.cum001((com.prilabex.cup001.cup001.cup001.cuc003) this);
				super.CUSTOM_BaseCommPort.cum001((com.prilabex.cup001.cup001.cup001.cuc011) this);
				}
			else {
				if(super.CUSTOM_BaseCommPort != null) {
					cuc008.cum004("[openPort] Force the Close of the device because the Chk_ValidPI_Dummy fails");
					super.CUSTOM_BaseCommPort.cum002();
					}
				super.CUSTOM_BaseCommPort = null;
				}
			}
		catch (com.prilabex.cup001.cup001.cuc004 e) {
			cuc008.cum003("-> " + e);
			PortOpen = false;
			}
	} catch (Exception e) {
		cuc008.cum004("[openPort] JposConst :The physical device can not be claimed for exclusive access.");
		PortOpen = false;
	}
	// Covers ports that stay assigned after a failed check or an exception, so a failed open does
	// not leave the port held.
	if( (super.CUSTOM_BaseCommPort != null) && (PortOpen == false ) ) {
		try {
			this.close();
			super.CUSTOM_BaseCommPort = null;
			}
		catch (Exception e) {
			}
		}
	return PortOpen ;
}
 

	@Override
	public synchronized void claim(int timeout) throws JposException {
		cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),new Object[] { Integer.valueOf(timeout) });
		cuc008.cum003("[BasePrinterService] claim Begin");
		if (super.CUSTOM_bClaimed) {
			cuc008.cum004("[BasePrinterService] JposConst : Control already claimed");
			throw new JposException(106,"Control already claimed.");
		}
		checkOpened();
		// -1 means wait forever; any other negative value is rejected.
		if (timeout < -1) {
			cuc008.cum004("[BasePrinterService] JposConst : Invalid timeout value specified");
			throw new JposException(106, "Invalid timeout value specified");
		}
		// A zero timeout makes one attempt and fails at once with 106.
		if (timeout == 0) {
			if (!openPort()) {
				cuc008.cum004("[BasePrinterService] JposException : Device was not claimed / opened");
				throw new JposException(106,"Device was not claimed / opened");
			}
			super.CUSTOM_bClaimed = true;
			CUSTOM_bPowerOn = true;
			super.callNotify();
		} else if (timeout == -1) {
			// wait forever until the port is open
			do {
				try {
					boolean result ;
         
					if((result = openPort()) == true){
						super.CUSTOM_bClaimed = true;
                        CUSTOM_bPowerOn = true;
						super.callNotify();
						// CUSTOM_bClaimed is checked again after callNotify, so the claim succeeds
						// only if it is still set.
						if(!super.CUSTOM_bClaimed){
							cuc008.cum004("[BasePrinterService] JposException : Device was not claimed");
							throw new JposException(106, "Device was not claimed");
						}
						// break loop
							break;
						}
				} catch (Exception e) {
				cuc008.cum003("Waiting");
			sleep(10);
				}
			} while (PortOpen != true);
		} else {
			// retry until the timeout expires
			long start = System.currentTimeMillis();
			// Deadline in milliseconds. A start of 1000 and a timeout of 500 give a finish of
			// 1500.
			long finish = start + timeout;
			long current = 0;
			boolean ret;
			do {
				ret = false;
				try {
					ret = openPort();
					super.callNotify();
				} catch (Exception e) {
					cuc008.cum003("Waiting");
					sleep(10);
				}
				if (ret) {
					cuc008.cum003("Succesfully Open");
					break;
				} else {
					cuc008.cum003("Retry Open...");
				}
				current = System.currentTimeMillis();
			} while ((ret == false)
					&& (super.CUSTOM_bClaimed != true)
					&& (current < finish));
			if (ret) {
				super.CUSTOM_bClaimed = true;
               CUSTOM_bPowerOn = true;
			} else {
				// The 112 timeout error is raised only once the clock has passed the deadline.
				// Other failures fall through to the not-claimed check below.
				if (current > finish) {
					cuc008.cum004("[BasePrinterService] JposException : Claim timeout Error");
					super.CUSTOM_bClaimed = false;
					throw new JposException(112 ,"Claim timeout Error");
				}
			}
		}
		// Last guard for every timeout path. The claim fails with 106 unless one of the branches
		// above set CUSTOM_bClaimed.
		if (!super.CUSTOM_bClaimed) {
			cuc008.cum004("[BasePrinterService] JposException : Device was not claimed");
			throw new JposException(106, "Device was not claimed");
		}
		cuc008.cum003("Claim...");
		// Runs only after the device is claimed.
		Chk_ValidPI("CLAIM");
		cuc008.cum003("[BasePrinterService] claim End");
	}

	@Override
	public synchronized void checkHealth(int level) throws JposException {
		cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),new Object[] { Integer.valueOf(level) });
		cuc008.cum003("[BasePrinterService] checkHealth Begin");
		checkOpenClaimEnable();

		switch (level) {
		case 1:
			CUSTOM_strCheckHealthText = "Internal HCheck: Not Responding";
			cuc008.cum004("[BasePrinterService] JposException : The specified health check level is not supported by the Device Service");
			throw new JposException(106,"The specified health check level is not supported by the Device Service");

		case 2:
			try {
				// 2001: power state online
				if (super.CUSTOM_iPowerState == 2001 ) {
					CUSTOM_strCheckHealthText = "External HCheck: Successful";

				} else {
					CUSTOM_strCheckHealthText = "External HCheck: Not Responding";
					cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
					throw new JposException(111,"The device can not perform the requested operation");
				}
			} catch (Exception e) {
				cuc008.cum001(e);
				CUSTOM_strCheckHealthText = "External HCheck: Not Responding";
				cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
				throw new JposException(111,"The device can not perform the requested operation");
			}
			break;

		case 3:
			CUSTOM_strCheckHealthText = "Interactive HCheck: Not Responding";
			cuc008.cum004("[BasePrinterService] JposException : The specified health check level is not supported by the Device Service");
			throw new JposException(106,"The specified health check level is not supported by the Device Service");

		// Any other level returns without error and leaves CUSTOM_strCheckHealthText as it was.
		default:
			break;
		}
		cuc008.cum003("[BasePrinterService] checkHealth End");

	}

	public synchronized void clearOutput() throws JposException {

		cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),null);
		cuc008.cum003("[BasePrinterService] clearOutput Begin");

		checkOpenClaimEnable();

		// Discards output buffered by an open transaction, and the transaction is closed below.
		transactionPrint = new Vector();


		// update property values
		super.CUSTOM_iState = 2;
		CUSTOM_iErrorLevel = 2;
		CUSTOM_strErrorString = "";
		CUSTOM_iRotateMode  = POSPrinterConst.PTR_RP_NORMAL;
		CUSTOM_iRotateSpecial = POSPrinterConst.PTR_RP_NORMAL;
		bTransactionPrint =  false;


		cuc008.cum003("[BasePrinterService] clearOutput End");
	}


	@Override
	public synchronized void directIO(
			int command,
			int[] data,
			Object object)
		throws JposException {
		cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),new Object[] { Integer.valueOf(command), data, object });
		cuc008.cum003("[BasePrinterService] directIO begin");
		checkOpenClaimEnable();

      // Nothing is sent unless claim or a power notification has marked the device as powered on.
      if (CUSTOM_bPowerOn != true) {
			cuc008.cum004("The device can not perform the requested operation");
			throw new JposException(111, "The device can not perform the requested operation");
      }

		// State 3 is set only in async mode. The reset to 2 at the end runs only when directIO
		// returns normally.
		if ( CUSTOM_bAsyncMode )
	        super.CUSTOM_iState = 3;

		int[] newData = new int[1];
	
		// return the last status bytes
		if (command == 1002) {
         if (CUSTOM_bPowerOn != true) {
			cuc008.cum004("The device can not perform the requested operation");
			throw new JposException(111, "The device can not perform the requested operation");
	      }
			// The low four bytes of LastStatus go to data[0..3], lowest first. For 0x0A0B0C0D the
			// inputs are 0x0D, 0x0C, 0x0B, 0x0A. The caller's array needs at least four elements.
			data[0] = com.prilabex.cup001.cuc009.cum001((int)(LastStatus & 0xFF));
			data[1] = com.prilabex.cup001.cuc009.cum001((int)((LastStatus >> 8) & 0xFF));
			data[2] = com.prilabex.cup001.cuc009.cum001((int)((LastStatus >> 16) & 0xFF));
			data[3] = com.prilabex.cup001.cuc009.cum001((int)((LastStatus >> 24) & 0xFF));
		} else {
				boolean toDeviceEvent = false;
			// command 1 is sent as command 0 and its answer is returned as a DirectIOEvent
			if(command == 1) {
				command = 0;
				toDeviceEvent = true;
				}
			cuc007 Buffer = null;
			Buffer = performDirectIO(command, data, object, newData);
			if (Buffer != null) {
					if (toDeviceEvent) {
						try {
						byte DataToSend[] = super.CUSTOM_BaseCommPort.cum003(Buffer.cum001());
						DirectIOEvent event = new DirectIOEvent(super.CUSTOM_EventSource, 0, 0, DataToSend);
						addEventObject(event);
					} catch (Exception exc) {
						cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
						throw new JposException(111,"The device can not perform the requested operation");
						}
				}
				else {
					try {
						// While a transaction is open, direct I/O output is buffered and sent only
						// by transactionPrint with PTR_TP_NORMAL.
						if (bTransactionPrint) {
							transactionPrint.add(Buffer.cum001());
							}
						else {
							// performDirectIO sets newData[0] to 1 to request queuing. The buffer
							// is queued asynchronously under a new output id only in async mode;
							// otherwise it is sent at once and send errors are ignored.
							if (CUSTOM_bAsyncMode && newData[0] == 1) {				
								CUSTOM_iOutputID++;
								super.addAsyncObject(new com.prilabex.cup001.cuc001(Buffer.cum001(),CUSTOM_iOutputID));
								super.notifyJposAsync();
						    }
						    else {			    				
							    try {
						        super.CUSTOM_BaseCommPort.cum001(this, Buffer.cum001());
						        } catch (Exception e) {}
					        }   		
					        }
			        } catch (Exception ex) {
						cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
					    throw new JposException(111,"The device can not perform the requested operation");
					    }
				    }
		    }
	    }

	cuc008.cum003("[BasePrinterService] directIO End");
	super.CUSTOM_iState = 2;
	}

	/**
	 * Always throws 106 after the open, claim and enable checks.
	 */
	public synchronized void beginInsertion(int timeout) throws JposException {
		cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
			new Object[] { Integer.valueOf(timeout)});
		checkOpenClaimEnable();
		// not supported by this device
		cuc008.cum004("[BasePrinterService] JposException : The slip station does not exist.");
		throw new JposException(106, "The slip station does not exist.");
	}

	public synchronized void beginRemoval(int timeout) throws JposException {
		cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
			new Object[] { Integer.valueOf(timeout) });
		checkOpenClaimEnable();
		// not supported by this device
		cuc008.cum004("[BasePrinterService] JposException : The slip station does not exist.");
		throw new JposException(106, "The slip station does not exist");
	}

	public synchronized void markFeed(int type)
			throws JposException {
		cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] { Integer.valueOf(type) });
		checkOpenClaimEnable();
		// Types 1 and 8 share one command and types 2 and 4 share another. Send errors are
		// ignored, so the call returns normally even if nothing reached the device.
		switch (type) {
		case 1:
		case 8:
			try {
				super.CUSTOM_BaseCommPort.cum001(this, cPrinterFunctions.cum068());
			} catch (Exception e) {
			}
			break;
		case 2:
		case 4:
			try {
				super.CUSTOM_BaseCommPort.cum001(this, cPrinterFunctions.cum069());
			} catch (Exception e) {
			}
			break;
		default:
			cuc008.cum004("[BasePrinterService] JposException : "
					+ "An attempt was made to perform an illegal or unsupported operation with the "
					+ "Device, or an invalid parameter value is used.");
			throw new JposException(106, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
	}

	public synchronized void printTwoNormal(
			int station,
			String station1,
			String station2)
			throws JposException {
		cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
			new Object[] { Integer.valueOf(station), station1, station2 });
		cuc008.cum003("[BasePrinterService] printTwoNormal Begin");
		checkOpenClaimEnable();
		checkPrintOperationAvailable();
		if (station1 == null) {
			cuc008.cum004("[BasePrinterService] JposException : "
					+ "An attempt was made to perform an illegal or unsupported operation with the "
					+ "Device, or an invalid parameter value is used.");
			throw new JposException(106, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		if (station2 == null) {
			cuc008.cum004("[BasePrinterService] JposException : "
					+ "An attempt was made to perform an illegal or unsupported operation with the "
					+ "Device, or an invalid parameter value is used.");
			throw new JposException(106, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		// Both strings are checked for null before the station, and only the receipt station is
		// accepted.
		if (station != POSPrinterConst.PTR_S_RECEIPT) {
			cuc008.cum004("[BasePrinterService] JposException : The specified station does not exist");
			throw new JposException(106, "The specified station does not exist");
		}
		// The flag is set before the two printImmediate calls, which print station1 and then
		// station2.
		CUSTOM_bPrintNormalFlag = true;
		printImmediate(station, station1);
		printImmediate(station, station2);
		cuc008.cum003("[BasePrinterService] printTwoNormal End");
	}

	public synchronized void setLogo(int pos, String logo)
		throws JposException {
		cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
			new Object[] { Integer.valueOf(pos), logo });
		cuc008.cum003("[BasePrinterService] setLogo Begin");

		checkOpenClaimEnable();

		checkPrintOperationAvailable();

		// try to load the logo as a bitmap first, otherwise store it as filtered text
		cuc007 bufferBMP = null;
		Boolean bitMap = false;
		try {
			// align is static, so setting it here also changes the value seen by every other
			// instance.
			align = -2;
			cuc020[] mode = new cuc020[1];
			mode[0] = pmodeInfo;
			bufferBMP = getBitmapData(POSPrinterConst.PTR_S_RECEIPT, logo, -11, align, mode, null);
			bitMap = true;
		} catch (Exception e) {
			cuc008.cum004("[BasePrinterService] The specifed file is either not a bitmap file, or it is an unsupported format. Save this string like byte buffer");
		}
		// The location is checked only after conversion, so an invalid pos still loads the bitmap
		// before 106 is thrown.
		if (bitMap == true) {
			if (pos == POSPrinterConst.PTR_L_TOP)
				logosTOP = bufferBMP.cum001();
			else if (pos == POSPrinterConst.PTR_L_BOTTOM)
				logosBOTTOM = bufferBMP.cum001();
			else {
				cuc008.cum004("[BasePrinterService] JposException : An invalid location was specified.");
				throw new JposException(106, "An invalid location was specified");
			}
		} else {
			cuc023 printerTextFilter;
			byte[] dataBuffer = null;
			try {
				printerTextFilter = new cuc023(cPrinterFunctions, this);
				// The filter takes the current code page, mapping, rotation and printer settings.
				// Stored text logos therefore keep the settings in effect when setLogo runs, not
				// those at print time.
				printerTextFilter.cum001(CUSTOM_iCodePageModeID, CUSTOM_iCodePageCmd, CUSTOM_iCodePageMode, CUSTOM_iMapMode, CUSTOM_iRecLinesToPaperCut, CUSTOM_iRotateMode, CUSTOM_CurrentPrinterSetting, CUSTOM_strSupportSymbology);
				dataBuffer= printerTextFilter.cum001(logo, null);
			} catch (Exception ex) {
				cuc008.cum004("[BasePrinterService] JposException : Invalid text to store.");
				throw new JposException(106, "Invalid text to store");
				}
			  
			if (pos == POSPrinterConst.PTR_L_TOP) {
				cuc008.cum003("[BasePrinterService] setLogo save data to byte buffer text (TOP)");
				logosTOP = dataBuffer;
			}
			else if (pos == POSPrinterConst.PTR_L_BOTTOM) {
				cuc008.cum003("[BasePrinterService] setLogo save data to byte buffer text (BOTTOM)");
				logosBOTTOM = dataBuffer;
			}
			else {
				cuc008.cum004("[BasePrinterService] JposException : An invalid location was specified.");
				throw new JposException(106, "An invalid location was specified");
			}
		}

		cuc008.cum003("[BasePrinterService] setLogo End");
	}

	public synchronized void transactionPrint(int station, int control)
			throws JposException {
		cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
			new Object[] { Integer.valueOf(station), Integer.valueOf(control) });
		cuc008.cum003("[BasePrinterService] transactionPrint Begin");
		checkOpenClaimEnable();
		checkPrintOperationAvailable();

		if (station != POSPrinterConst.PTR_S_RECEIPT)
			throw new JposException(106);
		if ((control != POSPrinterConst.PTR_TP_TRANSACTION)
				&& (control != POSPrinterConst.PTR_TP_NORMAL) )
			throw new JposException(106);
		// Starting a transaction drops any earlier buffered output and reserves a new output id
		// for the flush.
		if (control == POSPrinterConst.PTR_TP_TRANSACTION) {
			bTransactionPrint = true;
			transactionPrint = new Vector();
			CUSTOM_iOutputID++;
		} else if ( control == POSPrinterConst.PTR_TP_NORMAL ){
			bTransactionPrint = false;
			int len = transactionPrint.size();
			// only the last buffer carries the output id
			for (int i = 0; i < len; i++) {
				int handle = -1;
				if (i == len - 1)
					handle = CUSTOM_iOutputID;
				byte[] bytes = (byte[]) transactionPrint.firstElement();
				if (CUSTOM_bAsyncMode) {
					super.addAsyncObject(new com.prilabex.cup001.cuc001(bytes,handle));
					super.notifyJposAsync();
				} else {
					try{
						super.CUSTOM_BaseCommPort.cum001(this, bytes);
					} catch(Exception e) {
						cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
						throw new JposException(111,"The device can not perform the requested operation");
					}
				}
				transactionPrint.removeElementAt(0);
			}
		}
		cuc008.cum003("[BasePrinterService] transactionPrint End");
	}

	public synchronized void setBitmap(int bitmapNumber, int station,
			String fileName, int width, int alignment) 
		throws JposException {
		cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
			new Object[] { Integer.valueOf(bitmapNumber), Integer.valueOf(station),
					fileName, Integer.valueOf(width), Integer.valueOf(alignment) });
		cuc008.cum003("[BasePrinterService] setBitmap Begin");
		checkOpenClaimEnable();
		checkPrintOperationAvailable();
		if (bitmapNumber <= 0 && bitmapNumber > 20) {
			cuc008.cum004("[BasePrinterService] JposException : Bitmap number is invalid");
			throw new JposException(106, "Bitmap number is invalid");
		}
		try {
			Dimension size = getBitmapDimension(station, fileName, width);
			cuc020 mode = new cuc020();
			cuc020[] tmode = new cuc020[1];
			cuc007 bufferBMP;
			// store the bitmap once in single-side and once in double-side mode
			mode.cum008 = false;
			tmode[0] = mode;
			bufferBMP = getBitmapData(station, fileName , width, alignment, tmode, null);
			CUSTOM_CurrentPrinterSetting.cum001(bitmapNumber, bufferBMP, size.width, size.height);
			mode.cum008 = true;
			tmode[0] = mode;
			int[] tmodifiedWidth = new int[2];
			bufferBMP = getBitmapData(station, fileName , width, alignment, tmode, tmodifiedWidth);
			CUSTOM_CurrentPrinterSetting.cum002(bitmapNumber, bufferBMP, size.width, size.height);
		} catch (Exception ex) {
			cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
			throw new JposException(111, "The device can not perform the requested operation");
			}
		cuc008.cum003("[BasePrinterService] setBitmap End");
	}

}
