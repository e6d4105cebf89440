package com.prilabex.cup001.cup004;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.util.Vector;
import jpos.JposConst;
import jpos.JposException;
import jpos.POSPrinterConst;
import jpos.services.POSPrinterService114;

/**
 * This is the base printer service. Every print method shown accepts only the receipt station.
 */
public abstract class cuc002 extends cuc008 
		implements com.prilabex.cup001.cup001.cup001.cuc003, com.prilabex.cup001.cup001.cup001.cuc005,
				   com.prilabex.cup001.cup001.cup001.cuc009, com.prilabex.cup001.cup001.cup001.cuc011
				   ,POSPrinterService114 
{
	public boolean CUSTOM_bIsWindowsOS	= false;
	protected int CUSTOM_iOutputID		= 0;
	protected cuc020 pmodeInfo			= new cuc020();
	protected boolean CUSTOM_bAsyncMode	= false;	//异步服务状态
	protected int CUSTOM_iMapMode		= 0;
	protected int CUSTOM_iRotateSpecial	= 0;
	protected int CUSTOM_iFontArrayPosition = 0;	//要使用的字体样式
	protected int CUSTOM_iRecLinesToPaperCut = 0;
	protected int CUSTOM_iCodePageCmd	= 0;		//使用的代码页命令
	protected int CUSTOM_iCodePageMode	= 1;		//代码页处理方式
	protected int CUSTOM_iCodePageModeID= 0;		//识别打印机内部代码表识别要使用的内码id
	protected int CUSTOM_iRotateMode	= POSPrinterConst.PTR_RP_NORMAL;	//打印机的回转状态(默认：纵向)
	protected String CUSTOM_strSupportSymbology = null;	//元素值是指与命令值相对应的字符
	protected cuc010 CUSTOM_CurrentPrinterSetting;
	protected com.prilabex.cup001.cup004.cup002.cuc002 cPrinterFunctions	= null;
	/**
	 * While bTransactionPrint is true, this holds converted byte[] buffers instead of sending
	 * them.
	 */
	protected Vector transactionPrint	= new Vector();	//事务打印
	protected boolean bTransactionPrint	= false;
	/**
	 * printNormal sets this flag and the async queueing branch clears it.
	 */
	protected boolean CUSTOM_bPrintNormalFlag = false;
	

//---------------------------------------------------------------------------------
//					Printer implementation
//---------------------------------------------------------------------------------

	/**
	 * 设定输出的旋转方向。
	 * @param station 指定输出站
	 * @param rotateValue 转向
	 * @throws JposException
	 */
	public synchronized void rotatePrint(int station, int rotateValue) throws JposException {
		// The method name for the trace log is taken from the current stack frame.
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{station, rotateValue});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] rotatePrint Begin");

	    // Open, claim and enable are checked before the station, so an unclaimed device fails
	    // first.
	    checkOpenClaimEnable();

	    if (station != POSPrinterConst.PTR_S_RECEIPT) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}

	    // Plain rotations update CUSTOM_iRotateMode. Values flagged for barcode or bitmap update
	    // only CUSTOM_iRotateSpecial and leave CUSTOM_iRotateMode unchanged.
	    switch (rotateValue) {
	    	case POSPrinterConst.PTR_RP_NORMAL:
	    		CUSTOM_iRotateMode = POSPrinterConst.PTR_RP_NORMAL;
	    		break;

	    	case POSPrinterConst.PTR_RP_RIGHT90:
	    		CUSTOM_iRotateMode = POSPrinterConst.PTR_RP_RIGHT90;
	    		break;

	    	case POSPrinterConst.PTR_RP_LEFT90:
	    		CUSTOM_iRotateMode = POSPrinterConst.PTR_RP_LEFT90;
	    		break;

	    	case POSPrinterConst.PTR_RP_ROTATE180:
	    		CUSTOM_iRotateMode = POSPrinterConst.PTR_RP_ROTATE180;
	    		break;

	    	default:
	    		// The barcode bit is tested first, so a value carrying both flags is handled as
	    		// barcode. The low 12 bits hold the rotation, and barcodes reject RIGHT90 and
	    		// LEFT90.
	    		if ((POSPrinterConst.PTR_RP_BARCODE & rotateValue) == POSPrinterConst.PTR_RP_BARCODE) {
	    			CUSTOM_iRotateSpecial = 0xfff & rotateValue;
		    		if((CUSTOM_iRotateSpecial == POSPrinterConst.PTR_RP_RIGHT90) || (CUSTOM_iRotateSpecial == POSPrinterConst.PTR_RP_LEFT90)) {
		    			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Invalid value specified for rotation");
		    			throw new JposException(JposConst.JPOS_E_ILLEGAL, "Invalid value specified for rotation");
		    		}
	    		} else if ((POSPrinterConst.PTR_RP_BITMAP & rotateValue) == POSPrinterConst.PTR_RP_BITMAP) {
	    			// Bitmaps accept only the normal orientation among the four rotations.
	    			CUSTOM_iRotateSpecial = 0xfff & rotateValue;
		    		if((CUSTOM_iRotateSpecial == POSPrinterConst.PTR_RP_RIGHT90) || (CUSTOM_iRotateSpecial == POSPrinterConst.PTR_RP_LEFT90) || (CUSTOM_iRotateSpecial == POSPrinterConst.PTR_RP_ROTATE180)) {
		    			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		    			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		    		}
	    		} else {
		    		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Invalid value specified for rotation");
	    			throw new JposException(JposConst.JPOS_E_ILLEGAL, "Invalid value specified for rotation");
	    		}
	    		break;
	    }
	    
	    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] rotatePrint End");
	}

	
	/**
	 * 此方法会引起设备单元的出纸动作，但并不会切纸
	 * @param station 指定输出站
     * @param data 要输出的字符串
	 * @throws JposException
	 */
	public synchronized void printNormal(int station, String data) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{station, data});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] printNormal Begin");

		// The dump runs only when logging is on and data is non-null, and it happens before the
		// argument checks. At most 3000 chars are listed. Chars below space print as a space, but
		// the U+ code shows the real value, e.g. "     [0012]= [U+000A]".
		if (com.prilabex.cup001.cuc008.cum002 != com.prilabex.cup001.cuc008.cuc001.NONE && data != null) {
			StringBuilder sb = new StringBuilder();
		    sb.append("PrintNormal Buffer ["+data.length()+"]:\n");

		    String strSpace = "     ";
		    int iCount = data.length();
		    if (iCount > 3000) {
		    	iCount = 3000;
		    }
		    for (int i = 0; i < iCount; i++) {
		      char cOut = data.charAt(i);
		      char cTemp = cOut;

		      if (cOut < ' ')
		    	  cOut = ' ';
		      sb.append(strSpace).append("[");
		      sb.append(String.format("%04d", i));
		      sb.append("]=");
		      sb.append(cOut);
		      sb.append("[U+");
		      sb.append(String.format("%04X", (int)cTemp));
		      sb.append("]\n");
		    }

		    // The marker appears whenever the length is at least 3000, including exactly 3000.
		    if (iCount == 3000) {
		      sb.append(strSpace).append("...[more]\n");
		    }
		    com.prilabex.cup001.cuc008.cum003(sb.toString());
		}

	    checkOpenClaimEnable();
	    checkPrintOperationAvailable();

	    // BUSY is set only in async mode here, but printImmediateWithoutLog sets BUSY
	    // unconditionally. Only the normal return path resets the state to IDLE.
	    if (CUSTOM_bAsyncMode) {
	    	super.CUSTOM_iState = JposConst.JPOS_S_BUSY;
	    }

	    if (data == null) {
	    	com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	    }

	    if (station != POSPrinterConst.PTR_S_RECEIPT) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specified station does not exist");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "The specified station does not exist");
		}

	    // This marks the next printImmediateWithoutLog call as coming from printNormal. Only then
	    // may it be queued asynchronously, and the queueing branch clears the flag again.
	    CUSTOM_bPrintNormalFlag = true;

	    // This repeats the null and station checks and also rejects an empty string. So
	    // printNormal("") fails there.
	    printImmediateWithoutLog(station, data);

	    super.CUSTOM_iState = JposConst.JPOS_S_IDLE;

	    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] printNormal End");
	}

	
	/**
	 * 此方法会引起设备单元的出纸动作，但并不会切纸
	 * @param station 指定输出站
     * @param data 要输出的字符串
	 * @throws JposException
	 */
	public synchronized void printImmediate(int station, String data) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{station, data});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] printImmediate Begin");

		checkOpenClaimEnable();
	    checkPrintOperationAvailable();
	    super.CUSTOM_iState = JposConst.JPOS_S_BUSY;

	    if (data == null) {
	    	com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	    }

	    if (data.length() <= 0) {
	    	com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	    }

	    if (station != POSPrinterConst.PTR_S_RECEIPT) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specified station does not exist.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "The specified station does not exist.");
		}

	    // A converter is built per call from the current code page, map mode, rotation and printer
	    // settings. Buffers already queued are not affected by later setting changes.
	    cuc023 cts = new cuc023(cPrinterFunctions,this);
	    cts.cum001(CUSTOM_iCodePageModeID, CUSTOM_iCodePageCmd, CUSTOM_iCodePageMode, CUSTOM_iMapMode, CUSTOM_iRecLinesToPaperCut, CUSTOM_iRotateMode, CUSTOM_CurrentPrinterSetting,CUSTOM_strSupportSymbology);
	    byte[] buf = cts.cum001(data, new cuc026[1]);

	    // Dispatch order: transaction buffering wins, then async queueing, then a direct write to
	    // the port.
	    if (bTransactionPrint) {
	    	transactionPrint.add(buf);
	    } else if (CUSTOM_bAsyncMode && CUSTOM_bPrintNormalFlag) {
	    	// The id is incremented before use, so the first queued output gets id 1.
	    	CUSTOM_iOutputID += 1;
			com.prilabex.cup001.cuc001 asyncObj = new com.prilabex.cup001.cuc001(buf, CUSTOM_iOutputID);
			CUSTOM_bPrintNormalFlag = false;
			super.addAsyncObject(asyncObj);
			super.notifyJposAsync();
	    } else {
	    	// Any port exception is reported as JPOS_E_FAILURE, and the original cause is not
	    	// kept.
	    	try {
	    		super.CUSTOM_BaseCommPort.cum001(this, buf);
	    	} catch (Exception e) {
		    	com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
				throw new JposException(JposConst.JPOS_E_FAILURE, "The device can not perform the requested operation");
	    	}
	    }

	    super.CUSTOM_iState = JposConst.JPOS_S_IDLE;
	    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] printImmediate End");
	}

	public synchronized void printNormalWithoutLog(int station, String data) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{station, data});
	    checkOpenClaimEnable();
	    checkPrintOperationAvailable();

	    if (CUSTOM_bAsyncMode) {
	    	super.CUSTOM_iState = JposConst.JPOS_S_BUSY;
	    }

	    if (data == null) {
	    	com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	    }

	    if (station != POSPrinterConst.PTR_S_RECEIPT) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specified station does not exist");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "The specified station does not exist");
		}

	    CUSTOM_bPrintNormalFlag = true;

	    printImmediateWithoutLog(station, data);

	    super.CUSTOM_iState = JposConst.JPOS_S_IDLE;
	}
	
	/**
	 * This does the conversion and dispatch shared by printNormal and printImmediate. It needs a
	 * non-null, non-empty string for the receipt station.
	 */
	public synchronized void printImmediateWithoutLog(int station, String data) throws JposException {
	    checkOpenClaimEnable();
	    checkPrintOperationAvailable();
	    super.CUSTOM_iState = JposConst.JPOS_S_BUSY;

	    if (data == null) {
	    	com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	    }

	    if (data.length() <= 0) {
	    	com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	    }

	    if (station != POSPrinterConst.PTR_S_RECEIPT) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specified station does not exist");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "The specified station does not exist.");
		}

	    cuc023 cts = new cuc023(cPrinterFunctions,this);
	    cts.cum001(CUSTOM_iCodePageModeID, CUSTOM_iCodePageCmd, CUSTOM_iCodePageMode, CUSTOM_iMapMode, CUSTOM_iRecLinesToPaperCut, CUSTOM_iRotateMode, CUSTOM_CurrentPrinterSetting,CUSTOM_strSupportSymbology);
	    cuc026[] pInfo = new cuc026[1];
	    byte[] buf = cts.cum001(data, pInfo);
	    cuc026 pInfo0 = pInfo[0];

	    // When pmodeInfo.cum008 is set, the text is positioned by command. pInfo0.cum007 picks the
	    // offset: 1 gives (area - width) / 2 and 2 gives area - width. Any other value leaves
	    // pmodeInfo.cum006 as it was. The area is pmodeInfo.cum004 when cum001 is 1 or 3, else
	    // cum005. For example, with an area of 576 and a width of 200, 1 gives 188 and 2 gives
	    // 376.
	    if(pmodeInfo.cum008) {
	    	cuc012 fInfo = cPrinterFunctions.cum046()[CUSTOM_iFontArrayPosition];

	    	if(pInfo0.cum007 == 1) {
	    		if(pmodeInfo.cum001 == 1 || pmodeInfo.cum001 == 3) {
	    			if(pmodeInfo.cum004 > pInfo0.cum005)
	    				pmodeInfo.cum006 = ((int)pmodeInfo.cum004 - pInfo0.cum005) / 2;
	    			else
	    				pmodeInfo.cum006 = 0;
	    		}
	    		else {
	    			if(pmodeInfo.cum005 > pInfo0.cum005)
	    				pmodeInfo.cum006 = ((int)pmodeInfo.cum005 - pInfo0.cum005) / 2;
	    			else
	    				pmodeInfo.cum006 = 0;
	    		}
	    	}
	    	else if(pInfo0.cum007 == 2) {
	    		if(pmodeInfo.cum001 == 1 || pmodeInfo.cum001 == 3) {
	    			if( pmodeInfo.cum004 > pInfo0.cum005 )
	    				pmodeInfo.cum006 = (int)pmodeInfo.cum004 - pInfo0.cum005;
	    			else
	    				pmodeInfo.cum006 = 0;
	    		}
	    		else {
	    			if(pmodeInfo.cum005 > pInfo0.cum005)
	    				pmodeInfo.cum006 = (int)pmodeInfo.cum005 - pInfo0.cum005;
	    			else
	    				pmodeInfo.cum006 = 0;
	    		}
	    	}

	    	// cum007 first gains pInfo0.cum006, then loses pInfo0.cum006 * 3 / divisor, using
	    	// integer division. For example, 24 with a divisor of 2 gives 24 - 36, a net change of
	    	// -12. A divisor of 0 would throw ArithmeticException.
	    	if ( pInfo0.cum006 > 0 ) {
	    		pmodeInfo.cum007 += pInfo0.cum006;
	    		int lmargin = pInfo0.cum006 * 3 / cum001(CUSTOM_iCodePageModeID);
	    		pmodeInfo.cum007 -= lmargin;
	    	}

	    	// Negative values are clamped to zero here, so the commands below never receive a
	    	// negative argument.
	    	if(pmodeInfo.cum006 < 0)
	    		pmodeInfo.cum006 = 0;
	    	if(pmodeInfo.cum007 < 0)
	    		pmodeInfo.cum007 = 0;

	    	// The cum021 command from cum007 comes first, then the cum020 command from cum006,
	    	// then the converted data.
	    	cuc007 bnkBuf = new cuc007();
	    	bnkBuf.cum001(cPrinterFunctions.cum021(pmodeInfo.cum007));
	    	bnkBuf.cum001(cPrinterFunctions.cum020(pmodeInfo.cum006));
	    	bnkBuf.cum001(buf);
	    	buf = bnkBuf.cum001();
	   	}

	    // In this mode the bytes go straight to the port. Transaction buffering and the async
	    // queue are both skipped, and CUSTOM_bPrintNormalFlag is not cleared here.
	    if(pmodeInfo.cum008) {
	    	try {
	    		super.CUSTOM_BaseCommPort.cum001(this, buf);
	    	} catch (Exception e) {
		    	com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
				throw new JposException(JposConst.JPOS_E_FAILURE, "The device can not perform the requested operation");
	    	}
	    } else if (bTransactionPrint) {
	    	transactionPrint.add(buf);
	    } else if (CUSTOM_bAsyncMode && CUSTOM_bPrintNormalFlag) {
	    	CUSTOM_iOutputID += 1;
			com.prilabex.cup001.cuc001 asyncObj = new com.prilabex.cup001.cuc001(buf, CUSTOM_iOutputID);
			CUSTOM_bPrintNormalFlag = false;
			super.addAsyncObject(asyncObj);
			super.notifyJposAsync();
	    } else {
	    	try {
	    		super.CUSTOM_BaseCommPort.cum001(this, buf);
	    	} catch (Exception e) {
		    	com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
				throw new JposException(JposConst.JPOS_E_FAILURE, "The device can not perform the requested operation");
	    	}
	    }

	    super.CUSTOM_iState = JposConst.JPOS_S_IDLE;
	}
	

	//根据ImageFile的URI打印图像
	public synchronized void printBitmap(int station, String fileName,int widthInput, int alignment) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{station, fileName, widthInput, alignment});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] printBitmap Begin");

		checkOpenClaimEnable();

		// Throws only when the service is synchronous, cum008 is false, and
		// SyncVerifyPrintOperationAvailable() returns true.
		if (!(CUSTOM_bAsyncMode || pmodeInfo.cum008 == true || !SyncVerifyPrintOperationAvailable())) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation (SyncVerifyPrintOperationAvailable )");
			throw new JposException(JposConst.JPOS_E_FAILURE, "The device can not perform the requested operation");
		}

		checkPrintOperationAvailable();

	    if (CUSTOM_bAsyncMode) {
			super.CUSTOM_iState = JposConst.JPOS_S_BUSY;
		}

		try {
			cuc020[] pInfo = new cuc020[1];
		    // The array holds the shared pmodeInfo object itself, so any change getBitmapData
		    // makes lands on this service's state.
		    pInfo[0] = pmodeInfo;

		    // getBitmapData fills this out-parameter with the bitmap width and height.
		    int[] w_h = new int[2];
		    cuc007 buf = getBitmapData(station, fileName, widthInput, alignment, pInfo, w_h);
		    int width = w_h[0];
		    int height = w_h[1];

		    if(pmodeInfo.cum008) {
		    	// Only CENTER and RIGHT set an offset. Any other alignment leaves pmodeInfo.cum006
		    	// unchanged. Unlike text, the full height is then added to cum007 with no margin
		    	// adjustment.
		    	if (alignment == POSPrinterConst.PTR_BM_CENTER){
		    		if(pmodeInfo.cum001 == 1 || pmodeInfo.cum001 == 3) {
		    			if(pmodeInfo.cum004 > width)
		    				pmodeInfo.cum006 = ((int)pmodeInfo.cum004 - width) / 2;
		    			else
		    				pmodeInfo.cum006 = 0;
		    		}
		    		else {
		    			if(pmodeInfo.cum005 > width)
		    				pmodeInfo.cum006 = ((int)pmodeInfo.cum005 - width) / 2;
		    			else
		    				pmodeInfo.cum006 = 0;
		    		}
				}else if ( alignment == POSPrinterConst.PTR_BM_RIGHT){
		    		if(pmodeInfo.cum001 == 1 || pmodeInfo.cum001 == 3) {
		    			if( pmodeInfo.cum004 > width )
		    				pmodeInfo.cum006 = (int)pmodeInfo.cum004 - width;
		    			else
		    				pmodeInfo.cum006 = 0;
		    		}
		    		else {
		    			if(pmodeInfo.cum005 > width)
		    				pmodeInfo.cum006 = (int)pmodeInfo.cum005 - width;
		    			else
		    				pmodeInfo.cum006 = 0;
		    		}
		    	}

		    	pmodeInfo.cum007 += height;

		    	if(pmodeInfo.cum006 < 0)
		    		pmodeInfo.cum006 = 0;
		    	if(pmodeInfo.cum007 < 0)
		    		pmodeInfo.cum007 = 0;

		    	cuc007 bnkBuf = new cuc007();
		    	bnkBuf.cum001(cPrinterFunctions.cum021(pmodeInfo.cum007));
		    	bnkBuf.cum001(cPrinterFunctions.cum020(pmodeInfo.cum006));
		    	bnkBuf.cum001(buf);
		    	buf = new cuc007();
		    	buf.cum001(bnkBuf);
		   	}

		    if (bTransactionPrint) {
		    	byte[] bytePrint = buf.cum001();
		    	transactionPrint.add(bytePrint);
		    } else {
		    	// Bitmaps queue whenever async mode is on. Text queues only when
		    	// CUSTOM_bPrintNormalFlag is set.
		    	if (CUSTOM_bAsyncMode) {
			    	CUSTOM_iOutputID += 1;
					com.prilabex.cup001.cuc001 asyncObj = new com.prilabex.cup001.cuc001(buf.cum001(), CUSTOM_iOutputID);
					super.addAsyncObject(asyncObj);
					super.notifyJposAsync();
				} else {
					super.CUSTOM_BaseCommPort.cum001(this, buf.cum001());
				}
			}
		} catch (JposException e) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException "+e.getMessage());
			throw e;
		}catch (Exception e) {
			com.prilabex.cup001.cuc008.cum001(e);
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
			throw new JposException(JposConst.JPOS_E_FAILURE, "The device can not perform the requested operation");
		}

		// This is reached only on success. A thrown exception leaves the state as it was set
		// above.
		super.CUSTOM_iState = JposConst.JPOS_S_IDLE;

		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] printBitmap End");
	}

	//获取某station的位图尺寸
	public Dimension getBitmapDimension(int station, String ImageFile, int width) throws JposException {
		// This method is not synchronized and does not check open, claim or enable.
		if (station != POSPrinterConst.PTR_S_RECEIPT) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specified station does not exist.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "The specified station does not exist.");
		}

		if (ImageFile == null) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : File Name not found.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "File name not found.");
		}

		File file = null;
		// Only http:, ftp: and file: are treated as URIs. Spaces become %20 so the URI parser
		// accepts them. Other illegal characters make parsing fail with JPOS_E_NOEXIST.
		if ((ImageFile.startsWith("http:")) || (ImageFile.startsWith("ftp:")) || (ImageFile.startsWith("file:"))) {
			if(!g_bWindows) {
				ImageFile = ImageFile.replaceAll("file://", "file:///");
			}
			ImageFile = ImageFile.replaceAll(" ", "%20");
			URI uri;
			try {
				uri = new URI(ImageFile).parseServerAuthority();
			} catch (Exception e) {
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : File Name not found.");
				throw new JposException(JposConst.JPOS_E_NOEXIST, "File name not found.");
			}
			// This check reads CUSTOM_bIsWindowsOS, while the rewrite above reads g_bWindows. The
			// two flags are read separately.
			if (CUSTOM_bIsWindowsOS) {
				file = new File(uri);
			} else {
				file = new File(uri.toString());
			}
		} else {
			try {
				file = new File(ImageFile);
			} catch (Exception e) {
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Open File Error.");
				throw new JposException(JposConst.JPOS_E_NOEXIST, "Open File Error.");
			}
		}

		if (!file.exists()) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : File Name not found.");
			throw new JposException(JposConst.JPOS_E_NOEXIST, "File name not found.");
		}
		
		// The width is converted from map-mode units to dots before scaling.
		width = ConvertValueMapModeToDots(width, CUSTOM_CurrentPrinterSetting.cum002());

		try {
			BufferedImage bf = cuc015.cum001(file, Color.WHITE);
			int w = width;
			// The height keeps the image aspect ratio using integer division. For example, 384
			// dots with a 600x300 image gives 192. A zero image width throws ArithmeticException,
			// which is reported as extended code 207.
			int h = width * bf.getHeight() / bf.getWidth();
			Dimension bitmapDimension = new Dimension(w, h);
			return bitmapDimension;
		} catch (JposException e) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException:" + e.getMessage());
			throw e;
		} catch (Exception e) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specifed file is either not a bitmap file, or it is an unsupported format.");
			throw new JposException(JposConst.JPOS_E_EXTENDED, 207, "The specifed file is either not a bitmap file, or it is an unsupported format.");
		}
	}

}
