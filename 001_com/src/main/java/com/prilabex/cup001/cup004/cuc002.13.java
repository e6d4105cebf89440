package com.prilabex.cup001.cup004;
import java.util.Vector;
import jpos.JposException;
import jpos.services.POSPrinterService114;

import static jpos.JposConst.JPOS_E_FAILURE;
import static jpos.JposConst.JPOS_E_ILLEGAL;
import static jpos.JposConst.JPOS_S_BUSY;
import static jpos.JposConst.JPOS_S_IDLE;
import static jpos.POSPrinterConst.PTR_PD_BOTTOM_TO_TOP;
import static jpos.POSPrinterConst.PTR_PD_LEFT_TO_RIGHT;
import static jpos.POSPrinterConst.PTR_PD_RIGHT_TO_LEFT;
import static jpos.POSPrinterConst.PTR_PD_TOP_TO_BOTTOM;
import static jpos.POSPrinterConst.PTR_PM_CANCEL;
import static jpos.POSPrinterConst.PTR_PM_NORMAL;
import static jpos.POSPrinterConst.PTR_PM_PAGE_MODE;
import static jpos.POSPrinterConst.PTR_PM_PRINT_SAVE;
import static jpos.POSPrinterConst.PTR_S_RECEIPT;

/**
*
* <B><I>'BasePrinterService</I></B> is the base layer of the JavaPOS printer service
*/
public abstract class cuc002 extends cuc008 implements com.prilabex.cup001.cup001.cup001.cuc003,
		com.prilabex.cup001.cup001.cup001.cuc005, com.prilabex.cup001.cup001.cup001.cuc009,
		com.prilabex.cup001.cup001.cup001.cuc011, POSPrinterService114 {

	public enum cuc001 {
		NONE
	}

	/** Index of async output */		
	protected int CUSTOM_iOutputID = 0;

	/** Capability of Page Mode */
	protected boolean	CUSTOM_bCapRecPageMode=false;
	/** Page Mode Area */
	protected String 	CUSTOM_strCapPageModeArea="";
	/** Page Mode Print Area */
	protected String 	CUSTOM_strCapPageModePrintArea="";
	/** Page Mode Station */
	protected int		CUSTOM_iPageModeStation=0;

	/** Status of operation Sync/Async(False/True) */
	protected boolean	CUSTOM_bAsyncMode=false;

	/** <I><B>ECR Printer Layer </B></I> */
	protected com.prilabex.cup001.cup004.cup002.cuc002 cPrinterFunctions=null;
	/** Collects print jobs while transaction printing is active */
	protected Vector transactionPrint = new Vector();

	/** manage buffer print and batch print functions */
	protected boolean	bTransactionPrint=false;

	/** manage Page mode information */
	protected cuc020 pmodeInfo = new cuc020();
	/**
	* The property is used to set the print direction in page mode.
	*
	* @param iValue
	*          In page mode, once PTR_PM_PAGE_MODE is enabled by pageModePrint, one of
	*          the following values:<br>
	*          <ul>
	*            <li>
	*              PTR_PD_LEFT_TO_RIGHT
	*            <li>
	*              PTR_PD_BOTTOM_TO_TOP
	*            <li>
	*              PTR_PD_RIGHT_TO_LEFT
	*            <li>
	*              PTR_PD_TOP_TO_BOTTOM
	*          </ul>
	*/

	public void setPageModePrintDirection (int iValue) throws JposException
	{
		// Element 0 of a fresh exception's stack trace is this method, so its name is logged
		// together with the argument.
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),new Object[] { Integer.valueOf(iValue) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModePrintDirection Begin");
		// Checks run in this order: capability, page mode enabled, station, then
		// open/claim/enable. A closed device with page mode off therefore reports the page mode
		// error first.
		if (!this.CUSTOM_bCapRecPageMode) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintDirection Error: PageMode Unsupported");
			throw new JposException
			(JPOS_E_ILLEGAL,"setPageModePrintDirection Error: PageMode Unsupported");
		}
		if (!pmodeInfo.cum008) {
    		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintDirection Error: PAGE MODE Not Enabled");
    		throw new JposException
    		(JPOS_E_ILLEGAL,"setPageModePrintDirection Error: PAGE MODE Not Enabled");			
		}
		if (this.CUSTOM_iPageModeStation != PTR_S_RECEIPT ) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintDirection Error: PAGE MODE Station not set");
			throw new JposException
			(JPOS_E_ILLEGAL,"setPageModePrintDirection Error: PAGE MODE Station not set");
		}
		checkOpenClaimEnable();

		// Only the four JavaPOS direction constants are accepted. Each stores the value and sends
		// the direction command built from it.
		switch (iValue) {
			case PTR_PD_LEFT_TO_RIGHT:
				com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModePrintDirection PAGE MODE PTR_PD_LEFT_TO_RIGHT");
			    // The direction is stored before the command is sent. After a failed send,
			    // pmodeInfo already holds the new value while the caller gets JPOS_E_FAILURE.
			    pmodeInfo.cum001 = PTR_PD_LEFT_TO_RIGHT;
				try {
					byte []byteProcessData=this.cPrinterFunctions.cum019(pmodeInfo.cum001);
				    this.CUSTOM_BaseCommPort.cum001(byteProcessData);

				} catch(Exception pe) {
    				// Any exception from building or sending the command is logged and reported as
    				// JPOS_E_FAILURE, without the original as cause.
    				com.prilabex.cup001.cuc008.cum001(pe);	
		    		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The device can not perform the requested operation");
	    			throw new JposException(JPOS_E_FAILURE,"The device can not perform the requested operation");					
				}
				break;
			case PTR_PD_BOTTOM_TO_TOP:
				com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModePrintDirection PAGE MODE PTR_PD_BOTTOM_TO_TOP");
			    pmodeInfo.cum001 = PTR_PD_BOTTOM_TO_TOP;
				try {
					byte []byteProcessData=this.cPrinterFunctions.cum019(pmodeInfo.cum001);
				    this.CUSTOM_BaseCommPort.cum001(byteProcessData);

				} catch(Exception pe) {
    				com.prilabex.cup001.cuc008.cum001(pe);	
		    		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The device can not perform the requested operation");
	    			throw new JposException(JPOS_E_FAILURE,"The device can not perform the requested operation");					
				}
				break;
			case PTR_PD_RIGHT_TO_LEFT:
				com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModePrintDirection PAGE MODE PTR_PD_RIGHT_TO_LEFT");
			    pmodeInfo.cum001 = PTR_PD_RIGHT_TO_LEFT;
				try {
					byte []byteProcessData=this.cPrinterFunctions.cum019(pmodeInfo.cum001);
				    this.CUSTOM_BaseCommPort.cum001(byteProcessData);

				} catch(Exception pe) {
    				com.prilabex.cup001.cuc008.cum001(pe);	
		    		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The device can not perform the requested operation");
	    			throw new JposException(JPOS_E_FAILURE,"The device can not perform the requested operation");					
				}
				break;
			case PTR_PD_TOP_TO_BOTTOM:
				com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModePrintDirection PAGE MODE PTR_PD_TOP_TO_BOTTOM");
			    pmodeInfo.cum001 = PTR_PD_TOP_TO_BOTTOM;
				try {
					byte []byteProcessData=this.cPrinterFunctions.cum019(pmodeInfo.cum001);
				    this.CUSTOM_BaseCommPort.cum001(byteProcessData);

				} catch(Exception pe) {
    				com.prilabex.cup001.cuc008.cum001(pe);	
		    		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The device can not perform the requested operation");
	    			throw new JposException(JPOS_E_FAILURE,"The device can not perform the requested operation");					
				}
				break;
			default:
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintDirection Error: PageModePrintDirection value "+ iValue +" wrong or unsupported");
				throw new JposException(JPOS_E_ILLEGAL,"setPageModePrintDirection Error: PageModePrintDirection value "+ iValue +" wrong or unsupported");
		}
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModePrintDirection End");
	}		


	/**
	* The property identifies which of several printer stations is used for page mode printing. 
	* The property value can be modified at run time. It can only be set to 
	* PTR_S_RECEIPT. In page mode, only one station can be used at a time.
	*/

	public int getPageModeStation () throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),null);
		//check state is not needed
		if (!this.CUSTOM_bCapRecPageMode) {
			// Without page mode capability the station reads as 0, whatever was set.
			return 0;
		} else {
			return this.CUSTOM_iPageModeStation;
		}
	}

	/**
	* The property identifies which of several printer stations is used for page mode printing. 
	* The property value can be modified at run time. It can only be set to PTR_S_RECEIPT. In page mode, 
	* only one station can be used at a time.
	* @param iValue only PTR_S_RECEIPT is supported
	*/

	public void setPageModeStation (int iValue) throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),new Object[] { Integer.valueOf(iValue) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModeStation Begin");
		// Here the device state is checked before the value, and the page mode capability is not
		// checked at all.
		checkOpenClaimEnable();

		if (iValue!=PTR_S_RECEIPT) {
    		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModeStation Error: PAGE MODE Station not supported");		
    		throw new JposException
    		(JPOS_E_ILLEGAL,
    		"setPageModeStation Error: PAGE MODE Station not supported");
		}
		// In this class the station only becomes PTR_S_RECEIPT here, or 0 when page mode is left.
		this.CUSTOM_iPageModeStation=PTR_S_RECEIPT;
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModeStation End");
	}

	/**
	* Prints the current description buffer in a defined area of the page mode print buffer 
	* and starts recording data in a new description buffer. This method may be called 
	* repeatedly to enter data in the page mode print buffer. The method 
	* clearPrintArea() should be used to erase the page mode 
	* print buffer before initiating new print data.
	* @param iValue 	
	* PTR_PM_NORMAL <br>
	* PTR_PM_PAGE_MODE <br>
	* PTR_PM_PRINT_SAVE <br>
	* PTR_PM_CANCEL
	*/

	public void pageModePrint (int iValue) throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),new Object[] { Integer.valueOf(iValue) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] pageModePrint Begin");

		if (!this.CUSTOM_bCapRecPageMode) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] pageModePrint Error: PageMode Unsupported");
			throw new JposException
			(JPOS_E_ILLEGAL,"pageModePrint Error: PageMode Unsupported");
		}
		// Capability and station are checked before the device state, so their JPOS_E_ILLEGAL
		// errors take precedence.
		if (this.CUSTOM_iPageModeStation!=PTR_S_RECEIPT) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] pageModePrint Error: PAGE MODE Station not set");
			throw new JposException
			(JPOS_E_ILLEGAL,"pageModePrint Error: PAGE MODE Station not set");
		}

        checkOpenClaimEnable();

		// A true result means printing is not possible. The call then fails with JPOS_E_FAILURE
		// before the mode value is looked at.
		if (SyncVerifyPrintOperationAvailable())
		{
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation (SyncVerifyPrintOperationAvailable )");			
				throw new JposException(JPOS_E_FAILURE,"The device can not perform the requested operation");									
		}
		
		checkPrintOperationAvailable();

		switch (iValue) {
					case PTR_PM_PAGE_MODE:
						com.prilabex.cup001.cuc008.cum003("PTR_PM_PAGE_MODE");
						
						// When page mode is already enabled, nothing is sent and the current
						// direction and values are kept.
						if (!pmodeInfo.cum008) 
						{
							com.prilabex.cup001.cuc008.cum003("Enable PAGE MODE");
				        	try {
				        		byte []byteProcessData=this.cPrinterFunctions.cum074();
					        	this.CUSTOM_BaseCommPort.cum001(byteProcessData);
								
					    	    // The page mode flag and the defaults are set only after the enter
					    	    // command was sent, so a failed send leaves the service outside
					    	    // page mode. The direction returns to PTR_PD_LEFT_TO_RIGHT and the
					    	    // other page mode values to 0.
					    	    pmodeInfo.cum008=true;        
					    	    pmodeInfo.cum001=PTR_PD_LEFT_TO_RIGHT;            
							    pmodeInfo.cum006=0;        
				    		    pmodeInfo.cum007=0;
								pmodeInfo.cum005=0;
								pmodeInfo.cum002=0;
							    pmodeInfo.cum003=0;
						    	pmodeInfo.cum004=0;
							} catch(Exception pe) {
					    		com.prilabex.cup001.cuc008.cum001(pe);	
		    					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The device can not perform the requested operation");
			    				throw new JposException(JPOS_E_FAILURE,"The device can not perform the requested operation");					
			    			}
						}
						break;
					case PTR_PM_PRINT_SAVE:
						com.prilabex.cup001.cuc008.cum003("PTR_PM_PRINT_SAVE");
						if (pmodeInfo.cum008) 
						{
							com.prilabex.cup001.cuc008.cum003("Print PAGE MODE, keep inside PM and doesn't clean");
                            try {
				        		// false leaves the local page mode state unchanged, so more data
				        		// can be added and printed again.
				        		byte []byteProcessData=this.cPrinterFunctions.cum003(false);
					        	this.CUSTOM_BaseCommPort.cum001(byteProcessData);
							} catch(Exception pe) {
					    		com.prilabex.cup001.cuc008.cum001(pe);	
		    					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The device can not perform the requested operation");
			    				throw new JposException(JPOS_E_FAILURE,"The device can not perform the requested operation");					
			    			}
						}else {
							com.prilabex.cup001.cuc008.cum004("[BasePrinterService] pageModePrint Error: PAGE MODE Not Enabled");
							throw new JposException
							(JPOS_E_ILLEGAL,"pageModePrint Error: PAGE MODE Not Enabled");
						}
						break;
					case PTR_PM_NORMAL:
						com.prilabex.cup001.cuc008.cum003("PTR_PM_NORMAL");
						if (pmodeInfo.cum008) 
						{
							com.prilabex.cup001.cuc008.cum003("Print PAGE MODE, exit, clean");
                            try {
				        		// true makes the command leave page mode. The local page mode
				        		// state is cleared only once the send succeeded.
				        		byte []byteProcessData=this.cPrinterFunctions.cum003(true);
					        	this.CUSTOM_BaseCommPort.cum001(byteProcessData);
								pmodeInfo.cum008=false;
								this.CUSTOM_strCapPageModeArea="";
								this.CUSTOM_strCapPageModePrintArea="";
								// Leaving page mode also resets the station to 0.
								// setPageModeStation(PTR_S_RECEIPT) must be called again before
								// the next pageModePrint, setPageModePrintDirection or
								// clearPrintArea, because each of them checks the station.
								this.CUSTOM_iPageModeStation=0;
							    pmodeInfo.cum001=PTR_PD_LEFT_TO_RIGHT;
							} catch(Exception pe) {
					    		com.prilabex.cup001.cuc008.cum001(pe);	
		    					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The device can not perform the requested operation");
			    				throw new JposException(JPOS_E_FAILURE,"The device can not perform the requested operation");					
			    			}
						}else {
							com.prilabex.cup001.cuc008.cum004("[BasePrinterService] pageModePrint Error: PAGE MODE Not Enabled");
							throw new JposException
							(JPOS_E_ILLEGAL,"pageModePrint Error: PAGE MODE Not Enabled");
						}
						break;
					case PTR_PM_CANCEL:
						com.prilabex.cup001.cuc008.cum003("PTR_PM_CANCEL");
						if (pmodeInfo.cum008) 
						{
							com.prilabex.cup001.cuc008.cum003("Cancel PAGE MODE");
                            try {
				        		// Cancel resets the same local state as PTR_PM_NORMAL, again only
				        		// after a successful send.
				        		byte []byteProcessData=this.cPrinterFunctions.cum076();
					        	this.CUSTOM_BaseCommPort.cum001(byteProcessData);

								pmodeInfo.cum008=false;
								this.CUSTOM_strCapPageModeArea="";
								this.CUSTOM_strCapPageModePrintArea="";
								this.CUSTOM_iPageModeStation=0;
							    pmodeInfo.cum001=PTR_PD_LEFT_TO_RIGHT;
							} catch(Exception pe) {
					    		com.prilabex.cup001.cuc008.cum001(pe);	
		    					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The device can not perform the requested operation");
			    				throw new JposException(JPOS_E_FAILURE,"The device can not perform the requested operation");					
			    			}
						}else {
							com.prilabex.cup001.cuc008.cum004("[BasePrinterService] pageModePrint Error: PAGE MODE Not Enabled");
							throw new JposException
							(JPOS_E_ILLEGAL,"pageModePrint Error: PAGE MODE Not Enabled");
						}
						break;
					// An unknown value is rejected only after all state and availability checks
					// have passed.
					default:
						com.prilabex.cup001.cuc008.cum003("PageModePrint Error: Parameter "+ iValue +" not recognized or Unsupported");
						throw new JposException
						(JPOS_E_ILLEGAL,"pageModePrint Error: Parameter "+ iValue +" not recognized or Unsupported");
		}
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] pageModePrint End");		
	}			

	/**
	* Deletes the definition of the page mode print buffer. 
	* This method is not allowed after pageModePrint (PTR_PM_NORMAL) or pageModePrint (PTR_PM_CANCEL).
	*/
	
	public void clearPrintArea () throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),null);
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] clearPrintArea Begin");

		if (!this.CUSTOM_bCapRecPageMode) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] clearPrintArea Error: PageMode Unsupported");
			throw new JposException
			(JPOS_E_ILLEGAL,"clearPrintArea Error: PageMode Unsupported");
		}
		// After pageModePrint(PTR_PM_NORMAL) or pageModePrint(PTR_PM_CANCEL) the flag is false, so
		// this call fails with JPOS_E_ILLEGAL until PTR_PM_PAGE_MODE is requested again.
		if (!pmodeInfo.cum008) {
    		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] clearPrintArea Error: PAGE MODE Not Enabled");
    		throw new JposException
    		(JPOS_E_ILLEGAL,"clearPrintArea Error: PAGE MODE Not Enabled");
		}
		if (this.CUSTOM_iPageModeStation!=PTR_S_RECEIPT) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] clearPrintArea Error: PAGE MODE Station not set");
			throw new JposException
			(JPOS_E_ILLEGAL,"clearPrintArea Error: PAGE MODE Station not set");
		}
		checkOpenClaimEnable();

        try {
    		byte []byteProcessData=this.cPrinterFunctions.cum075();
        	this.CUSTOM_BaseCommPort.cum001(byteProcessData);
		} catch(Exception pe) {
    		com.prilabex.cup001.cuc008.cum001(pe);	
    		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The device can not perform the requested operation");
		    throw new JposException(JPOS_E_FAILURE,"The device can not perform the requested operation");					
		}
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] clearPrintArea End");
	}

	/**
	* Indicates whether or not the Control supports firmware updates that require version
	* comparisons and conditional downloads.
	*/
	
	public boolean getCapCompareFirmwareVersion() throws JposException 
	{
		// false matches compareFirmwareVersion and updateFirmware, which always throw
		// JPOS_E_ILLEGAL.
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),null);
		return false;
	}


	/**
	* Indicates whether or not the Control supports firmware updating.
	*/

	public boolean getCapUpdateFirmware() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),null);
		return false;
	}

	/**
	* Compares the passed firmware file's version to the version of currently installed Firmware.
	* Not supported: always throws JPOS_E_ILLEGAL.
	*/

	public void compareFirmwareVersion(String pFirmwareFileName, int[] pFirmwareVersion) throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),null);
		// The open/claim/enable check runs first, so its error takes precedence over the
		// unsupported-operation error.
		checkOpenClaimEnable();

		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");					
	}

	/**
	* Updates the firmware in the Device.
	* Not supported: always throws JPOS_E_ILLEGAL.
	*/
	
	public void updateFirmware(String pFirmwareFileName) throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),null);
		checkOpenClaimEnable();
		
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");					
	}
