package com.prilabex.cup001.cup004;
import com.prilabex.cup001.Diagnostics;
import com.prilabex.cup001.cup001.cup001.PrinterCapabilities;
import com.prilabex.cup001.cup001.cup001.PrinterControl;
import com.prilabex.cup001.cup001.cup001.PrinterOutput;
import com.prilabex.cup001.cup001.cup001.PrinterStatus;
import com.prilabex.cup001.cup004.cup002.PrinterFunctions;
import jpos.JposException;
import jpos.events.StatusUpdateEvent;
import jpos.services.POSPrinterService114;

/**
 * Abstract base for printer services: it keeps the printer property values in the CUSTOM_ fields
 * and answers the property getters and setters from them. Subclasses fill in the capability
 * fields, which stay false or 0 until they do.
 */
public abstract class BasePrinterService extends BaseService implements
		PrinterCapabilities, PrinterControl, PrinterStatus, PrinterOutput,
		POSPrinterService114 {

	/**
	 * Capability defaults: every station feature reads as unsupported until a subclass sets it to
	 * true or to a nonzero value.
	 */
	protected boolean CUSTOM_bCapJrnNearEndSensor = false;
	protected boolean CUSTOM_bCapJrnUnderline = false;
	protected boolean CUSTOM_bCapRecPresent = false;
	protected boolean CUSTOM_bCapRec2Color = false;
	protected boolean CUSTOM_bCapRecBarCode = false;
	protected boolean CUSTOM_bCapRecBitmap = false;
	protected boolean CUSTOM_bCapRecBold = false;
	protected int CUSTOM_iCapRecCartridgeSensor = 0;
	protected int CUSTOM_iCapRecColor = 0;
	protected boolean CUSTOM_bCapRecDhigh = false;
	protected boolean CUSTOM_bCapRecDwide = false;
	protected boolean CUSTOM_bCapRecDwideDhigh = false;
	protected boolean CUSTOM_bCapRecEmptySensor = false;
	protected boolean CUSTOM_bCapRecItalic = false;
	protected boolean CUSTOM_bCapRecLeft90 = false;
	protected boolean CUSTOM_bCapRecMarkFeed = false;
	protected boolean CUSTOM_bCapRecNearEndSensor = false;
	protected boolean CUSTOM_bCapRecPapercut = false;
	protected boolean CUSTOM_bCapRecRight90 = false;
	protected boolean CUSTOM_bCapRecRotate180 = false;
	protected boolean CUSTOM_bCapRecStamp = false;
	protected boolean CUSTOM_bCapRecUnderline = false;
	protected boolean CUSTOM_bCapSlpPresent = false;
	protected boolean CUSTOM_bCapSlpFullslip = false;
	protected boolean CUSTOM_bCapSlp2Color = false;
	protected boolean CUSTOM_bCapSlpBarCode = false;
	protected boolean CUSTOM_bCapSlpBitmap = false;
	protected boolean CUSTOM_bCapSlpBothSidesPrint = false;
	protected int CUSTOM_iCapSlpCartridgeSensor = 0;
	protected int CUSTOM_iCapSlpColor = 0;
	protected boolean CUSTOM_bCapSlpBold = false;
	protected boolean CUSTOM_bCapSlpDhigh = false;
	protected boolean CUSTOM_bCapSlpDwide = false;
	protected boolean CUSTOM_bCapSlpDwideDhigh = false;
	protected boolean CUSTOM_bCapSlpEmptySensor = false;
	protected boolean CUSTOM_bCapSlpItalic = false;
	protected boolean CUSTOM_bCapSlpLeft90 = false;
	protected boolean CUSTOM_bCapSlpNearEndSensor = false;
	protected boolean CUSTOM_bCapSlpRight90 = false;
	protected boolean CUSTOM_bCapSlpRotate180 = false;
	protected boolean CUSTOM_bCapSlpUnderline = false;
	protected boolean CUSTOM_bAsyncMode = false;
	protected int CUSTOM_iCartridgeNotify = 0;
	public boolean CUSTOM_bCoverOpen = false;
	/**
	 * Starts at 1 and is only read in this class. The error station and error string stay at 0 and
	 * null until another class writes them.
	 */
	public int CUSTOM_iErrorLevel = 1;
	public int CUSTOM_iErrorStation = 0;
	/**
	 * Can still be null when getErrorString() is called, so callers must handle a null result.
	 */
	public String CUSTOM_strErrorString = null;
	protected String CUSTOM_strFontTypefaceList = null;
	public boolean CUSTOM_bFlagWhenIdle = false;
	protected boolean CUSTOM_bMapCharacterSet = false;
	protected int CUSTOM_iMapMode = 0;
	protected int CUSTOM_iRotateSpecial = 0;
	/**
	 * Index into cPrinterFunctions.getFontArray(). getRecLineChars() uses it without a bounds
	 * check, so it must stay within that array.
	 */
	protected int CUSTOM_iFontArrayPosition = 0;
	protected int CUSTOM_iCodePageModeID = 0;
	protected boolean CUSTOM_bIdleEvent = false;
	/**
	 * Must be assigned before getRecLineChars() runs on a service with a receipt station.
	 */
	protected PrinterFunctions cPrinterFunctions = null;

	public boolean getCapJrnNearEndSensor() throws JposException {
		// Element 0 of a fresh stack trace is this method, so the trace records the name of the
		// getter or setter that was called without hard-coding it.
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapJrnNearEndSensor;
	}

	public boolean getCapJrnUnderline() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapJrnUnderline;
	}

	public boolean getCapRecPresent() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecPresent;
	}

	public boolean getCapRec2Color() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRec2Color;
	}

	public boolean getCapRecBarCode() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecBarCode;
	}

	public boolean getCapRecBitmap() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecBitmap;
	}

	public boolean getCapRecBold() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecBold;
	}

	public int getCapRecCartridgeSensor() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_iCapRecCartridgeSensor;
	}

	public int getCapRecColor() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_iCapRecColor;
	}

	public boolean getCapRecDhigh() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecDhigh;
	}

	public boolean getCapRecDwide() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecDwide;
	}

	public boolean getCapRecDwideDhigh() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecDwideDhigh;
	}

	public boolean getCapRecEmptySensor() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecEmptySensor;
	}

	public boolean getCapRecItalic() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecItalic;
	}

	public boolean getCapRecLeft90() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecLeft90;
	}

	/**
	 * The capability is stored as a boolean, but this property is an int here. true is reported as
	 * 1 and false as 0.
	 */
	public int getCapRecMarkFeed() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		if (CUSTOM_bCapRecMarkFeed) {
			return 1;
		}
		return 0;
	}

	public boolean getCapRecNearEndSensor() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecNearEndSensor;
	}

	public boolean getCapRecPapercut() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecPapercut;
	}

	public boolean getCapRecRight90() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecRight90;
	}

	public boolean getCapRecRotate180() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecRotate180;
	}

	public boolean getCapRecStamp() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecStamp;
	}

	public boolean getCapRecUnderline() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecUnderline;
	}

	public boolean getCapSlpPresent() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpPresent;
	}

	public boolean getCapSlpFullslip() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpFullslip;
	}

	public boolean getCapSlp2Color() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlp2Color;
	}

	public boolean getCapSlpBarCode() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpBarCode;
	}

	public boolean getCapSlpBitmap() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpBitmap;
	}

	public boolean getCapSlpBothSidesPrint() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpBothSidesPrint;
	}

	public int getCapSlpCartridgeSensor() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_iCapSlpCartridgeSensor;
	}

	public int getCapSlpColor() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_iCapSlpColor;
	}

	public boolean getCapSlpBold() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpBold;
	}

	public boolean getCapSlpDhigh() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpDhigh;
	}

	public boolean getCapSlpDwide() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpDwide;
	}

	public boolean getCapSlpDwideDhigh() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpDwideDhigh;
	}

	public boolean getCapSlpEmptySensor() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpEmptySensor;
	}

	public boolean getCapSlpItalic() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpItalic;
	}

	public boolean getCapSlpLeft90() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpLeft90;
	}

	public boolean getCapSlpNearEndSensor() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpNearEndSensor;
	}

	public boolean getCapSlpRight90() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpRight90;
	}

	public boolean getCapSlpRotate180() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpRotate180;
	}

	public boolean getCapSlpUnderline() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpUnderline;
	}

	public boolean getAsyncMode() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bAsyncMode;
	}

	/**
	 * Stores any value once the service is open. No claim or enable is required.
	 */
	public synchronized void setAsyncMode(boolean flag) throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				new Object[] { Boolean.valueOf(flag) });
		Diagnostics.info("[BasePrinterService] setAsyncMode Begin");
		checkOpened();
		CUSTOM_bAsyncMode = flag;
		Diagnostics.info("[BasePrinterService] setAsyncMode End");
	}

	public int getCartridgeNotify() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_iCartridgeNotify;
	}

	/**
	 * Always ends in an exception and never stores i. A disabled device gets 105 and an enabled
	 * one gets 109, so getCartridgeNotify() keeps returning the initial 0.
	 */
	public synchronized void setCartridgeNotify(int i) throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				new Object[] { Integer.valueOf(i) });
		Diagnostics.info("[BasePrinterService] setCartridgeNotify Begin");
		checkOpened();
		// The enable check comes first, so a disabled device reports 105 rather than the
		// missing-sensor 109.
		if (!super.CUSTOM_bDeviceEnabled) {
			Diagnostics.error("[BasePrinterService] "
					+ "JposConst :Device not enabled");
			throw new JposException(105, "Device not enabled");
		}
		Diagnostics.error("[BasePrinterService] "
				+ "JposConst :Device does not have a cartridge sensor");
		throw new JposException(109,
				"Device does not have a cartridge sensor");
	}

	/**
	 * Unlike most getters here, this one also requires the device to be claimed and enabled, not
	 * just opened.
	 */
	public int getCharacterSet() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpenClaimEnable();
		return CUSTOM_iCodePageModeID;
	}

	/**
	 * Requires opened, claimed and enabled, like getCharacterSet().
	 */
	public boolean getCoverOpen() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpenClaimEnable();
		return CUSTOM_bCoverOpen;
	}

	public int getErrorLevel() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_iErrorLevel;
	}

	public int getErrorStation() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_iErrorStation;
	}

	public String getErrorString() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_strErrorString;
	}

	public String getFontTypefaceList() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_strFontTypefaceList;
	}

	public boolean getFlagWhenIdle() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bFlagWhenIdle;
	}

	/**
	 * Nothing happens when the value is unchanged, so setting true twice does not queue a second
	 * idle event.
	 */
	public synchronized void setFlagWhenIdle(boolean flag) throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				new Object[] { Boolean.valueOf(flag) });
		Diagnostics.info("[BasePrinterService] setFlagWhenIdle Begin");
		checkOpened();
		if (CUSTOM_bFlagWhenIdle != flag) {
			CUSTOM_bFlagWhenIdle = flag;
			// Queues the idle StatusUpdateEvent (1001) at once, but only when the device is
			// enabled, the flag was just turned on and the state is 2. In any other state the
			// event is left for later code to raise.
			if (super.CUSTOM_bDeviceEnabled && CUSTOM_bFlagWhenIdle
					&& super.CUSTOM_iState == 2) {
				// CUSTOM_bIdleEvent is set before the event is queued, so anything that checks it
				// sees the idle event as already raised.
				CUSTOM_bIdleEvent = true;
				addEventObject(new StatusUpdateEvent(super.CUSTOM_EventSource,
						1001));
				Diagnostics.info("StatusUpdateEvent->PTR_SUE_IDLE");
			}
		}
		Diagnostics.info("[BasePrinterService] setFlagWhenIdle End");
	}

	public boolean getMapCharacterSet() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bMapCharacterSet;
	}

	public synchronized void setMapCharacterSet(boolean flag)
			throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				new Object[] { Boolean.valueOf(flag) });
		Diagnostics.info("[BasePrinterService] setMapCharacterSet Begin");
		checkOpened();
		CUSTOM_bMapCharacterSet = flag;
		Diagnostics.info("[BasePrinterService] setMapCharacterSet End");
	}

	public int getMapMode() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_iMapMode;
	}

	/**
	 * Accepts only values from 1 to 4. For example, 0 or 5 throws 106 and leaves the current map
	 * mode unchanged.
	 */
	public synchronized void setMapMode(int i) throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				new Object[] { Integer.valueOf(i) });
		Diagnostics.info("[BasePrinterService] setMapMode Begin");
		checkOpened();
		if (i > 0 && i <= 4) {
			CUSTOM_iMapMode = i;
			Diagnostics.info("[BasePrinterService] setMapMode End");
			return;
		} else {
			Diagnostics.error("[BasePrinterService] "
					+ "JposConst : Invalid Map Value");
			throw new JposException(106, "Invalid Map Value");
		}
	}

	public int getRotateSpecial() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_iRotateSpecial;
	}

	public synchronized void setRotateSpecial(int i) throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				new Object[] { Integer.valueOf(i) });
		Diagnostics.info("[BasePrinterService] setRotateSpecial Begin");
		checkOpened();
		// Only 1 and 259 are accepted in the end. This check rejects every value outside {1, 257,
		// 258, 259}, and 257 and 258 are rejected separately below with the same code 106.
		if (i != 1 && i != 257 && i != 258 && i != 259) {
			Diagnostics.error("[BasePrinterService] "
					+ "JposConst :An attempt was made to perform an illegal "
					+ "or unsupported operation with the Device, "
					+ "or an invalid parameter value is used.");
			throw new JposException(106,
					"An attempt was made to perform an illegal "
							+ "or unsupported operation with the Device, "
							+ "or an invalid parameter value is used.");
		}
		// 257 passes the first check but is still refused here with the same message.
		if (i == 257) {
			Diagnostics.error("[BasePrinterService] "
					+ "JposConst :An attempt was made to perform an illegal "
					+ "or unsupported operation with the Device, "
					+ "or an invalid parameter value is used.");
			throw new JposException(106,
					"An attempt was made to perform an illegal "
							+ "or unsupported operation with the Device, "
							+ "or an invalid parameter value is used.");
		}
		if (i == 258) {
			Diagnostics.error("[BasePrinterService] "
					+ "JposConst :An attempt was made to perform an illegal "
					+ "or unsupported operation with the Device, "
					+ "or an invalid parameter value is used.");
			throw new JposException(106,
					"An attempt was made to perform an illegal "
							+ "or unsupported operation with the Device, "
							+ "or an invalid parameter value is used.");
		}
		// After the checks above, only 259 or 1 can reach this point, so exactly one of these two
		// assignments runs.
		if (i == 259) {
			CUSTOM_iRotateSpecial = 259;
		}
		if (i == 1) {
			CUSTOM_iRotateSpecial = 1;
		}
		Diagnostics.info("[BasePrinterService] setRotateSpecial End");
	}

	/**
	 * Requires opened, claimed and enabled before checking for the receipt station.
	 */
	public int getRecLineChars() throws JposException {
		Diagnostics.trace(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpenClaimEnable();
		// A service without a receipt station throws 106 instead of returning a column count.
		if (!CUSTOM_bCapRecPresent) {
			Diagnostics.error("[BasePrinterService] "
					+ "JposConst :An attempt was made to perform an illegal "
					+ "or unsupported operation with the Device, "
					+ "or an invalid parameter value is used.");
			throw new JposException(106,
					"An attempt was made to perform an illegal "
							+ "or unsupported operation with the Device, "
							+ "or an invalid parameter value is used.");
		} else {
			// Returns the columns of the font entry selected by CUSTOM_iFontArrayPosition. For
			// example, if position 0 holds a font with 42 columns, the result is 42. An index
			// outside the array throws ArrayIndexOutOfBoundsException instead of a JposException.
			int lineChars;
			return (lineChars = cPrinterFunctions
					.getFontArray()[CUSTOM_iFontArrayPosition].columns);
		}
	}

}
