package com.prilabex.cup001.cup004;
import java.util.Vector;
import jpos.events.ErrorEvent;
import jpos.services.POSPrinterService114;

/**
 * Implementation class of the PosPrinter JavaPOS. This class is the responsible
 * to implement the interface methods of JavaPOS.
 */
public abstract class cuc002 extends cuc008
		implements com.prilabex.cup001.cup001.cup001.cuc003, com.prilabex.cup001.cup001.cup001.cuc005,
		com.prilabex.cup001.cup001.cup001.cuc009, com.prilabex.cup001.cup001.cup001.cuc011,
		POSPrinterService114 {
	/**
	 * Print mode values are single bits meant to be OR-ed together. For example, bold plus
	 * underline is 8 | 128 = 136, and double high plus double wide is 16 | 32 = 48. The value 4 is
	 * not used by any of these constants.
	 */
	public static final int PMODE_FONTB = 1; /**<  Font B  */
	public static final int PMODE_STRIKETHROUGH_ON = 2; /**<  Strike through */
	public static final int PMODE_BOLD_ON = 8; /**<  Bold  */
	public static final int PMODE_DOUBLE_H = 16; /**<  Double high  */
	public static final int PMODE_DOUBLE_W = 32; /**<  Double wide  */
	public static final int PMODE_ITALIC_ON = 64; /**<  Italic  */
	public static final int PMODE_UNDERLINE_ON = 128; /**<  Underline  */
	/**
	 * The two direct I/O command codes must stay distinct, because they select whether a command
	 * may run asynchronously.
	 */
	public static final int DIRECTIO_CMD_SYNCASYNC = 1; /**<  direct I/O command, synchronous or asynchronous  */
	public static final int DIRECTIO_CMD_ONLYSYNC = 2; /**<  direct I/O command, synchronous only  */
	public static final int NUMMAXRETRYBEFOREPOWEROFF = 1; /**< number of max retry before producing power-off. */
	/**
	 * Both logo buffers stay null until set, so code that prints them must allow for null.
	 */
	public byte[] logosTOP = null;
	public byte[] logosBOTTOM = null;
	/** Status */
	public static byte[][] RetStat = new byte[3][16];
	/**
	 * This flag is static and volatile, so every instance and thread sees the latest write without
	 * locking. Only single reads and writes are atomic; a check followed by a set is not.
	 */
	public static volatile boolean NeedStat = false;
	/**
	 * Both status scratch bytes start at zero and are not reset by the constructor.
	 */
	public byte tempstat = 0x00;
	public byte tempstat1 = 0x00;

	/** ---------------------------------------------------JPOS 1.14------------------------------------ */
	/**  Printer alignment. */
	public static int align = 0;

	/**
	 * This flag is static, so it is shared by every instance in the JVM. Setting it through one
	 * printer object changes it for all of them.
	 */
	public static boolean Intializeenable = false;

	/** Whether the port is open. */
	public static boolean PortOpen = false;
	public boolean state = false;
	/**
	 * From here down to the character set index, each Javadoc describes the field declared just
	 * above it. Javadoc tooling and IDEs attach it to the field below, so read the text against
	 * the field above.
	 */
	protected boolean CUSTOM_bCapStatisticsReporting = false;
	/** Specifies whether statistics reporting is supported. */
	protected boolean CUSTOM_bCapUpdateStatistics = false;
	/** Specifies whether updating statistics is supported. */
	protected int CUSTOM_iOutputID = 0;
	/** Indicates the ID number of the completed asynchronous output. */
	protected int CUSTOM_iCapCharacterSet = 0;
	/** Specifies which character sets are supported; see Character Set property. */
	protected boolean CUSTOM_bCapConcurrentJrnRec = false;
	/** Reports whether printing to the journal station at the same time as printing to the receipt station is supported. */
	protected boolean CUSTOM_bCapConcurrentJrnSlp = false;
	/** Reports whether printing to the journal station at the same time as printing to the slip station is supported. */
	protected boolean CUSTOM_bCapConcurrentRecSlp = false;
	/** Reports whether printing to the receipt station at the same time as printing to the slip station is supported. */
	protected boolean CUSTOM_bCapCoverSensor = false;
	/** Reports whether the cover open sensor is supported. */
	protected boolean CUSTOM_bCapMapCharacterSet = true;
	/** Reports whether the Map Character Set property is supported. */
	protected boolean CUSTOM_bCapTransaction = false;
	/** Specifies whether transaction printing is supported. */
	// Journal Printer Capabilities
	protected boolean CUSTOM_bCapJrnPresent = false;
	/** Indicates whether the journal station exists. */
	protected boolean CUSTOM_bCapJrn2Color = false;
	/** Whether the journal station can print in two colors. */
	protected boolean CUSTOM_bCapJrnBold = false;
	/** Whether a bold attribute can be set for a character. */
	protected int CUSTOM_iCapJrnCartridgeSensor = 0;
	/** Whether the printer reports state of cartridges range of PTR_CART_* */
	protected int CUSTOM_iCapJrnColor = 0;
	/**
	 *  Whether the printer can print in colors. Possible values:
	 *   PTR_COLOR_* 
	 */
	protected boolean CUSTOM_bCapJrnDhigh = false;
	/** Whether one character of double-high size can be printed on property CharacterSet, platform-defined printable character language encoding. */
	protected boolean CUSTOM_bCapJrnDwide = false;
	/** Whether one character of double-wide size can be printed on property CharacterSet, platform-defined printable character language encoding. */
	protected boolean CUSTOM_bCapJrnDwideDhigh = false;
	/** Whether one character of double-wide and double-high size can be printed on property CharacterSet, platform-defined printable character language encoding. */
	protected boolean CUSTOM_bCapJrnEmptySensor = false;
	/** Whether the printer reports the journal empty state. */
	protected boolean CUSTOM_bCapJrnItalic = false;
	/** Whether the italic attribute can be set for the characters. */
	protected boolean CUSTOM_bCapJrnNearEndSensor = false;
	/** Whether a near end journal sensor exists. */
	protected boolean CUSTOM_bCapJrnUnderline = false;
	/** Whether the underline attribute can be set for the characters. */
	// Receipt Printer Capabilities
	protected boolean CUSTOM_bCapRecPresent = false;
	/** Reports whether the Receipt Station is installed. */
	protected boolean CUSTOM_bCapRec2Color = false;
	/** Reports whether the Receipt Station can print in two colors. */
	protected boolean CUSTOM_bCapRecBarCode = false;
	/** Indicates whether barcode printing is supported on the Receipt Station. */
	protected boolean CUSTOM_bCapRecBitmap = false;
	/** Indicates whether bitmap printing is supported on the Receipt Station. */
	protected boolean CUSTOM_bCapRecBold = false;
	/** Indicates whether a bold attribute can be set for a character. */
	protected int CUSTOM_iCapRecCartridgeSensor = 0;
	/** Indicates whether the printer reports state of cartridges for the Receipt Station. Range is PTR_CART_*  */
	protected int CUSTOM_iCapRecColor = 0;
	/**
	 *  Whether the receipt printer can print in colors. Possible values: 
	 *   PTR_COLOR_* 
	 */
	protected boolean CUSTOM_bCapRecDhigh = false;
	/** Whether one character of double-high size can be printed on property CharacterSet, platform-defined printable character language encoding. */
	protected boolean CUSTOM_bCapRecDwide = false;
	/** Indicates whether one character of double-wide size can be printed on property CharacterSet, platform-defined printable character language encoding. */
	protected boolean CUSTOM_bCapRecDwideDhigh = false;
	/** Indicates whether one character of double-wide and double-high size can be printed on property CharacterSet, platform-defined printable character language encoding. */
	protected boolean CUSTOM_bCapRecEmptySensor = false;
	/** Indicates whether the printer reports a receipt empty state. */
	protected boolean CUSTOM_bCapRecItalic = false;
	/** Indicates whether the italic attribute can be set for the characters. */
	protected boolean CUSTOM_bCapRecLeft90 = false;
	/** Indicates whether the print device can rotate data by 90 degrees to the left. */
	protected boolean CUSTOM_bCapRecMarkFeed = false;
	/** Indicates whether the receipt station supports mark feed. */
	protected boolean CUSTOM_bCapRecNearEndSensor = false;
	/** Indicates whether a near end receipt sensor exists. */
	protected boolean CUSTOM_bCapRecPapercut = false;
	/** Indicates whether paper cut is supported. */
	protected boolean CUSTOM_bCapRecRight90 = false;
	/** Indicates whether the print device can rotate data by 90 degrees to the right. */
	protected boolean CUSTOM_bCapRecRotate180 = false;
	/** Indicates whether the print device can rotate data by 180 degrees. */
	protected boolean CUSTOM_bCapRecStamp = false;
	/**  Indicates whether stamp printing is supported. */
	protected boolean CUSTOM_bCapRecUnderline = false;
	/**  The hardware supports underline attribute. */
	// Slip Printer Capabilities
	protected boolean CUSTOM_bCapSlpPresent = false;
	/**  Indicates whether Slip station is installed. */
	protected boolean CUSTOM_bCapSlpFullslip = false;
	/** Indicates the hardware support full slip. */
	protected boolean CUSTOM_bCapSlp2Color = false;
	/** Indicates the hardware support 2 color. */
	protected boolean CUSTOM_bCapSlpBarCode = false;
	/** Indicates the hardware support barcode for the Slip Station. */
	protected boolean CUSTOM_bCapSlpBitmap = false;
	/** Indicates whether bitmaps can be printed to the Slip Station. */
	protected boolean CUSTOM_bCapSlpBothSidesPrint = false;
	/** Indicates the print controller can print on both sides of a piece of paper for the Slip Station. */
	protected int CUSTOM_iCapSlpCartridgeSensor = 0;
	/** Indicates whether the printer reports state of cartridges for the Slip Station. Range is PTR_CART_*  */
	protected int CUSTOM_iCapSlpColor = 0;
	/**
	 *  Indicates whether the slip printer can print in colors. Possible values: 
	 *   PTR_COLOR_* 
	 */
	protected boolean CUSTOM_bCapSlpBold = false;
	/** Indicates whether a bold attribute can be set for a character. */
	protected boolean CUSTOM_bCapSlpDhigh = false;
	/** Indicates whether one character of double-high size can be printed on property CharacterSet, platform-defined printable character language encoding. */
	protected boolean CUSTOM_bCapSlpDwide = false;
	/** Indicates whether one character of double-wide size can be printed on property CharacterSet, platform-defined printable character language encoding. */
	protected boolean CUSTOM_bCapSlpDwideDhigh = false;
	/** Indicates whether one character of double-wide and double-high size can be printed on property CharacterSet, platform-defined printable character language encoding. */
	protected boolean CUSTOM_bCapSlpEmptySensor = false;
	/** Indicates whether the printer reports the slip empty state. */
	protected boolean CUSTOM_bCapSlpItalic = false;
	/** Indicates whether the italic attribute can be set for the characters. */
	protected boolean CUSTOM_bCapSlpLeft90 = false;
	/** Indicates whether the print device can rotate data by 90 degrees to the left. */
	protected boolean CUSTOM_bCapSlpNearEndSensor = false;
	/** Indicates whether the near end sensor for slip station exists. */
	protected boolean CUSTOM_bCapSlpRight90 = false;
	/** Indicates the print device can rotate data by 90 degrees to the right. */
	protected boolean CUSTOM_bCapSlpRotate180 = false;
	/** Indicates the hardware supports rotate by 180 degrees. */
	protected boolean CUSTOM_bCapSlpUnderline = false;
	/** Indicates whether the underline attribute can be set for the characters. */
	public Boolean CUSTOM_bRecEmpty = null;
	/** Receipt empty state. */
	protected Boolean CUSTOM_bRecNearEnd = null;
	/** Receipt near end state. */
	public Boolean CUSTOM_bRecJam = null;
	/** Indicates whether an error has occurred in the receipt station with jam error */
	protected boolean CUSTOM_bRecTicketOut = false;
	/** Receipt ticket out state. */
	public int CUSTOM_lastPaperStatus = 26;
	/** last reported paper status */
	protected cuc020 pmodeInfo = new cuc020();
	/** page mode information */
	protected boolean CUSTOM_bCapCurrentPageMode = false;
	/**
	 * Page mode is reported as unsupported on both receipt and slip, and the constructor keeps it
	 * that way.
	 */
	protected boolean CUSTOM_bCapRecPageMode = false;
	/** page mode supported on receipt */
	protected boolean CUSTOM_bCapSlpPageMode = false;
	/** page mode supported on slip */
	protected String CUSTOM_strCapPageModeArea = "";
	/** page mode area */
	protected String CUSTOM_strCapPageModePrintArea = "";
	/** page mode print area */
	protected int CUSTOM_iCapPageModeDescriptor = 0;
	/** page mode descriptor */
	protected long CUSTOM_lPageModeMaxPageLength = 0;
	/** Maximum length of print area */
	protected int CUSTOM_iPageModeStation = 0;
	/** page mode station */
	protected int CUSTOM_iRecLinesToPaperCut = 0;
	/** lines to paper cut */
	protected String CUSTOM_strRecBarCodeRotationList = null;
	/** barcode rotation list */
	protected String CUSTOM_strRecBitmapRotationList = null;
	/** bitmap rotation list */
	protected int CUSTOM_iRecCartridgeState = 0;
	/** receipt cartridge state */
	protected int CUSTOM_iRecCurrentCartridge = 0;
	/** current receipt cartridge */
	// Set up property default values
	protected boolean CUSTOM_bAsyncMode = false;
	/** Specifies whether async methods are to be called in asynchronous mode. */
	protected int CUSTOM_iCartridgeNotify = 0;
	/**  Notify the application of any cartridge removal. */
	protected String CUSTOM_strCharacterSetList = null;
	/**
	 * The character set index starts at 0, and the constructor assigns 0 again.
	 */
	protected int CUSTOM_iCharacterSetIndex = 0;
	/**  Character Set Index */
	public boolean CUSTOM_bCoverOpen = false;
	/**  Reports the open/closed state of the cover. */
	public int CUSTOM_iErrorLevel = 1;
	/**  The current error level */
	public int CUSTOM_iErrorStation = 0;
	/**  The station where the error occurred. */
	public String CUSTOM_strErrorString = null;
	/**  The supplementary error message. */
	protected String CUSTOM_strFontTypefaceList = null;
	/**  A list of available font typefaces that can be printed. */
	public boolean CUSTOM_bFlagWhenIdle = false;
	/**  Turns notification of idle state on or off . */
	protected boolean CUSTOM_bMapCharacterSet = false;
	/**  Turns character set mapping on or off . */
	protected int CUSTOM_iMapMode = 0;
	/**  Specifies the units to be used for printer mapping operations. */
	protected int CUSTOM_iRotateSpecial = 0;
	/**  Special characters used to control rotated printing. */
	protected int CUSTOM_iFontArrayPosition = 0;
	/**
	 * The fields from here to the code page command have no Javadoc. Their defaults come only from
	 * these initializers unless the constructor assigns them again.
	 */
	protected int CUSTOM_iLineSpacing = 0;
	protected boolean CUSTOM_bLetterQuality = false;
	protected String CUSTOM_strJrnLineCharsList = null;
	protected int CUSTOM_iJrnLineWidth = 0;
	protected boolean CUSTOM_bJrnEmpty = false;
	protected boolean CUSTOM_bJrnNearEnd = false;
	protected int CUSTOM_iJrnCartridgeState = 0;
	protected int CUSTOM_iJrnCurrentCartridge = 0;
	protected String CUSTOM_strRecLineCharsList = null;
	protected int CUSTOM_iRecLineWidth = 0;
	protected int CUSTOM_iRecSidewaysMaxLines = 0;
	protected int CUSTOM_iRecSidewaysMaxChars = 0;
	protected String CUSTOM_strSlpLineCharsList = null;
	protected int CUSTOM_iSlpLineWidth = 0;
	protected boolean CUSTOM_bSlpEmpty = false;
	protected boolean CUSTOM_bSlpNearEnd = false;
	protected int CUSTOM_iSlpSidewaysMaxLines = 0;
	protected int CUSTOM_iSlpSidewaysMaxChars = 0;
	protected int CUSTOM_iSlpMaxLines = 0;
	protected int CUSTOM_iSlpLinesNearEndToEnd = 0;
	protected String CUSTOM_strSlpBarCodeRotationList = null;
	protected String CUSTOM_strSlpBitmapRotationList = null;
	protected int CUSTOM_iSlpPrintSide = 0;
	protected int CUSTOM_iSlpCartridgeState = 0;
	protected int CUSTOM_iSlpCurrentCartridge = 0;
	protected int CUSTOM_iCodePageCmd = 0;
	/**  Character code page command. */
	protected int CUSTOM_iCodePageMode = 1;
	/**  Character code page mode. */
	protected int CUSTOM_iCodePageModeID = 0;
	/**  Character code page mode ID. */
	protected int CUSTOM_iRotateMode = 1;
	protected int CUSTOM_iOrgRotateMode = 1;
	protected int CUSTOM_iBarcodeRotateMode = 0;
	protected int CUSTOM_iBitmapRotateMode = 0;
	/**
	 * Power state is volatile so a status-reading thread and a caller thread see each other's
	 * writes.
	 */
	protected volatile boolean CUSTOM_bPowerOn = false;
	/**
	 * These command arrays are static and zero-length until replaced elsewhere. Every instance
	 * shares whatever array is assigned last, so changing one affects all printers in the JVM.
	 */
	public static byte[] CMD_GETSTATUS = new byte[0];
	public static byte[] CMD_GETPSTATUS = new byte[0];
	public static byte[] CMD_GETPRNID = new byte[0];
	public static byte[] CMD_GETPRNID5 = new byte[0];
	public static byte[] CMD_GETPRNIDFF = new byte[0];
	public static byte[] CMD_GETCUSID = new byte[0];
	public static byte[] CMD_COMMON_GET_HEAD_WIDTH = new byte[0];
	/**
	 * The ID lists are static and start empty, so any lookup against them finds no match until
	 * they are filled.
	 */
	public static int[] LST_PRNID = new int[0];
	public static int[] LST_PRNID5 = new int[0];
	public static int[] LST_CUSID = new int[0];
	/**
	 * The code page table is null until assigned, so it must be checked before it is indexed or
	 * iterated.
	 */
	public static cuc024.cuc001[] LST_CODEPAGES = null;
	/**
	 * Event firing is volatile for the same cross-thread visibility as the power flag.
	 */
	protected volatile boolean CUSTOM_bFireEvent = false;
	protected boolean CUSTOM_bIdleEvent = false;
	protected String CUSTOM_strPortDescriptor = null;
	/** used to store printer total paper width */
	public static int CUSTOM_iPrnPaperWidth = 0;
	/** custom property if customer ID needs to be checked. */
	public static boolean CUSTOM_bCheckCustomerID = false;
	/** custom property if printer supports the ticket out status. */
	public static boolean CUSTOM_bPrnSuppStsTicketout = false;
	/** If Printer can turn On and OFF the Status Signal to Host */
	public static boolean CUSTOM_bPrnToStsSignal = false;
	/** custom configuration for customization mode. */
	public static cuc001 CUSTOM_bCustomizationMode = cuc001.NONE;
	/** Currently Selected Print Mode */
	public int CUSTOM_iCurrentPrintMode = 0;
	/** currently set width. */
	public int CUSTOM_iCurrentFontSizeW = 0;
	/** currently set height. */
	public int CUSTOM_iCurrentFontSizeH = 0;
	/** last status information. */
	public long LastStatus;
	/** counter of communication errors */
	public int counterNumCommError = 0;
	/** stores the text transaction data */
	protected Vector transactionPrint = new Vector();
	/** transaction mode enable flag */
	protected boolean bTransactionPrint = false;
	// #############################################################
	// IMPLEMENTATION VARIABLES FOR PRINTER OPERATIONS
	//
	//

	protected com.prilabex.cup001.cup004.cup002.cuc002 cPrinterFunctions = null;

	/**
	 * The Ethernet, USB and serial settings all start unset or at their initializer defaults. The
	 * constructor does not touch them, so they hold these values until configured elsewhere.
	 */
	protected String CUSTOM_PortETHAddress = "";
	protected int CUSTOM_PortETHPort = 9100;
	protected String CUSTOM_PortUSBId = "";
	protected String CUSTOM_PortCOMPort = "";
	protected int CUSTOM_PortCOMBaudRate = 0;
	protected int CUSTOM_PortCOMHandshake = 0;
	/**
	 * The serial format follows the data bits, parity, stop bits notation; "8N1" is eight data
	 * bits, no parity and one stop bit.
	 */
	protected String CUSTOM_PortCOMFormat = "8N1";
	protected int CUSTOM_PortCOMSettings = 0;
	protected String CUSTOM_strSupportSymbology = null;
	protected int CUSTOM_iCode128Type = 110;
	/**
	 * This field has no initializer and the constructor does not set it, so it is null until
	 * assigned.
	 */
	protected cuc010 CUSTOM_CurrentPrinterSetting;
	// #################################################################
	public boolean CUSTOM_bOutputPending = false;
	/* last error event */
	public ErrorEvent CUSTOM_eErrorEvent = null;
	/** flag that records that regular print happened **/
	protected boolean CUSTOM_bPrintNormalFlag = false;
	/** whether the OS is Windows **/
	public boolean CUSTOM_bIsWindowsOS = false;

	/**
	 * Field initializers run before this body, so any value set here replaces the one in the
	 * declaration list. Changing a default in the field list has no effect for fields that are
	 * assigned again here.
	 */
	public cuc002() {
		CUSTOM_bCapStatisticsReporting = false;
		CUSTOM_bCapUpdateStatistics = false;
		CUSTOM_iOutputID = 0;
		// This replaces the initializer value 0, so new instances report 998 and never 0.
		CUSTOM_iCapCharacterSet = 998;
		CUSTOM_bCapConcurrentJrnRec = false;
		CUSTOM_bCapConcurrentJrnSlp = false;
		CUSTOM_bCapConcurrentRecSlp = false;
		CUSTOM_bCapCoverSensor = false;
		CUSTOM_bCapMapCharacterSet = true;
		// Transaction printing is reported as supported even though the field initializer says
		// false.
		CUSTOM_bCapTransaction = true;
		CUSTOM_bCapJrnPresent = false;
		CUSTOM_bCapJrn2Color = false;
		CUSTOM_bCapJrnBold = false;
		CUSTOM_iCapJrnCartridgeSensor = 0;
		CUSTOM_iCapJrnColor = 0;
		CUSTOM_bCapJrnDhigh = false;
		CUSTOM_bCapJrnDwide = false;
		CUSTOM_bCapJrnDwideDhigh = false;
		CUSTOM_bCapJrnEmptySensor = false;
		CUSTOM_bCapJrnItalic = false;
		CUSTOM_bCapJrnNearEndSensor = false;
		CUSTOM_bCapJrnUnderline = false;
		// Only the receipt station is reported as present. The journal and slip capabilities above
		// and below stay false or 0, so they do not contradict this.
		CUSTOM_bCapRecPresent = true;
		CUSTOM_bCapRec2Color = false;
		CUSTOM_bCapRecBarCode = true;
		CUSTOM_bCapRecBitmap = true;
		CUSTOM_bCapRecBold = true;
		CUSTOM_iCapRecCartridgeSensor = 0;
		CUSTOM_iCapRecColor = 2;
		CUSTOM_bCapRecDhigh = true;
		CUSTOM_bCapRecDwide = true;
		CUSTOM_bCapRecDwideDhigh = true;
		CUSTOM_bCapRecEmptySensor = true;
		CUSTOM_bCapRecItalic = false;
		CUSTOM_bCapRecLeft90 = true;
		CUSTOM_bCapRecMarkFeed = false;
		CUSTOM_bCapRecNearEndSensor = true;
		CUSTOM_bCapRecPapercut = true;
		CUSTOM_bCapRecRight90 = true;
		CUSTOM_bCapRecRotate180 = true;
		CUSTOM_bCapRecStamp = true;
		CUSTOM_bCapRecUnderline = true;
		CUSTOM_bCapSlpPresent = false;
		CUSTOM_bCapSlpFullslip = false;
		CUSTOM_bCapSlp2Color = false;
		CUSTOM_bCapSlpBarCode = false;
		CUSTOM_bCapSlpBitmap = false;
		CUSTOM_bCapSlpBothSidesPrint = false;
		CUSTOM_iCapSlpCartridgeSensor = 0;
		CUSTOM_iCapSlpColor = 0;
		CUSTOM_bCapSlpBold = false;
		CUSTOM_bCapSlpDhigh = false;
		CUSTOM_bCapSlpDwide = false;
		CUSTOM_bCapSlpDwideDhigh = false;
		CUSTOM_bCapSlpEmptySensor = false;
		CUSTOM_bCapSlpItalic = false;
		CUSTOM_bCapSlpLeft90 = false;
		CUSTOM_bCapSlpNearEndSensor = false;
		CUSTOM_bCapSlpRight90 = false;
		CUSTOM_bCapSlpRotate180 = false;
		CUSTOM_bCapSlpUnderline = false;
		// The paper and jam states are boxed so that null stays distinct from true and false. Code
		// that reads them must check for null first, because unboxing null throws a
		// NullPointerException.
		CUSTOM_bRecEmpty = null;
		CUSTOM_bRecNearEnd = null;
		CUSTOM_bRecJam = null;
		CUSTOM_bRecTicketOut = false;
		pmodeInfo = new cuc020();
		CUSTOM_bCapCurrentPageMode = false;
		CUSTOM_bCapRecPageMode = false;
		CUSTOM_bCapSlpPageMode = false;
		CUSTOM_strCapPageModeArea = "";
		CUSTOM_strCapPageModePrintArea = "";
		CUSTOM_iCapPageModeDescriptor = 0;
		CUSTOM_lPageModeMaxPageLength = 0L;
		CUSTOM_iPageModeStation = 0;
		CUSTOM_iRecLinesToPaperCut = 0;
		CUSTOM_strRecBarCodeRotationList = "";
		CUSTOM_strRecBitmapRotationList = "";
		// All three stations start with the same cartridge state and with current cartridge 1,
		// even though only the receipt station is reported as present.
		CUSTOM_iRecCartridgeState = 268435456;
		CUSTOM_iRecCurrentCartridge = 1;
		CUSTOM_bAsyncMode = false;
		CUSTOM_iCartridgeNotify = 0;
		CUSTOM_iCharacterSetIndex = 0;
		CUSTOM_bCoverOpen = false;
		CUSTOM_iErrorLevel = 1;
		// The error station starts at 2 here, not at the 0 given in the declaration.
		CUSTOM_iErrorStation = 2;
		CUSTOM_strErrorString = "";
		CUSTOM_strFontTypefaceList = "";
		// Idle notification starts on here, although the field initializer sets it to false.
		CUSTOM_bFlagWhenIdle = true;
		CUSTOM_bMapCharacterSet = false;
		CUSTOM_iMapMode = 1;
		CUSTOM_iRotateSpecial = 1;
		CUSTOM_strJrnLineCharsList = "";
		CUSTOM_iJrnLineWidth = 0;
		CUSTOM_bJrnEmpty = false;
		CUSTOM_bJrnNearEnd = false;
		CUSTOM_iJrnCartridgeState = 268435456;
		CUSTOM_iJrnCurrentCartridge = 1;
		CUSTOM_strSlpLineCharsList = "";
		CUSTOM_iSlpLineWidth = 0;
		CUSTOM_bSlpEmpty = false;
		CUSTOM_bSlpNearEnd = false;
		CUSTOM_iSlpSidewaysMaxLines = 0;
		CUSTOM_iSlpSidewaysMaxChars = 0;
		CUSTOM_iSlpMaxLines = 0;
		CUSTOM_iSlpLinesNearEndToEnd = 0;
		CUSTOM_iSlpPrintSide = 0;
		CUSTOM_iSlpCartridgeState = 268435456;
		CUSTOM_iSlpCurrentCartridge = 1;
		LastStatus = 0;
		String strOS;
		// The OS name is lowercased before the match, so "Windows 10" and "WINDOWS" both set the
		// Windows flag. Any name without "window" in it clears the flag.
		if ((strOS = System.getProperty("os.name")).toLowerCase().indexOf("window") != -1) {
			CUSTOM_bIsWindowsOS = true;
		} else {
			CUSTOM_bIsWindowsOS = false;
		}
	}

	/**
	 * Custom enum defining run-time configuration mode of printer. NONE : when
	 * no exclusive Bill printer functionality present.
	 */
	public enum cuc001 {
		/**
		 * NONE is the only constant, so the static customization mode can only ever hold NONE or
		 * null.
		 */
		NONE
	}

}
