package com.prilabex.cup001.cup004;
import jpos.JposException;
import jpos.events.ErrorEvent;
import jpos.events.StatusUpdateEvent;
import jpos.services.POSPrinterService114;

/**
 * 實做JPOS 1.14 的java Methods
 * 
 */
public abstract class cuc002
		extends
		cuc008
		implements
		com.prilabex.cup001.cup001.cup001.cuc003,
		com.prilabex.cup001.cup001.cup001.cuc005,
		com.prilabex.cup001.cup001.cup001.cuc009,
		com.prilabex.cup001.cup001.cup001.cuc011,
		POSPrinterService114 {
	   
	/** Set to true when Chk_ValidPI succeeds */
	public boolean state=false;

	/** current output ID */
	protected int CUSTOM_iOutputID = 0;

	/** Printer has cover sensor */
	protected boolean CUSTOM_bCapCoverSensor = false;

	/** Printer has receipt empty sensor */
	protected boolean CUSTOM_bCapRecEmptySensor = false;

	/** Printer has receipt near end sensor */
	protected boolean CUSTOM_bCapRecNearEndSensor = false;

	/**
	 * Asynchronous output mode
	 */
	protected boolean CUSTOM_bAsyncMode = false;

	/** Default character set for journal and receipt */
	protected int CUSTOM_iCharacterSetIndex = 0;

	/** TRUE if Cover is open */
	public boolean CUSTOM_bCoverOpen = false;

	/**
	 * ErrorLevel: 1 none, 2 recoverable
	 */
	public int CUSTOM_iErrorLevel = 1;

	/** Station that has an error PTR_S_* */
	public int CUSTOM_iErrorStation = 0;

	/** Text of last error */
	public String CUSTOM_strErrorString = null;

	/** Kind of errors that will fire an output complete event */
	public boolean CUSTOM_bFlagWhenIdle = false;

	/** Map mode: 1 dots, 2 twips, 3 English, 4 metric */
	protected int CUSTOM_iMapMode = 0;

	/** Rotate image 90 degrees for graphics and barcodes */
	protected int CUSTOM_iRotateSpecial = 0;

	/** Position of the current font in the printer's font table */
	protected int CUSTOM_iFontArrayPosition = 0;

	/** Line spacing in DOTS (not Mapmode) */
	protected int CUSTOM_iLineSpacing = 0;

	/** TRUE if NLQ mode selected */
	protected boolean CUSTOM_bLetterQuality = false;

	/** Journal list of characters to build graphics */
	protected String CUSTOM_strJrnLineCharsList = null;

	/** Journal line width in DOTS */
	protected int CUSTOM_iJrnLineWidth = 0;

	/** Journal empty */
	protected boolean CUSTOM_bJrnEmpty = false;

	/** Journal near end */
	protected boolean CUSTOM_bJrnNearEnd = false;

	/** Receipt empty */
	public Boolean CUSTOM_bRecEmpty = null;

	/** Receipt near end */
	protected Boolean CUSTOM_bRecNearEnd = null;

	/** Receipt paper jam */
	public Boolean CUSTOM_bRecJam = null;

	/** Ticket out in the exit port */
	protected boolean CUSTOM_bRecTicketOut = false;
	
	/** last paper status */
	public int CUSTOM_lastPaperStatus = 26;

	/** Slip station empty */
	protected boolean CUSTOM_bSlpEmpty = false;

	/** Slip station near end */
	protected boolean CUSTOM_bSlpNearEnd = false;

	/** Maximum number of lines for slip in sideways mode */
	protected int CUSTOM_iSlpSidewaysMaxLines = 0;

	/** Maximum number of characters for slip in sideways mode */
	protected int CUSTOM_iSlpSidewaysMaxChars = 0;

	/** Slip station maximum lines */
	protected int CUSTOM_iSlpMaxLines = 0;

	/** Set true if the power is on */
	protected volatile boolean CUSTOM_bPowerOn = false;

	/** Fire events if it is set. */
	protected volatile boolean CUSTOM_bFireEvent = false;

	/** Supported symbologies */
	protected String CUSTOM_strSupportSymbology = null;

	/** Current printer Settings */
	protected cuc010 CUSTOM_CurrentPrinterSetting;

	/* current printer functions */
	protected com.prilabex.cup001.cup004.cup002.cuc002 cPrinterFunctions = null;
	
	/** LIST OF Printer's ID TO CHECK */
	public static int[] LST_PRNID5 = {};

	/** Validate the customer ID in Chk_ValidPI */
	public static boolean CUSTOM_bCheckCustomerID = false;

	/** Report ticket out status events */
	public static boolean CUSTOM_bPrnToStsSignal = false;
	
	/** Last status word received from the printer */
	public long LastStatus;

	/** Number of consecutive communication errors */
	public int counterNumCommError = 0;

	/** Last error event fired */
	public ErrorEvent CUSTOM_eErrorEvent = null;

	/** Output pending after an error in asynchronous mode */
	public boolean CUSTOM_bOutputPending = false;

	/**
	 * Set all the common protected properties that is get and to be set Common
	 * properties across base-services
	 */
	protected void setCommonProperties() {
		/**
		 * 設定目前狀態
		 */
		CUSTOM_strCheckHealthText = "";

		CUSTOM_bClaimed = false;
		CUSTOM_bDeviceEnabled = false;
		CUSTOM_bFreezeEvents = false;

		// idle
		CUSTOM_iState = 2;
		CUSTOM_iOutputID = 0;

		CUSTOM_iErrorLevel = 1;
		CUSTOM_iErrorStation = 0;
		CUSTOM_strErrorString = "";
		CUSTOM_bAsyncMode = false;
		CUSTOM_bCoverOpen = false;
		CUSTOM_bFlagWhenIdle = false;

		// dots
		CUSTOM_iMapMode = 1;
		CUSTOM_iRotateSpecial = 1;

		//語系參數
		CUSTOM_iCharacterSetIndex = 0;
		CUSTOM_bLetterQuality = false;

		CUSTOM_iLineSpacing = 0;
		CUSTOM_bJrnEmpty = false;
		CUSTOM_strJrnLineCharsList = "";
		CUSTOM_iJrnLineWidth = 0;
		CUSTOM_bJrnNearEnd = false;
		// Null means the paper state is not yet known, so the first status update after this
		// always fires a paper event. CUSTOM_lastPaperStatus is not reset here and keeps its last
		// value.
		CUSTOM_bRecEmpty = null;
		CUSTOM_bRecNearEnd = null;

		CUSTOM_bRecJam = null;
		CUSTOM_bRecTicketOut = false;

		CUSTOM_bSlpEmpty = false;
		CUSTOM_iSlpMaxLines = 0;
		CUSTOM_bSlpNearEnd = false;
		CUSTOM_iSlpSidewaysMaxChars = 0;
		CUSTOM_iSlpSidewaysMaxLines = 0;

		// Comma separated symbology codes
		char support_symbollist[] = { 'e', ',', 'f', ',', 'g', ',', 'h', ',', 'l', ',',
				'j', ',', 'k', ',', 'm', ',', 'n', ',', '{', ',',
				'x', ',', '\u00cc', ',', '\u00cb', ',', '\u00c9', ',', '\u00ce' };

		CUSTOM_strSupportSymbology = new String(support_symbollist);

		// Standard power reporting, advanced for port types 1 and 2
		CUSTOM_iCapPowerReporting = 1;
		// Depends on CUSTOM_iCommunicationPortType already being set when this runs.
		if (CUSTOM_iCommunicationPortType == 2
				|| CUSTOM_iCommunicationPortType == 1)
			CUSTOM_iCapPowerReporting = 2;
	}

	/**
	 * Convert dots to MapMode property
	 * 
	 * @param iValue
	 *                  Value in dots
	 * @param iDpi
	 *                  Resolution in dots per inch times 10
	 * @return Return the converted value
	 */
	protected int ConvertValueDotsToMapMode(int iValue, int iDpi) {
		// Zero returns zero here before the map mode is checked, even for an unknown mode.
		if (iValue == 0)
			return (0);

		// iDpi is divided as an int before it becomes a double, so any tenths are dropped: iDpi
		// 2035 and 2030 both give 203 dots per inch.
		double xDots = iDpi / 10;

		// Millimetres per dot, e.g. 25.4 / 203 = 0.1251; 25.4f is a float literal widened to
		// double, so it carries float rounding.
		double MmByDot = 25.4f / xDots;

		int iRet = 0;
		switch (CUSTOM_iMapMode) //MAPMODE PLUS
		{
			case 1 : // dots
				iRet = iValue;
				break;

			case 2 : // twips
				// Truncates toward zero. At 203 dpi, 100 dots gives 100 / 203 * 1440 = 709.36, so
				// 709 twips.
				iRet = (int) (iValue / xDots * 1440.0);
				break;

			case 3 : // English (0.001 inch)
				// At 203 dpi, 100 dots gives 492.6, so 492 thousandths of an inch.
				iRet = (int) (iValue / xDots * 1000.0);
				break;

			case 4 : // metric (0.01 mm)
				// At 203 dpi, 100 dots gives 100 * 12.51 = 1251 hundredths of a millimetre.
				iRet = (int) (iValue * (MmByDot * 100.0));
				break;

			// Any map mode other than 1 to 4 converts every value to 0.
			default :
				break;
		}

		return (iRet);
	}

	/**
	 * Convert MapMode to DOTS property Some MapModes are imprecise to realize
	 * the logic
	 * 
	 * @param iValue
	 *                  Value in MapMode
	 * @param iDpi
	 *                  Resolution in dots per inch times 10
	 * @return Return the converted value
	 */
	protected int ConvertValueMapModeToDots(int iValue, int iDpi) {
		// Same integer division as in ConvertValueDotsToMapMode, so both directions use the same
		// truncated dots per inch.
		double xDots = iDpi / 10;

		double MmByDot = 25.4f / xDots;

		int iRet = 0;
		switch (CUSTOM_iMapMode) //MAPMODE PLUS
		{
			case 1 : // dots
				iRet = iValue;
				break;

			case 2 : // twips
				// Truncation does not undo the forward conversion: 709 twips at 203 dpi gives 203
				// * 709 / 1440 = 99.95, so 99 dots, not the original 100.
				iRet = (int) (xDots * iValue / 1440.0);
				break;

			case 3 : // English (0.001 inch)
				iRet = (int) (xDots * iValue / 1000.0);
				break;

			case 4 : // metric (0.01 mm)
				// 1251 hundredths of a millimetre at 203 dpi gives 1251 / 12.51 = 99.98, so 99
				// dots.
				iRet = (int) ((iValue) / (MmByDot * 100.0));
				break;

			// Any map mode other than 1 to 4 converts every value to 0.
			default :
				break;
		}

		return (iRet);
	}

	/**
	 * Clear all output events pending.
	 * 
	 */
	protected void clearOutputEvent() throws JposException {
		CUSTOM_JposEventQueue.cum005();
	}

	/**
	 * Performs a direct IO command.
	 */
	protected abstract cuc007 performDirectIO(
		int command,
		int[] data,
		Object obj,
		int[] something)
		throws JposException;

	/**
	 * End all communication, Close physical port and free objects
	 */
	protected void closePort() {

		// The casts pick the listener overload for each interface, so this object stops receiving
		// port events before the port is closed.
		CUSTOM_BaseCommPort.cum002((com.prilabex.cup001.cup001.cup001.cuc011) this);
		CUSTOM_BaseCommPort.cum002((com.prilabex.cup001.cup001.cup001.cuc009) this);
		CUSTOM_BaseCommPort.cum002((com.prilabex.cup001.cup001.cup001.cuc005) this);
		try {
			// Any exception from closing the port is ignored, so the reference below is cleared in
			// every case.
			CUSTOM_BaseCommPort.cum002();
		} catch (Exception ex) 
		{
		}

		// After this, the port must be opened again before any method that uses
		// CUSTOM_BaseCommPort.
		CUSTOM_BaseCommPort = null;

	}

	/**
	 * Output empty notification. Not used.
	 * 
	 * @param outputempty
	 *                  Event data
	 */
	@Override
	public void outputEmptyAvailable(com.prilabex.cup001.cup001.cup001.cuc004 outputempty) {
	}

	/**
	 * Fire error event if enabled and error
	 * 
	 * @param outputerrorevent
	 *                  Event data
	 */
	@Override
	public void outputErrorAvailable(com.prilabex.cup001.cup001.cup001.cuc008 outputerrorevent) {
		if (CUSTOM_bFireEvent && CUSTOM_bDeviceEnabled) {
			// The event is kept so it can be read after it is queued. 111 is JPOS_E_FAILURE, locus
			// 1 is output and response 11 is retry.
			CUSTOM_eErrorEvent =
				new ErrorEvent(
					CUSTOM_EventSource,
					111,
					201,
					1,
					11);
			addEventObject(CUSTOM_eErrorEvent);
			if (CUSTOM_bAsyncMode) {
				// Only asynchronous output is flagged as pending. In synchronous mode the event is
				// queued and nothing else changes.
				CUSTOM_bOutputPending = true;
			}
		}
	}

	/**
	 * Set the receipt character font size from the current font
	 */
	protected void setRecCharacterFontInfo() {
		com.prilabex.cup001.cuc008.cum003("setRecCharacterFontInfo Begin");
		// CUSTOM_iFontArrayPosition must be a valid index into the font table returned by cum046.
		int iWidth =
			cPrinterFunctions
				.cum046()[CUSTOM_iFontArrayPosition]
					.cum002;
		int iHeight =
			cPrinterFunctions
				.cum046()[CUSTOM_iFontArrayPosition]
					.cum003;
		// Line height is the font height less 3 dots, e.g. 24 gives 21.
		int iFontLineHeight = iHeight - 3;
		CUSTOM_CurrentPrinterSetting.cum001(iWidth, iHeight, iFontLineHeight);
		com.prilabex.cup001.cuc008.cum003("setRecCharacterFontInfo end");

	}

	/**
	 * Handler for update event. Updates the properties with the correct values
	 * 
	 * @param thstatusupdateevent
	 *                  Event
	 */
	@Override
	public void threadStatusUpdateAvailable(com.prilabex.cup001.cup001.cup001.cuc010 thstatusupdateevent) {
		// When cum007 is false the whole update is ignored, including the error level recompute at
		// the end.
		if (!thstatusupdateevent.cum007())
			 {
			return;
		}
		
		// While disabled or with firing off, no status is decoded, but the error level below is
		// still recomputed from the stored state.
		if (CUSTOM_bFireEvent && CUSTOM_bDeviceEnabled) {
			boolean bFireEvent = false;
			Boolean bPower;

			bPower = thstatusupdateevent.cum004();
			if (bPower.booleanValue()) {
				counterNumCommError = 0;
				CUSTOM_bPowerOn = true;

				long lStatusDevice = thstatusupdateevent.cum003();
				// off/offline -> online
				if (CUSTOM_iPowerState == 2004) {
					bFireEvent = true;
					CUSTOM_iPowerState = 2001;
				}
				// Returns without decoding this status word when the power event fires. Cover,
				// paper and ticket state are picked up on the next update. If power notify is not
				// 1, the state still becomes online and decoding goes on.
				if (bFireEvent
					&& CUSTOM_iPowerNotify == 1
					&& CUSTOM_bDeviceEnabled) {
					StatusUpdateEvent sue =
						new StatusUpdateEvent(
							CUSTOM_EventSource,
							CUSTOM_iPowerState);

					addEventObject(sue);
					CUSTOM_strErrorString = "Printer ONLINE";

					com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString);
					return;
				}

				LastStatus=lStatusDevice;

				Boolean bCover = (lStatusDevice & 0x200L) != 0L; // Bit 9: Cover Open
				Boolean bRec = (lStatusDevice & 0x1L) != 0L; // Bit 0: Receipt Empty
				Boolean bRecNe = (lStatusDevice & 0x4L) != 0L; // Bit 2: Receipt Near-End
				Boolean bSlip = (lStatusDevice & 0x20L) != 0L; // Bit 5: Ticket Out
				Boolean bJam = (lStatusDevice & 0x400000L) != 0L; // Bit 22: Paper Jam

				// Without the sensor the bit is forced off, so no cover event can fire.
				if (CUSTOM_bCapCoverSensor == false) {
					bCover = false;
				}

				//*    *********************COVER STATUS ====**********************
				if (bCover && (CUSTOM_bCoverOpen == false)) {
					StatusUpdateEvent sue =
						new StatusUpdateEvent(
							CUSTOM_EventSource,
							11);

					addEventObject(sue);
					CUSTOM_strErrorString = "Printer Cover Open";
					com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString);

					CUSTOM_bCoverOpen = true;

				} else if (bCover == false && CUSTOM_bCoverOpen) {
					StatusUpdateEvent sue =
						new StatusUpdateEvent(
							CUSTOM_EventSource,
							12);

					addEventObject(sue);

					CUSTOM_strErrorString = "Printer Cover OK";
					com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString);
					CUSTOM_bCoverOpen = false;
				}
				if (CUSTOM_bCapRecNearEndSensor == false) {
					bRecNe =false;
				}

				if (CUSTOM_bCapRecEmptySensor == false) {
					bRec =false;
				}

				// Paper status: 24 empty, 25 near end, 26 paper OK
				if (bRec != CUSTOM_bRecEmpty || bRecNe != CUSTOM_bRecNearEnd) {
					if ((bRec == false && bRecNe == false))
						{

						// With both fields known, an event fires only when CUSTOM_lastPaperStatus
						// changes. With either still null (first reading), it fires
						// unconditionally.
						if (CUSTOM_bRecEmpty != null && CUSTOM_bRecNearEnd != null) {
							if (CUSTOM_lastPaperStatus == 25) {
								StatusUpdateEvent sue =
									new StatusUpdateEvent(
										CUSTOM_EventSource,
										26);

								addEventObject(sue);
								CUSTOM_strErrorString = "Printer Paper OK";
								com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->"
										+ CUSTOM_strErrorString
										+ " (2A)");
								CUSTOM_lastPaperStatus = 26;
							}
							else if (CUSTOM_lastPaperStatus == 24) {
								StatusUpdateEvent sue =
									new StatusUpdateEvent(
										CUSTOM_EventSource,
										26);

								addEventObject(sue);
								CUSTOM_strErrorString = "Printer Paper OK";
								com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->"
										+ CUSTOM_strErrorString
										+ " (3A)");
								CUSTOM_lastPaperStatus = 26;
							}									
							//else if status is PAPEROK then do nothing.
						}
						else {
							StatusUpdateEvent sue =
								new StatusUpdateEvent(
									CUSTOM_EventSource,
									26);
							addEventObject(sue);
							CUSTOM_strErrorString = "Printer Paper OK";
							com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->"
									+ CUSTOM_strErrorString
									+ " (1A)");
							CUSTOM_lastPaperStatus = 26;
						}
					}
					else if ((bRec == true && bRecNe == false)
						)

					{
						// Empty wins over near end: empty alone and empty with near end both
						// report 24.
						if (CUSTOM_bRecEmpty != null && CUSTOM_bRecNearEnd != null) {
							if (CUSTOM_lastPaperStatus == 25) {
								StatusUpdateEvent sue = new StatusUpdateEvent(CUSTOM_EventSource, 24);
								addEventObject(sue);
								CUSTOM_strErrorString = "Printer Out of Paper";
								com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString
										+ " (2B)");
								CUSTOM_lastPaperStatus = 24;
							}
							else if(CUSTOM_lastPaperStatus == 26) {
								StatusUpdateEvent sue =new StatusUpdateEvent(CUSTOM_EventSource, 24);
								addEventObject(sue);
								CUSTOM_strErrorString = "Printer Out of Paper";
								com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString
										+ " (4B)");
								CUSTOM_lastPaperStatus = 24;
							}
							//else if status is emptypaper then do nothing
						}
						else
						{
							StatusUpdateEvent sue =new StatusUpdateEvent(CUSTOM_EventSource,24);
							addEventObject(sue);
							CUSTOM_strErrorString = "Printer Out of Paper";
							com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString +" (1B)");
							CUSTOM_lastPaperStatus = 24;
						}
					}
					else if ((bRec == false && bRecNe == true)
						)

					{
						if (CUSTOM_bRecEmpty != null && CUSTOM_bRecNearEnd != null) {
							// A repeated near-end reading sends nothing and leaves
							// CUSTOM_lastPaperStatus at 25.
							if (CUSTOM_lastPaperStatus != 25) {
								if (CUSTOM_lastPaperStatus == 24) {
									StatusUpdateEvent sue =new StatusUpdateEvent(CUSTOM_EventSource,25);
									addEventObject(sue);
									CUSTOM_strErrorString = "Printer Near Paper End";
									com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->"
											+ CUSTOM_strErrorString
											+ " (3C)");
									CUSTOM_lastPaperStatus = 25;
								}
								else if (CUSTOM_lastPaperStatus == 26){
									StatusUpdateEvent sue =new StatusUpdateEvent(CUSTOM_EventSource,25);
									addEventObject(sue);
									CUSTOM_strErrorString = "Printer Near Paper End";
									com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->"
											+ CUSTOM_strErrorString
											+ " (4C)");
									CUSTOM_lastPaperStatus = 25;
								}										
							}
							//else if status is nearend, then do nothing,  DO NOT update CUSTOM_lastPaperStatus
						}
						else {
							StatusUpdateEvent sue =new StatusUpdateEvent(CUSTOM_EventSource,25);
							addEventObject(sue);
							CUSTOM_strErrorString = "Printer Near Paper End";
							com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString +" (1C)");
							CUSTOM_lastPaperStatus =25;
						}
					}
					else if (bRec == true && bRecNe == true)
						 
					{
						if (CUSTOM_bRecEmpty != null && CUSTOM_bRecNearEnd != null) {
							if (CUSTOM_lastPaperStatus == 25) {
								StatusUpdateEvent sue =new StatusUpdateEvent(CUSTOM_EventSource,24);
								addEventObject(sue);
								CUSTOM_strErrorString = "Printer Out of Paper";
								com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString + " (2D)");
								CUSTOM_lastPaperStatus = 24;
							}
							else if(CUSTOM_lastPaperStatus == 26){
								StatusUpdateEvent sue =new StatusUpdateEvent(CUSTOM_EventSource,24);
								addEventObject(sue);
								CUSTOM_strErrorString = "Printer Out of Paper";
								com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString +" (4D)");
								CUSTOM_lastPaperStatus = 24;
							}
							//else if status is emptypaper, then do nothing,  DO NOT update CUSTOM_lastPaperStatus
						}
						else {
							StatusUpdateEvent sue =new StatusUpdateEvent(CUSTOM_EventSource,24);
							addEventObject(sue);
							CUSTOM_strErrorString = "Printer Out of Paper";
							com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString + " (1D)");
							CUSTOM_lastPaperStatus = 24;
						}
						 
					}
					// The raw pair is stored only when it changes. For example, going from empty
					// plus near end to empty alone updates these fields but fires nothing, since
					// the last status is already 24.
					CUSTOM_bRecEmpty = bRec;
					CUSTOM_bRecNearEnd = bRecNe;
				}

				// The jam bit is stored on every update and never fires an event.
				CUSTOM_bRecJam = bJam;
				 
				// Ticket out status is reported only when enabled
				if (CUSTOM_bPrnToStsSignal) {
					// Events fire only on edges of the ticket out bit. A steady bit sends nothing.
					if (bSlip == false && CUSTOM_bRecTicketOut)
					{
						StatusUpdateEvent evt =
							new StatusUpdateEvent(
								CUSTOM_EventSource,
								48);
						addEventObject(evt);
						CUSTOM_bRecTicketOut = false;
						CUSTOM_strErrorString = "Printer CARTDRIGE OK";

						com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString);

					} else if (bSlip == true && CUSTOM_bRecTicketOut == false)
						{
						StatusUpdateEvent evt =
							new StatusUpdateEvent(
								CUSTOM_EventSource,
								45);
						addEventObject(evt);
					 
						CUSTOM_strErrorString = "Printer Ticket Out";

						com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString);
						CUSTOM_bRecTicketOut = true;

					}
				}
			} else {
				// Because the count is checked right after the increment, a single failed reading
				// already goes offline, and the counter starts again from zero.
				counterNumCommError++;
				if (counterNumCommError
					> 0)
					{
					counterNumCommError = 0;
					bPower = false;

					// online -> off/offline
					if (CUSTOM_iPowerState
						== 2001) {
						bFireEvent = true;
						CUSTOM_iPowerState =
							2004;
					}

					if (bFireEvent
						&& CUSTOM_iPowerNotify
							== 1
						&& CUSTOM_bDeviceEnabled) {
						StatusUpdateEvent sue =
							new StatusUpdateEvent(
								CUSTOM_EventSource,
								CUSTOM_iPowerState);

						addEventObject(sue);

						CUSTOM_strErrorString = "Printer OFFLINE";

						com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString);

					}
					// CUSTOM_bPowerOn becomes false even when no event was fired.
					CUSTOM_bPowerOn = bPower;
				}
			}
		} // can fire event logic
		// 1 = no error, 2 = recoverable error
		if (CUSTOM_bRecEmpty != null && CUSTOM_bRecEmpty == true	|| CUSTOM_bCoverOpen) {
			CUSTOM_iErrorLevel = 2;
		} else {
			CUSTOM_iErrorLevel = 1;
		}
	}

	/**
	 * Input error in port. We do not use
	 * 
	 * @param ie
	 *                  Data about error
	 */
	@Override
	public void inputErrorAvailable(com.prilabex.cup001.cup001.cup001.cuc002 ie) {
	}
	/**
	 * Valida acceso al Puerto y Puerto/Printer ID DE LA MAQUINA.
	 * 
	 * @param Caller
	 *                  Metodo llamado "CLAIM","ENABLE"
	 * @throws JposException
	 *                   si la validacion falla para "CLAIM" o "ENABLE"
	 */
	public void Chk_ValidPI(String Caller) throws JposException {
		// state stays false unless every check below passes.
		state=false;

		try {
			// A device ID that is rejected, or any exception from the port, goes to the catch
			// below.
			int iDeviceID =CUSTOM_BaseCommPort.cum007();
			if (!CUSTOM_BaseCommPort.cum002(iDeviceID)) {
				throw new Exception();
			}
			// An empty or null LST_PRNID5 skips the printer ID check.
			if (LST_PRNID5 !=null && LST_PRNID5.length> 0) {   //permite que si esta vacio no lo chequees
				int iPrinterID =CUSTOM_BaseCommPort.cum011();
				if (!CUSTOM_BaseCommPort.cum004(iPrinterID)) {
					throw new Exception();
				}
			}
			// The customer ID is checked only when the static CUSTOM_bCheckCustomerID is set.
			if (CUSTOM_bCheckCustomerID) {
				int iCustomerID =CUSTOM_BaseCommPort.cum008();
				if (!CUSTOM_BaseCommPort.cum003(iCustomerID)) {
					throw new Exception();
				}
			}

			state = true;
			return;

		} catch (Exception e)
			{
			try {
				// 103 is JPOS_E_NOTCLAIMED. A failed claim also clears CUSTOM_bClaimed.
				if (Caller.equals("CLAIM")) {
					CUSTOM_bClaimed = false;
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException :" + "Device not claimed");
					throw new JposException(103,"Device not claimed");
				}
				if (Caller.equals("ENABLE")) {
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The physical device not Enabled");
					throw new JposException(105,"The physical device not Enabled");
				}
				// For any other Caller, a failed check returns quietly with state false.
				return;
			} 
			catch (JposException ex) 
			{
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException:" + "Device not claimed");
				throw new JposException(103, "Device not claimed");
			}
		}
	}
}