/**
* printMemoryBitmap
* Prints a bitmap held in memory.
* iBitmapNumber Number of the Bitmap you wish to Print.
* bImageData    Image Byte Array
* iImageType    Image Type
* iWidth 		Image Width
* iJustification Justification of Image
*/

	public void printMemoryBitmap(int iBitmapNumber,
			byte[] bImageData, int iImageType, int iWidth,int iJustification) throws JposException 
	{							
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),new Object[] {Integer.valueOf(iBitmapNumber),bImageData,Integer.valueOf(iImageType),Integer.valueOf(iWidth),Integer.valueOf(iJustification)});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] printMemoryBitmap Begin");

		checkOpenClaimEnable();

		checkPrintOperationAvailable();

		// Busy is set only for async output, before the bitmap data is built.
		if (this.CUSTOM_bAsyncMode)
				super.CUSTOM_iState=JPOS_S_BUSY;

		try {
			cuc007 cProcessData=getBitmapData (iBitmapNumber,
			bImageData, iWidth,iJustification);
			// Transaction printing takes precedence over async mode. The bytes are only collected
			// in transactionPrint, and nothing reaches the port here.
			if (bTransactionPrint) 
			{
				// If the built data is not a byte array, the cast throws ClassCastException, which
				// the catch below turns into JPOS_E_FAILURE.
				byte[] byteData=(byte[])cProcessData.cum001();
				transactionPrint.add(byteData);							
			} else 
				if (this.CUSTOM_bAsyncMode) 
				{						
					// The id is incremented before queuing, so the first async job of this
					// instance gets id 1.
					this.CUSTOM_iOutputID++;						
					super.addAsyncObject(new com.prilabex.cup001.cuc001(cProcessData.cum001(),this.CUSTOM_iOutputID));
					super.notifyJposAsync();
				} else {
					// The synchronous write passes this service to the port along with the data.
					this.CUSTOM_BaseCommPort.cum001(this,cProcessData.cum001());						
				} 			
		} catch(JposException prte) {
			// A JposException from building or sending the data is passed on unchanged. Every
			// other exception becomes JPOS_E_FAILURE.
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException "+prte.getMessage());
			throw prte;

		} catch(Exception pe) {
    		com.prilabex.cup001.cuc008.cum001(pe);	
    		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");			
    		throw new JposException(JPOS_E_FAILURE,"The device can not perform the requested operation");				
		}	 
		// This is reached only when no exception was thrown. The state is set to idle in every
		// mode, including sync and transaction printing, where it was never set to busy.
		super.CUSTOM_iState=JPOS_S_IDLE;
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] printMemoryBitmap End");		
	}

	/**
	 * 0 means no ruled-line support, matching drawRuledLine, which always throws.
	 */
	public int getCapRecRuledLine () throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),null);

		return 0;			
	}
	
	public int getCapSlpRuledLine () throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),null);

		return 0;			
	}	

	/**
	* Ruled lines are not supported: always throws JPOS_E_ILLEGAL.
	*/
	public void drawRuledLine (int iStation,
			   String pcPositionList,
			   int iLineDirection,
			   int iLineWidth,
			   int iLineStyle,
			   int iLineColor) throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),null);
		checkOpenClaimEnable();

		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");					
	}
}
