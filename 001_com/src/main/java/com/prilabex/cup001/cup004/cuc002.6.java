package com.prilabex.cup001.cup004;
import java.util.Vector;
import jpos.JposConst;
import jpos.JposException;
import jpos.services.EventCallbacks;
import jpos.services.POSPrinterService114;

/**
 * Base printer service for the POSPrinterService114 interface. Only the receipt station is driven
 * here: every journal and slip property and every slip-only method checks the device state and
 * then always throws JPOS_E_ILLEGAL.
 */
public abstract class cuc002 extends cuc008 implements com.prilabex.cup001.cup001.cup001.cuc003,
		com.prilabex.cup001.cup001.cup001.cuc005,
		com.prilabex.cup001.cup001.cup001.cuc009, com.prilabex.cup001.cup001.cup001.cuc011,
		POSPrinterService114
{
	// Implement POSPrinterService114 interface

    // General
    protected int				CUSTOM_iOutputID 		= 0;
  
    // Specific
    protected boolean 	CUSTOM_bCapRecPapercut = false;

    /**
     * Chooses between queueing output for the async worker and writing it directly to the port. It
     * also decides whether cutPaper runs the synchronous verify step.
     */
    protected boolean 	CUSTOM_bAsyncMode		 	= false;

	/**
	 * Model-specific command builder chosen in open() from CUSTOM_strPrinterModel. It stays null
	 * until open() succeeds.
	 */
	protected com.prilabex.cup001.cup004.cup002.cuc002 			cPrinterFunctions     = null;

	/**
	 * Print data buffered while bTransactionPrint is true, one byte array per call, in call order.
	 */
	protected Vector<byte[]>	transactionPrint			= new Vector<byte[]>();
	protected boolean			bTransactionPrint		= false;

	// Public Properties
	// Public Journal Properties
	public boolean getJrnEmpty() throws JposException
	{
		// Logs the name of the calling method, taken from a fresh stack trace, together with its
		// arguments. The same pattern opens every public method.
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public boolean getJrnNearEnd() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public int getJrnCartridgeState() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		// Cartridge state needs only open and claim, not enable. It therefore also reports
		// JPOS_E_ILLEGAL on a claimed but disabled device.
		checkOpenClaim();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public int getJrnCurrentCartridge() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public synchronized void setJrnCurrentCartridge(int param)
		throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{param});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setJrnCurrentCartridge Begin");
		checkOpenClaimEnable();
		// The "End" trace is written before the throw, so it does not mean the set succeeded.
		// Every path reaching it ends in JPOS_E_ILLEGAL.
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setJrnCurrentCartridge End");
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	// Public Slip Properties
	public int getSlpLineChars() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}
	public synchronized void setSlpLineChars(int param) throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{param});
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}
	public String getSlpLineCharsList() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		// List properties need only an open device, so they fail with JPOS_E_ILLEGAL straight
		// after open(), before any claim.
		checkOpened();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public int getSlpLineHeight() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}
	public synchronized void setSlpLineHeight(int param) throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{param});
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public int getSlpLineSpacing() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}
	public synchronized void setSlpLineSpacing(int param) throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{param});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setSlpLineSpacing Begin");
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setSlpLineSpacing End");
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public int getSlpLineWidth() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public boolean getSlpLetterQuality() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}
	public synchronized void setSlpLetterQuality(boolean param)
		throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{param});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setSlpLetterQuality Begin");
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public boolean getSlpEmpty() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public boolean getSlpNearEnd() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public int getSlpSidewaysMaxChars() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public int getSlpSidewaysMaxLines() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public int getSlpMaxLines() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public int getSlpLinesNearEndToEnd() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public String getSlpBarCodeRotationList() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public String getSlpBitmapRotationList() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public int getSlpPrintSide() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public int getSlpCartridgeState() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaim();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public int getSlpCurrentCartridge() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}
	public synchronized void setSlpCurrentCartridge(int param)
		throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{param});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setSlpCurrentCartridge Begin");
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setSlpCurrentCartridge End");
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	// Public methods
	public synchronized void endInsertion() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public synchronized void endRemoval() throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public synchronized void changePrintSide(int param) throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{param});
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL,"An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	public synchronized void cutPaper(int percentage) throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{percentage});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] cutPaper Begin");
		checkOpenClaimEnable();
		checkPrintOperationAvailable();

		// The capability check runs after the state checks, so a closed, unclaimed or disabled
		// device reports that condition first, even on a printer that cannot cut.
		if (!CUSTOM_bCapRecPapercut)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The receipt printer does not have paper cutting ability");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"The receipt printer does not have paper cutting ability");
		}

		// In synchronous mode only, a true result from SyncVerifyPrintOperationAvailable means the
		// printer cannot take the job, and the cut fails with JPOS_E_FAILURE. Async mode skips
		// this check.
		if ((!CUSTOM_bAsyncMode)&&(SyncVerifyPrintOperationAvailable()))
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation (SyncVerifyPrintOperationAvailable )");
			throw new JposException(JposConst.JPOS_E_FAILURE,
					"The device can not perform the requested operation");
		}

		// Range is 0 to 100 inclusive. 100 needs cum038 support and any other value, including 0,
		// needs cum039 support; either gap is reported as JPOS_E_ILLEGAL.
		if ((percentage>100)|| (percentage<0))
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The invalid percentage was specified");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"The invalid percentage was specified");
		}else if ((percentage==100)&&(!cPrinterFunctions.cum038()))
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Paper cut value is not supported.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"Paper cut value is not supported.");
		}else if ((percentage!=100)&&(!cPrinterFunctions.cum039()))
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Paper cut value is not supported.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"Paper cut value is not supported.");
		}

		// Any cut other than a full cut becomes a partial cut (50)
		if (percentage!=100)
		{
			// For example, 30 or 0 becomes 50, while 100 stays 100. This runs only after the
			// support checks, which were made on the caller's value.
			percentage = 50;
		}

		if ((percentage!=100)&&
				(percentage!=50))
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The invalid percentage was specified");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"The invalid percentage was specified");
		}

		// The command bytes come from the model-specific object chosen in open().
		// cPrinterFunctions is non-null here, because open() throws before setting CUSTOM_bOpened
		// when the model lookup returns null.
		byte[] printData = cPrinterFunctions.cum012(percentage);

		try {
			// Inside a transaction the cut is only buffered in transactionPrint, in call order.
			// Nothing reaches the port here and no output ID is used.
			if (bTransactionPrint)
			{
				transactionPrint.add(printData);
			}else{
				if (CUSTOM_bAsyncMode)
				{
					// The ID is incremented before queueing, so each async job gets a new ID. The
					// first job after the field's initial 0 gets 1.
					CUSTOM_iOutputID++;
					super.addAsyncObject(new com.prilabex.cup001.cuc001(printData,
							CUSTOM_iOutputID));
					// Wakes the async worker started in open() so it picks up the queued job.
					super.notifyJposAsync();
				}else{
					// The synchronous path writes on the caller's thread while holding this
					// object's lock.
					super.CUSTOM_BaseCommPort.cum001(this,printData);
				}
			}
		} catch (com.prilabex.cup001.cup001.cuc004 e) {
			// Port errors of type cuc004 are reported as JPOS_E_FAILURE, without the original
			// detail, on both the async and sync paths.
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
			throw new JposException(JposConst.JPOS_E_FAILURE,
					"The device can not perform the requested operation");
		}
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] cutPaper End");
	}

	// Base Methods
	@Override
	public synchronized void open(String logicalName, EventCallbacks eventcallbacks)
			throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{
				logicalName, eventcallbacks });
		// A second open is refused before the entry is read, so an open instance keeps its
		// settings and its threads.
		if (super.CUSTOM_bOpened)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Control already open");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"Control already open.");
		}
		readJposEntry(logicalName);
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] open Begin");
		// The model is looked up only after readJposEntry(logicalName) has run for this logical
		// name.
		cPrinterFunctions = com.prilabex.cup001.cup004.cup002.cuc003.cum001(CUSTOM_strPrinterModel, this);
		// An unknown model fails open while CUSTOM_bOpened is still false, so open may be called
		// again.
		if (cPrinterFunctions==null)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] Unknow device model");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"Unknow device model.");
		}

		// Properties and settings are applied before the event and async threads start.
		setCommonProperties();
		setSpecificProperties();
		setJposSetting();

		startJposEventThread(eventcallbacks);
		startJposAsyncThreadPRN();
		// The open flag is set last, so a failure in any earlier step leaves the service marked
		// closed.
		super.CUSTOM_bOpened = true;
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] open End");
	}

	@Override
	public synchronized void close() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),null);
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] Close Begin");
		checkOpened();

		// A claimed device is released first, which also disables it and closes the port, before
		// the base close runs. If release throws, close stops and the service stays open.
		if (super.CUSTOM_bClaimed)
		{
			release();
		}
		super.close();
		// Cleared only after super.close() returns, so a failure there leaves the service marked
		// open.
		super.CUSTOM_bOpened = false;
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] Close end");
	}	

	@Override
	public synchronized void release() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),null);
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] release Begin");
		checkOpened();

		// Releasing an unclaimed device is an error rather than a no-op; close() avoids it by
		// checking the flag first.
		if (!super.CUSTOM_bClaimed)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Device not claimed");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"Device not claimed");
		}

		if (super.CUSTOM_bDeviceEnabled)
		{
			// The device is disabled while it is still marked claimed. Only after that is the
			// claim flag cleared and the port closed.
			setDeviceEnabled(false);
		}

		super.CUSTOM_bClaimed = false;

		closePort();

		// Runs after the port is closed and before the state returns to JPOS_S_IDLE.
		super.CUSTOM_JposEventQueue.cum004();
		super.CUSTOM_iState = JposConst.JPOS_S_IDLE;
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] release End");
	}
}
