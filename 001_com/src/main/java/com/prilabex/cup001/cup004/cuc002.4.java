package com.prilabex.cup001.cup004;
import jpos.JposException;
import jpos.events.StatusUpdateEvent;
import jpos.services.POSPrinterService114;

/**
 * Abstract base for the POS printer services. The capability flags default to false, except
 * character-set mapping, which defaults to true. Those flags decide which escape sequences
 * checkReceiptESC accepts.
 */
public abstract class cuc002 extends cuc008 implements com.prilabex.cup001.cup001.cup001.cuc003,
		com.prilabex.cup001.cup001.cup001.cuc005, com.prilabex.cup001.cup001.cup001.cuc009,
		com.prilabex.cup001.cup001.cup001.cuc011, POSPrinterService114
{
	/**
	 * Null means no logo is stored. The tL and bL sequences are then rejected.
	 */
	public byte[] logosTOP = null;
	public byte[] logosBOTTOM = null;
	/**
	 * Static, so it is shared by every instance. This class only ever sets it to true, on a
	 * successful enable.
	 */
	public static boolean Intializeenable = false;
	public boolean state = false;
	protected int CUSTOM_iOutputID = 0;
	protected int CUSTOM_iCapCharacterSet = 0;
	protected boolean CUSTOM_bCapConcurrentJrnRec = false;
	protected boolean CUSTOM_bCapConcurrentJrnSlp = false;
	protected boolean CUSTOM_bCapConcurrentRecSlp = false;
	protected boolean CUSTOM_bCapCoverSensor = false;
	protected boolean CUSTOM_bCapMapCharacterSet = true;
	protected boolean CUSTOM_bCapTransaction = false;
	protected boolean CUSTOM_bCapJrnPresent = false;
	protected boolean CUSTOM_bCapJrn2Color = false;
	protected boolean CUSTOM_bCapJrnBold = false;
	protected int CUSTOM_iCapJrnCartridgeSensor = 0;
	protected int CUSTOM_iCapJrnColor = 0;
	protected boolean CUSTOM_bCapJrnDhigh = false;
	protected boolean CUSTOM_bCapJrnDwide = false;
	protected boolean CUSTOM_bCapJrnDwideDhigh = false;
	protected boolean CUSTOM_bCapJrnEmptySensor = false;
	protected boolean CUSTOM_bCapJrnItalic = false;
	protected boolean CUSTOM_bCapRecBitmap = false;
	protected boolean CUSTOM_bCapRecBold = false;
	protected boolean CUSTOM_bCapRecItalic = false;
	protected boolean CUSTOM_bCapRecPapercut = false;
	protected boolean CUSTOM_bCapRecStamp = false;
	protected boolean CUSTOM_bCapRecUnderline = false;
	protected cuc020 pmodeInfo = new cuc020();
	public String CUSTOM_strErrorString = null;
	/**
	 * Read only under advanced power reporting, to tell "offline" (2003) from "off" (2002).
	 */
	protected volatile boolean CUSTOM_bPowerOn = false;
	protected volatile boolean CUSTOM_bFireEvent = false;
	protected cuc010 CUSTOM_CurrentPrinterSetting;
	protected com.prilabex.cup001.cup004.cup002.cuc002 cPrinterFunctions = null;

	/**
	 * Checks the escape sequence whose code starts at txtStart and works out its length.
	 * synDelimParm is the numeric parameter, or -1 if there is none. On return i[0] holds the
	 * length, counted as 1, plus the parameter's digits, plus the code, plus one for a '!' or '*'
	 * prefix. The return value is the caller's incoming i[0], or 0 for sequences that cut, print a
	 * bitmap or feed. Unsupported codes or values throw JposException 106.
	 */
	protected int checkReceiptESC(String data, int synDelimParm, int txtStart, int[] i, boolean bIsExmark, boolean bIsAsterisk)
			throws JposException
	{
		// Worked example: a parameter of 50 with code P gives 1 + 2 digits + 1 = 3.
		int size = 1;
		if (synDelimParm != -1) {
			size += Integer.toString(synDelimParm).length();
		}
		int esc = i[0];
		boolean bAll = true;
		// These codes are only recognised without a parameter. With a number they fall into the
		// checks below and end as unsupported. Their length never resets esc.
		if (synDelimParm == -1)
		{
			if (data.startsWith("cA", txtStart))
			{
				size += 2;
				bAll = false;
			}
			else if (data.startsWith("rA", txtStart))
			{
				size += 2;
				bAll = false;
			}
			else if (data.startsWith("lA", txtStart))
			{
				size += 2;
				bAll = false;
			}
			else if (data.startsWith("tL", txtStart))
			{
				size += 2;
				if (this.logosTOP == null)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Top logo does not exist");
					throw new JposException(106, "Top logo does not exist");
				}
				bAll = false;
			}
			else if (data.startsWith("bL", txtStart))
			{
				size += 2;
				if (this.logosBOTTOM == null)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Bottom logo does not exist");
					throw new JposException(106, "Bottom logo does not exist");
				}
				bAll = false;
			}
			else if (data.startsWith("sL", txtStart))
			{
				if (!this.CUSTOM_bCapRecStamp)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Stamp is not supported.");
					throw new JposException(106, "Stamp is not supported.");
				}
				size += 2;
				bAll = false;
			}
			else if (data.startsWith("bC", txtStart))
			{
				if (!this.CUSTOM_bCapRecBold)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Bold is not supported.");
					throw new JposException(106, "Bold is not supported.");
				}
				size += 2;
				bAll = false;
			}
			else if (data.startsWith("iC", txtStart))
			{
				if (!this.CUSTOM_bCapRecItalic)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Italic is not supported.");
					throw new JposException(106, "Italic is not supported.");
				}
				size += 2;
				bAll = false;
			}
			else if (data.startsWith("rvC", txtStart))
			{
				size += 3;
				bAll = false;
			}
			else if (data.startsWith("tbC", txtStart))
			{
				size += 3;
				bAll = false;
			}
			else if (data.startsWith("tpC", txtStart))
			{
				size += 3;
				bAll = false;
			}
			else if (data.startsWith("N", txtStart))
			{
				size++;
				bAll = false;
			}
		}
		if (bAll) {
			if (data.startsWith("P", txtStart))
			{
				if (!this.CUSTOM_bCapRecPapercut)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Paper cut is not supported.");
					throw new JposException(106, "Paper cut is not supported.");
				}
				// A cut always needs an explicit percentage from 0 to 100. Without one the
				// parameter is -1, so a bare P is rejected here.
				if ((synDelimParm > 100) || (synDelimParm < 0))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Paper cut is not supported.");
					throw new JposException(106, "Paper cut value is not supported.");
				}
				// A full cut (100) and a partial cut (below 100) are each gated by their own
				// printer-function check. A printer may support one and not the other.
				if ((synDelimParm == 100) && (!this.cPrinterFunctions.cum038()))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Paper cut value is not supported.");
					throw new JposException(106, "Paper cut value is not supported.");
				}
				if ((synDelimParm != 100) && (!this.cPrinterFunctions.cum039()))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Paper cut value is not supported.");
					throw new JposException(106, "Paper cut value is not supported.");
				}
				size++;
				esc = 0;
			}
			else if (data.startsWith("fP", txtStart))
			{
				if (!this.CUSTOM_bCapRecPapercut)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Feed and cut is not supported.");
					throw new JposException(106, "Feed and cut is not supported.");
				}
				if ((synDelimParm > 100) || (synDelimParm < 0))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Paper cut is not supported.");
					throw new JposException(106, "Paper cut value is not supported.");
				}
				if ((synDelimParm == 100) && (!this.cPrinterFunctions.cum038()))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Paper cut value is not supported.");
					throw new JposException(106, "Paper cut value is not supported.");
				}
				if ((synDelimParm != 100) && (!this.cPrinterFunctions.cum039()))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Paper cut value is not supported.");
					throw new JposException(106, "Paper cut value is not supported.");
				}
				size += 2;
				esc = 0;
			}
			else if (data.startsWith("sP", txtStart))
			{
				if ((!this.CUSTOM_bCapRecPapercut) || (!this.CUSTOM_bCapRecStamp))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Feed,cut and stamp is not supported.");
					throw new JposException(106, "Feed, cut and stamp is not supported.");
				}
				if ((synDelimParm > 100) || (synDelimParm < 0))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Paper cut is not supported.");
					throw new JposException(106, "Paper cut value is not supported.");
				}
				if ((synDelimParm == 100) && (!this.cPrinterFunctions.cum038()))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Paper cut value is not supported.");
					throw new JposException(106, "Paper cut value is not supported.");
				}
				if ((synDelimParm != 100) && (!this.cPrinterFunctions.cum039()))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Paper cut value is not supported.");
					throw new JposException(106, "Paper cut value is not supported.");
				}
				size += 2;
				esc = 0;
			}
			else if (data.startsWith("B", txtStart))
			{
				// The largest allowed bitmap number depends on the print mode in pmodeInfo.
				// Numbers start at 1, so 0 and a missing parameter (-1) are rejected.
				if (this.pmodeInfo.cum008)
				{
					if ((synDelimParm <= 0) || (synDelimParm > this.CUSTOM_CurrentPrinterSetting.cum002) ||
							(!this.CUSTOM_bCapRecBitmap))
					{
						com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Bitmap number is not supported.");
						throw new JposException(106, "Bitmap number is not supported.");
					}
				}
				else if ((synDelimParm <= 0) || (synDelimParm > this.CUSTOM_CurrentPrinterSetting.cum001) ||
						(!this.CUSTOM_bCapRecBitmap))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Bitmap number is not supported.");
					throw new JposException(106, "Bitmap number is not supported.");
				}
				size++;
				esc = 0;
			}
			else if (data.startsWith("lF", txtStart))
			{
				size += 2;
				// Only a zero-line feed keeps esc. A missing parameter (-1) counts as non-zero and
				// also resets it.
				if (synDelimParm != 0) {
					esc = 0;
				}
			}
			else if (data.startsWith("uF", txtStart))
			{
				size += 2;
				if (synDelimParm != 0) {
					esc = 0;
				}
			}
			else if (data.startsWith("rF", txtStart))
			{
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Reverse feed is not supported.");
				throw new JposException(106, "Reverse feed is not supported.");
			}
			else if (data.startsWith("E", txtStart))
			{
				// The length defaults to 1 and is capped at 999. The digit count at the top used
				// the parameter before capping, so a parameter of 1500 still adds 4 digits. For
				// 5E, the 'E' must be followed by at least 5 characters, and size becomes 1 + 1 +
				// 6 = 8.
				if (synDelimParm == -1) {
					synDelimParm = 1;
				} else if (synDelimParm > 999) {
					synDelimParm = 999;
				}
				if (data.length() <= txtStart + synDelimParm)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Embedded data length is shorter than specified length.");
					throw new JposException(106, "Embedded data length is shorter than specified length.");
				}
				size += synDelimParm + 1;
			}
			else if (data.startsWith("R", txtStart))
			{
				// Same length rule as the embedded data case above, applied to an in-line barcode.
				if (synDelimParm == -1) {
					synDelimParm = 1;
				} else if (synDelimParm > 999) {
					synDelimParm = 999;
				}
				if (data.length() <= txtStart + synDelimParm)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : in-line barcode length is shorter than specified length.");
					throw new JposException(106, "in-line barcode length is shorter than specified length.");
				}
				size += synDelimParm + 1;
			}
			else if (data.startsWith("fT", txtStart))
			{
				// Only typeface 0, 1 or 2 is accepted. A missing parameter (-1) is rejected.
				boolean bException = (synDelimParm != 0) & (synDelimParm != 1) & (synDelimParm != 2);
				if (bException)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : FontTypeFace value is not supported.");
					throw new JposException(106, "FontTypeFace value is not supported.");
				}
				size += 2;
			}
			else if (data.startsWith("uC", txtStart))
			{
				if (!this.CUSTOM_bCapRecUnderline)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Underline is not supported.");
					throw new JposException(106, "Underline is not supported.");
				}
				// Underline thickness must be 0 to 2. A bare uC (parameter -1) is rejected.
				if ((synDelimParm < 0) || (synDelimParm > 2))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Underline is not supported.");
					throw new JposException(106, "Underline is not supported.");
				}
				size += 2;
			}
			else if (data.startsWith("!uC", txtStart))
			{
				if (!this.CUSTOM_bCapRecUnderline)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Underline is not supported.");
					throw new JposException(106, "Underline is not supported.");
				}
				size += 3;
			}
			else if (data.startsWith("stC", txtStart))
			{
				size += 3;
			}
			else if (data.startsWith("rC", txtStart))
			{
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Alternate color is not supported.");
				throw new JposException(106, "Alternate color not supported.");
			}
			else if (data.startsWith("sC", txtStart))
			{
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Shadow is not supported.");
				throw new JposException(106, "shadow is not supported.");
			}
			else if (data.startsWith("C", txtStart))
			{
				// Font size 1 to 4. Horizontal and vertical scaling below allow 1 to 8. None of
				// them can be given without a number.
				if ((synDelimParm <= 0) || (synDelimParm > 4))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Fontsize is not supported.");
					throw new JposException(106, "fontsize is not supported.");
				}
				size++;
			}
			else if (data.startsWith("hC", txtStart))
			{
				if ((synDelimParm <= 0) || (synDelimParm > 8))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Horizontal scaling value " +
							synDelimParm + " not supported.");
					throw new JposException(106, "Horizontal scaling value " +
							synDelimParm + " not supported.");
				}
				size += 2;
			}
			else if (data.startsWith("vC", txtStart))
			{
				if ((synDelimParm <= 0) || (synDelimParm > 8))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Vertical scaling value " +
							synDelimParm + " not supported.");
					throw new JposException(106, "Vertical scaling value " + synDelimParm + " not supported.");
				}
				size += 2;
			}
			else if (data.startsWith("fC", txtStart))
			{
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Full color is not supported.");
				throw new JposException(106, "Full color is not supported.");
			}
			else
			{
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Escape sequence is not supported.");
				throw new JposException(106, "Escape sequence is not supported.");
			}
		}
		// The '!' or '*' prefix takes up one more character.
		if ((bIsExmark) || (bIsAsterisk)) {
			size++;
		}
		// i is both input and output: its incoming value is kept only in esc.
		i[0] = size;
		return esc;
	}

	@Override
	public boolean getDeviceEnabled()
			throws JposException
	{
		// Getters log their own method name, taken from a fresh stack trace. Frame 0 is always the
		// current method.
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		// Unlike the capability getters, this one needs the device claimed as well as opened.
		checkOpenClaim();
		return this.CUSTOM_bDeviceEnabled;
	}

	/**
	 * Synchronized so that two enable or disable calls cannot interleave their power-state
	 * updates.
	 */
	@Override
	public synchronized void setDeviceEnabled(boolean paramBoolean)
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] { Boolean.valueOf(paramBoolean) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setDeviceEnabled Begin");
		try
		{
			checkOpenClaim();
			// Setting the value it already has is an error, in either direction.
			if (this.CUSTOM_bDeviceEnabled == paramBoolean)
			{
				if (paramBoolean)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Control already enabled");
					throw new JposException(106, "Control already enabled.");
				}
				if (!paramBoolean)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Control already disabled");
					throw new JposException(106, "Control already disabled.");
				}
			}
			else
			{
				// Event firing stays off while the enable state and power state change. It is
				// switched back on just before queued events are notified.
				this.CUSTOM_bFireEvent = false;
				if (paramBoolean)
				{
					// Enabling needs a valid "ENABLE" check and a true state. Otherwise it fails
					// with 105 before CUSTOM_bDeviceEnabled changes.
					Chk_ValidPI("ENABLE");
					if (this.state == false)
					{
						com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The physical device is not enabled");
						throw new JposException(105, "The physical device is not Enabled");
					}
				}
				this.CUSTOM_bDeviceEnabled = paramBoolean;
				if (paramBoolean)
				{
					if (this.CUSTOM_iPowerNotify == 1)
					{
						// The JavaPOS power states are 2000 unknown, 2001 online, 2002 off, 2003
						// offline and 2004 off-or-offline. CapPowerReporting 1 can only report
						// 2004. Reporting 2 separates off from offline using CUSTOM_bPowerOn.
						int originalPowerState = this.CUSTOM_iPowerState;
						int currPowerState = 2001;
						try
						{
							// Port status check 4 decides whether the printer counts as online.
							if (this.CUSTOM_BaseCommPort.cum001(4))
							{
								this.CUSTOM_iPowerState = 2001;
								currPowerState = 2001;
								this.CUSTOM_strErrorString = "Printer ONLINE";
							}
							else if (this.CUSTOM_iCapPowerReporting == 1)
							{
								this.CUSTOM_iPowerState = 2004;
								currPowerState = 2004;
								this.CUSTOM_strErrorString = "Printer OFFLINE";
							}
							else if (this.CUSTOM_iCapPowerReporting == 2)
							{
								if (this.CUSTOM_bPowerOn)
								{
									this.CUSTOM_iPowerState = 2003;
									currPowerState = 2003;
									this.CUSTOM_strErrorString = "Printer OFFLINE";
								}
								else
								{
									this.CUSTOM_iPowerState = 2002;
									currPowerState = 2002;
									this.CUSTOM_strErrorString = "Printer OFF";
								}
							}
						}
						catch (Exception ex)
						{
							com.prilabex.cup001.cuc008.cum004("[BasePrinterService] " + ex.getMessage());
							this.CUSTOM_iPowerState = 2000;
							currPowerState = 2000;
							this.CUSTOM_strErrorString = "Printer UNKNOWN Status";
						}
						// One StatusUpdateEvent is queued with the power state just worked out, on
						// each enable with power notification turned on.
						addEventObject(new StatusUpdateEvent(this.CUSTOM_EventSource, currPowerState));
						com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + this.CUSTOM_strErrorString);
					}
				}
				else {
					// When disabled, the power state is unknown until the next enable probes it
					// again.
					this.CUSTOM_iPowerState = 2000;
				}
				this.CUSTOM_bFireEvent = true;
				notifyJposEvent();
				if (paramBoolean) {
					Intializeenable = true;
				}
			}
		}
		catch (Exception e)
		{
			com.prilabex.cup001.cuc008.cum001(e);
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] Exception :" + e.getMessage());
		}
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setDeviceEnabled End");
	}

	@Override
	public synchronized void setFreezeEvents(boolean paramBoolean)
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] { Boolean.valueOf(paramBoolean) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setFreezeEvents Begin");
		// Only needs the device opened, not claimed.
		checkOpened();
		// Queued events are notified only when the freeze state actually changes.
		if (this.CUSTOM_bFreezeEvents != paramBoolean)
		{
			this.CUSTOM_bFreezeEvents = paramBoolean;
			notifyJposEvent();
		}
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setFreezeEvents End");
	}

	/**
	 * The getters below only need the device opened. They return the configured values without
	 * asking the printer.
	 */
	public int getOutputID()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_iOutputID;
	}

	public int getCapCharacterSet()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_iCapCharacterSet;
	}

	public boolean getCapConcurrentJrnRec()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_bCapConcurrentJrnRec;
	}

	public boolean getCapConcurrentJrnSlp()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_bCapConcurrentJrnSlp;
	}

	public boolean getCapConcurrentRecSlp()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_bCapConcurrentRecSlp;
	}

	public boolean getCapCoverSensor()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_bCapCoverSensor;
	}

	public boolean getCapMapCharacterSet()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_bCapMapCharacterSet;
	}

	public boolean getCapTransaction()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_bCapTransaction;
	}

	public boolean getCapJrnPresent()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_bCapJrnPresent;
	}

	public boolean getCapJrn2Color()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_bCapJrn2Color;
	}

	public boolean getCapJrnBold()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_bCapJrnBold;
	}

	public int getCapJrnCartridgeSensor()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_iCapJrnCartridgeSensor;
	}

	public int getCapJrnColor()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_iCapJrnColor;
	}

	public boolean getCapJrnDhigh()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_bCapJrnDhigh;
	}

	public boolean getCapJrnDwide()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_bCapJrnDwide;
	}

	public boolean getCapJrnDwideDhigh()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_bCapJrnDwideDhigh;
	}

	public boolean getCapJrnEmptySensor()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_bCapJrnEmptySensor;
	}

	public boolean getCapJrnItalic()
			throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		return this.CUSTOM_bCapJrnItalic;
	}
}
