package com.prilabex.cup001.cup004;
import java.util.Vector;
import jpos.events.ErrorEvent;
import jpos.services.POSPrinterService114;
import java.util.ArrayList;
import java.util.List;
import jpos.JposException;
import java.util.StringTokenizer;
import jpos.BaseControl;
import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;
import jpos.JposConst;
import jpos.services.EventCallbacks;
import java.awt.Dimension;
import jpos.POSPrinterConst;
import jpos.services.POSPrinterService12;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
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
import static jpos.JposConst.JPOS_E_NOEXIST;
import static jpos.JposConst.JPOS_E_EXTENDED;
import static jpos.POSPrinterConst.JPOS_EPTR_BADFORMAT;
import static jpos.POSPrinterConst.PTR_BC_LEFT;
import static jpos.POSPrinterConst.PTR_BC_CENTER;
import static jpos.POSPrinterConst.PTR_BC_RIGHT;
import static jpos.POSPrinterConst.PTR_BCS_EAN128;
import static jpos.POSPrinterConst.PTR_BCS_Code128;
import static jpos.POSPrinterConst.PTR_BCS_Code128_Parsed;

// Base POS printer service: port opening, claim, health check, direct I/O,
// logo and bitmap storage, and transaction printing.
/**
 * Implementation class of the PosPrinter JavaPOS. This class is the responsible
 * to implement the interface methods of JavaPOS.
 *
 * Abstract POSPrinter service base. cPrinterFunctions starts null and must be assigned before
 * setSpecificProperties or setJposSetting runs. setSpecificProperties must also run first, because
 * it creates CUSTOM_CurrentPrinterSetting and fills LST_CODEPAGES, CUSTOM_iRecLineWidth and
 * CUSTOM_iLineSpacing, all of which setJposSetting reads.
 *
 * Abstract base for the POS printer services. The capability flags default to false, except
 * character-set mapping, which defaults to true. Those flags decide which escape sequences
 * checkReceiptESC accepts.
 *
 * Abstract base for printer services: it keeps the printer property values in the CUSTOM_ fields
 * and answers the property getters and setters from them. Subclasses fill in the capability
 * fields, which stay false or 0 until they do.
 *
 * Class BasePrinterService [BaseJposService 的子類別]
 * 實作打印功能的相關屬性與方法
 *
 * 主要功能：提供 POSPrinterService114 規範中收據 (Rec) 與日誌 (Jrn) 列印屬性的存取
 *
 * Base printer service for the POSPrinterService114 interface. Only the receipt station is driven
 * here: every journal and slip property and every slip-only method checks the device state and
 * then always throws JPOS_E_ILLEGAL.
 *
 * This is the base printer service. Every print method shown accepts only the receipt station.
 *
 * Abstract base for the printer service: turns image files or buffers into printer raster data and
 * prints barcodes. Output goes to a transaction buffer, the async queue or the port.
 *
 * Abstract base for printer services: keeps the port settings read from the JPOS entry, page-mode
 * position state, and the barcode and status helpers shared by subclasses.
 *
 * 實做JPOS 1.14 的java Methods
 *
 * Base printer service. Page mode is served only for the receipt station. pmodeInfo holds
 * positions and the print area in dots, and the getters and setters convert to and from map mode
 * units.
 *
 * <B><I>'BasePrinterService</I></B> is the base layer of the JavaPOS printer service
 */
public abstract class BasePrinterService extends BaseJposService
		implements com.prilabex.cup001.cup001.cup001.InputErrorListener, com.prilabex.cup001.cup001.cup001.OutputEmptyListener,
		com.prilabex.cup001.cup001.cup001.OutputErrorListener, com.prilabex.cup001.cup001.cup001.ThreadStatusListener,
		POSPrinterService114 {
	/**
	 * Each style is a single bit with its own power of two, so styles can be combined with | and
	 * tested with &; for example PMODE_BOLD_ON | PMODE_UNDERLINE_ON is 136.
	 */
	public static final int PMODE_FONTB = 1; /**<  Font B  */
	public static final int PMODE_STRIKETHROUGH_ON = 2; /**<  Strike through */
	public static final int PMODE_BOLD_ON = 8; /**<  Bold  */
	public static final int PMODE_DOUBLE_H = 16; /**<  Double high  */
	public static final int PMODE_DOUBLE_W = 32; /**<  Double wide  */
	public static final int PMODE_ITALIC_ON = 64; /**<  Italic  */
	public static final int PMODE_UNDERLINE_ON = 128; /**<  Underline  */
	public static final int DIRECTIO_CMD_SYNCASYNC = 1; /**<  direct I/O command, synchronous or asynchronous  */
	public static final int DIRECTIO_CMD_ONLYSYNC = 2; /**<  direct I/O command, synchronous only  */
	public static final int NUMMAXRETRYBEFOREPOWEROFF = 1; /**< number of max retry before producing power-off. */
	/**
	 * Both logo buffers stay null until set, so code that prints them must allow for null.
	 * Null means no logo is stored. The tL and bL sequences are then rejected.
	 * Each holds either converted bitmap bytes or filtered text bytes, depending on which path
	 * setLogo took.
	 */
	public byte[] logosTOP = null;
	public byte[] logosBOTTOM = null;
	/** Status */
	public static byte[][] RetStat = new byte[3][16];
	/**
	 * Static and volatile, so there is one flag for the whole JVM and a write from one thread is
	 * visible to readers on other threads. RetStat above is static too: a single 3 by 16 byte
	 * table shared by every instance.
	 */
	public static volatile boolean NeedStat = false;
	public byte tempstat = 0x00;
	public byte tempstat1 = 0x00;

	/** ---------------------------------------------------JPOS 1.14------------------------------------ */
	/**  Printer alignment. */
	/**
	 * Static, so every instance shares it; line-mode barcode printing overwrites it with the last
	 * justification passed.
	 */
	// class variables
	//justification
	public static int align = 0;

	/**
	 * This flag is static, so it is shared by every instance in the JVM. Setting it through one
	 * printer object changes it for all of them.
	 * Static, so it is shared by every instance. This class only ever sets it to true, on a
	 * successful enable.
	 */
	public static boolean Intializeenable = false;

	/** Whether the port is open. */
	/**
	 * Static, so every instance of this service shares one open flag. openPort returns this value
	 * and claim loops on it.
	 */
	//printer device access
	public static boolean PortOpen = false;
	/** Set to true when Chk_ValidPI succeeds */
	public boolean state = false;
	/**
	 * From here down to the character set index, each Javadoc describes the field declared just
	 * above it. Javadoc tooling and IDEs attach it to the field below, so read the text against
	 * the field above.
	 */
	// Basic JavaPOS variables
	// -----------------------
	protected boolean CUSTOM_bCapStatisticsReporting = false;
	/** Specifies whether statistics reporting is supported. */
	protected boolean CUSTOM_bCapUpdateStatistics = false;
	/** Specifies whether updating statistics is supported. */
	// Implement POSPrinterService114 interface
	// General
	protected int CUSTOM_iOutputID = 0;
	/** current output ID */
	/** Index of async output */
	/** Indicates the ID number of the completed asynchronous output. */
	// POSPrinter class variables
	// -------------------------
	protected int CUSTOM_iCapCharacterSet = 0;
	/** Specifies which character sets are supported; see Character Set property. */
	protected boolean CUSTOM_bCapConcurrentJrnRec = false;
	/** Reports whether printing to the journal station at the same time as printing to the receipt station is supported. */
	protected boolean CUSTOM_bCapConcurrentJrnSlp = false;
	/** Reports whether printing to the journal station at the same time as printing to the slip station is supported. */
	protected boolean CUSTOM_bCapConcurrentRecSlp = false;
	/** Reports whether printing to the receipt station at the same time as printing to the slip station is supported. */
	protected boolean CUSTOM_bCapCoverSensor = false;
	/** Printer has cover sensor */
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
	//================= Declaration of the variables begin =================
	/** 描述 : 宣告 RecPresent 的狀態
	 *
	 */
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
	/** Printer has receipt empty sensor */
	/** Indicates whether the printer reports a receipt empty state. */
	protected boolean CUSTOM_bCapRecItalic = false;
	/** Indicates whether the italic attribute can be set for the characters. */
	protected boolean CUSTOM_bCapRecLeft90 = false;
	/**
	 * Both sideways getters return 0 when it is false. When it is true, the lines getter returns 1
	 * and the chars getter returns the stored maximum character count.
	 */
	/** Indicates whether the print device can rotate data by 90 degrees to the left. */
	protected boolean CUSTOM_bCapRecMarkFeed = false;
	/** Indicates whether the receipt station supports mark feed. */
	protected boolean CUSTOM_bCapRecNearEndSensor = false;
	/** Printer has receipt near end sensor */
	/** Indicates whether a near end receipt sensor exists. */
	// Specific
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
	/**
	 * (1)沒紙=>True (2)還有=>False；Null 時 getRecEmpty() 回傳 false
	 * Null means the state is not known yet, and the pre-print check then skips it; only an
	 * explicit true blocks printing.
	 */
	/** Receipt empty */
	/** Receipt empty state. */
	protected Boolean CUSTOM_bRecNearEnd = null;
	/**
	 * (1)近底=>True (2)安全=>False；Null 時 getRecNearEnd() 回傳 false
	 */
	/** Receipt near end */
	/** Receipt near end state. */
	public Boolean CUSTOM_bRecJam = null;
	/** Receipt paper jam */
	/** Indicates whether an error has occurred in the receipt station with jam error */
	protected boolean CUSTOM_bRecTicketOut = false;
	/** Ticket out in the exit port */
	/** Receipt ticket out state. */
	public int CUSTOM_lastPaperStatus = POSPrinterConst.PTR_SUE_REC_PAPEROK;
	/** last paper status */
	/** last reported paper status */
	protected PageModeInfo pmodeInfo = new PageModeInfo();
	//pageMode info
	/**holds page mode values */
	/** manage Page mode information */
	/** page mode information */
	protected boolean CUSTOM_bCapCurrentPageMode = false;
	/**Concurrent page mode capability*/
	/**
	 * Page mode is reported as unsupported on both receipt and slip, and the constructor keeps it
	 * that way.
	 */
	//capRecPageMode
	protected boolean CUSTOM_bCapRecPageMode = false;
	/**Receipt page mode capability*/
	/** Capability of Page Mode */
	/** page mode supported on receipt */
	//capSlpPageMode
	protected boolean CUSTOM_bCapSlpPageMode = false;
	/**Slip page mode capability*/
	/** page mode supported on slip */
	//pageModeArea
	protected String CUSTOM_strCapPageModeArea = "";
	/**Page mode area as "width,height" in map mode units */
	/** Page Mode Area */
	/** page mode area */
	//pageModePrintArea
	protected String CUSTOM_strCapPageModePrintArea = "";
	/**Page mode print area as "left,top,width,height" in map mode units */
	/** Page Mode Print Area */
	/** page mode print area */
	//pageModeDescriptor
	protected int CUSTOM_iCapPageModeDescriptor = 0;
	/**printer pageMode Descriptor */
	/** page mode descriptor */
	// pageModeMaxPageLength
	protected long CUSTOM_lPageModeMaxPageLength = 0;
	/**Maximum page mode page length in dots*/
	/** Maximum length of print area */
	protected int CUSTOM_iPageModeStation = 0;
	/**Station chosen for current pageMode. PTR_S_RECEIPT=2*/
	/** Page Mode Station */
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
	//异步服务状态
	protected boolean CUSTOM_bAsyncMode = false;
	/**
	 * Chooses between queueing output for the async worker and writing it directly to the port. It
	 * also decides whether cutPaper runs the synchronous verify step.
	 * Asynchronous output mode
	 */
	/** Status of operation Sync/Async(False/True) */
	/** Specifies whether async methods are to be called in asynchronous mode. */
	protected int CUSTOM_iCartridgeNotify = 0;
	/**  Notify the application of any cartridge removal. */
	protected String CUSTOM_strCharacterSetList = null;
	/**
	 * Two methods write this index. setSpecificProperties stores a position in LST_CODEPAGES, and
	 * setCharacterSet stores a position in the CodePages.cum002 table, so its meaning follows
	 * whichever of them ran last.
	 */
	protected int CUSTOM_iCharacterSetIndex = 0;
	/** Default character set for journal and receipt */
	/**  Character Set Index */
	public boolean CUSTOM_bCoverOpen = false;
	/** TRUE if Cover is open */
	/**  Reports the open/closed state of the cover. */
	public int CUSTOM_iErrorLevel = 1;
	/**
	 * Starts at 1 and is only read in this class. The error station and error string stay at 0 and
	 * null until another class writes them.
	 * ErrorLevel: 1 none, 2 recoverable
	 */
	/**  The current error level */
	public int CUSTOM_iErrorStation = 0;
	/** Station that has an error PTR_S_* */
	/**  The station where the error occurred. */
	public String CUSTOM_strErrorString = null;
	/** Text of last error */
	/**  The supplementary error message. */
	protected String CUSTOM_strFontTypefaceList = null;
	/**  A list of available font typefaces that can be printed. */
	public boolean CUSTOM_bFlagWhenIdle = false;
	/** Kind of errors that will fire an output complete event */
	/**  Turns notification of idle state on or off . */
	protected boolean CUSTOM_bMapCharacterSet = false;
	/**  Turns character set mapping on or off . */
	protected int CUSTOM_iMapMode = 0;
	/** Map mode: 1 dots, 2 twips, 3 English, 4 metric */
	/**  Specifies the units to be used for printer mapping operations. */
	protected int CUSTOM_iRotateSpecial = 0;
	/** Rotate image 90 degrees for graphics and barcodes */
	/**  Special characters used to control rotated printing. */
	//要使用的字体样式
	protected int CUSTOM_iFontArrayPosition = 0;
	/** Position of the current font in the printer's font table */
	/**font array position depending on which font size is active*/
	/**
	 * The fields from here to the code page command get their defaults only from
	 * these initializers unless the constructor assigns them again.
	 */
	/** Line spacing in DOTS (not Mapmode) */
	/**line spacing*/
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
	/**
	 * setJposSetting sets both journal cartridge values to 268435456. The journal cartridge
	 * getters throw JPOS_E_ILLEGAL before they would read them.
	 */
	protected int CUSTOM_iJrnCartridgeState = 0;
	protected int CUSTOM_iJrnCurrentCartridge = 0;
	/**List of characters per receipt line*/
	//recLineCharsList
	protected String CUSTOM_strRecLineCharsList = null;
	/**Receipt line width*/
	protected int CUSTOM_iRecLineWidth = 0;
	/**
	 * setSpecificProperties sets this to 78 and its character counterpart to 24. The character
	 * getter returns its field only when left rotation is supported.
	 */
	protected int CUSTOM_iRecSidewaysMaxLines = 0;
	/**Maximum number of characters printed received per line when printing in sideways printing mode*/
	protected int CUSTOM_iRecSidewaysMaxChars = 0;
	/**
	 * The slip fields here and below are only ever reset, by the constructor and by
	 * setJposSetting. Once the state checks pass, every slip property getter and setter throws
	 * JPOS_E_ILLEGAL, so none of these values is ever reported.
	 */
	protected String CUSTOM_strSlpLineCharsList = null;
	protected int CUSTOM_iSlpLineWidth = 0;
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
	protected int CUSTOM_iSlpLinesNearEndToEnd = 0;
	protected String CUSTOM_strSlpBarCodeRotationList = null;
	protected String CUSTOM_strSlpBitmapRotationList = null;
	protected int CUSTOM_iSlpPrintSide = 0;
	protected int CUSTOM_iSlpCartridgeState = 0;
	protected int CUSTOM_iSlpCurrentCartridge = 0;
	//使用的代码页命令
	protected int CUSTOM_iCodePageCmd = 0;
	/**  Character code page command. */
	//代码页处理方式
	protected int CUSTOM_iCodePageMode = 1;
	/**  Character code page mode. */
	//识别打印机内部代码表识别要使用的内码id
	protected int CUSTOM_iCodePageModeID = 0;
	/**  Character code page mode ID. */
	//打印机的回转状态(默认：纵向)
	protected int CUSTOM_iRotateMode = 1;
	protected int CUSTOM_iOrgRotateMode = 1;
	protected int CUSTOM_iBarcodeRotateMode = 0;
	protected int CUSTOM_iBitmapRotateMode = 0;
	/**
	 * Power state is volatile so a status-reading thread and a caller thread see each other's
	 * writes.
	 * Read only under advanced power reporting, to tell "offline" (2003) from "off" (2002).
	 */
	/** Set true if the power is on */
	protected volatile boolean CUSTOM_bPowerOn = false;
	/**
	 * These command arrays are static and zero-length until replaced elsewhere. Every instance
	 * shares whatever array is assigned last, so changing one affects all printers in the JVM.
	 * These are static, so every instance shares them. They stay empty until the first call to
	 * setSpecificProperties, and each later call overwrites them. The same holds for the LST_
	 * arrays and the static fields below.
	 */
	public static byte[] CMD_GETSTATUS = new byte[0];
	public static byte[] CMD_GETPSTATUS = new byte[0];
	public static byte[] CMD_GETPRNID = new byte[0];
	public static byte[] CMD_GETPRNID5 = new byte[0];
	public static byte[] CMD_GETPRNIDFF = new byte[0];
	public static byte[] CMD_GETCUSID = new byte[0];
	public static byte[] CMD_COMMON_GET_HEAD_WIDTH = new byte[0];
	/**
	 * Filled from cPrinterFunctions.getPrinterIds(). Chk_ValidPI and Chk_ValidPI_Dummy check the
	 * ID they read through the port's isKnownPrinterId, not by reading this array in this class.
	 */
	public static int[] LST_PRNID = new int[0];
	/** LIST OF Printer's ID TO CHECK */
	/**printer IDs; when not empty a second port is opened as well*/
	public static int[] LST_PRNID5 = new int[0];
	/**
	 * Filled from cPrinterFunctions.getCustomerIds(). Chk_ValidPI checks a customer ID only when
	 * CUSTOM_bCheckCustomerID is true.
	 */
	public static int[] LST_CUSID = new int[0];
	public static CodePages.CodePage[] LST_CODEPAGES = null;
	/** Fire events if it is set. */
	protected volatile boolean CUSTOM_bFireEvent = false;
	/**
	 * Records that a PTR_SUE_IDLE event is already queued. setState and setFlagWhenIdle therefore
	 * queue at most one, until fireStatusUpdateEvent clears this when it delivers an event with
	 * status 1001.
	 */
	protected boolean CUSTOM_bIdleEvent = false;
	/**
	 * Key passed to DeviceRegistry.acquire in openPort. readJposEntry builds it from a port-type
	 * prefix plus the port identifier: COM_ plus the COM port, USB_ or USBVP_ plus the USB ID, or
	 * ETH_ plus the address and, when ethPort parses, an underscore and the port number, as in
	 * ETH_<address>_9100.
	 */
	protected String CUSTOM_strPortDescriptor = null;
	/** used to store printer total paper width */
	/** paper width in dots */
	public static int CUSTOM_iPrnPaperWidth = 0;
	/** custom property if customer ID needs to be checked. */
	/** Validate the customer ID in Chk_ValidPI */
	public static boolean CUSTOM_bCheckCustomerID = false;
	/** custom property if printer supports the ticket out status. */
	public static boolean CUSTOM_bPrnSuppStsTicketout = false;
	/** If Printer can turn On and OFF the Status Signal to Host */
	/** Report ticket out status events */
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
	/** Last status word received from the printer */
	public long LastStatus;
	/** counter of communication errors */
	/** Number of consecutive communication errors */
	public int counterNumCommError = 0;
	/** stores the text transaction data */
	/**
	 * Print data buffered while bTransactionPrint is true, one byte array per call, in call order.
	 * While bTransactionPrint is true, this holds converted byte[] buffers instead of sending
	 * them.
	 * While bTransactionPrint is set, printBarCode appends each job's bytes here instead of
	 * sending them.
	 */
	//事务打印
	/** Collects print jobs while transaction printing is active */
	protected Vector transactionPrint = new Vector();
	/** transaction mode enable flag */
	/** manage buffer print and batch print functions */
	protected boolean bTransactionPrint = false;
	// #############################################################
	// IMPLEMENTATION VARIABLES FOR PRINTER OPERATIONS
	//
	//

	/**
	 * Must be assigned before getRecLineChars() runs on a service with a receipt station.
	 * 列印機控制函式物件，用於查詢字型設定
	 * Model-specific command builder chosen in open() from CUSTOM_strPrinterModel. It stays null
	 * until open() succeeds.
	 */
	/* current printer functions */
	//native command set info
	/**printer command set functions currently loaded*/
	/** <I><B>ECR Printer Layer </B></I> */
	protected com.prilabex.cup001.cup004.cup002.PrinterCommandSet cPrinterFunctions = null;

	/**
	 * Port settings read from the JPOS entry. readJposEntry fills only the group that matches the
	 * port type. A property that is missing or does not parse keeps the default shown here, such
	 * as port 9100 or format 8N1.
	 */
	protected String CUSTOM_PortETHAddress = "";
	protected int CUSTOM_PortETHPort = 9100;
	protected String CUSTOM_PortUSBId = "";
	protected String CUSTOM_PortCOMPort = "";
	protected int CUSTOM_PortCOMBaudRate = 0;
	protected int CUSTOM_PortCOMHandshake = 0;
	protected String CUSTOM_PortCOMFormat = "8N1";
	protected int CUSTOM_PortCOMSettings = 0;
	//元素值是指与命令值相对应的字符
	/** Supported symbologies */
	protected String CUSTOM_strSupportSymbology = null;
	/**
	 * actualPrintBarcodeWithESCPOSCommands adds a {A, {B or {C prefix from this value only when it
	 * is 0, 1 or 2. With the default 110 the switch falls to its default case and no prefix is
	 * added.
	 */
	protected int CUSTOM_iCode128Type = 110;
	/**
	 * This field has no initializer and the constructor does not set it, so it is null until
	 * assigned.
	 * This is never assigned here. The line height, spacing and width getters dereference it, so
	 * it must be set before they are called.
	 */
	/** Current printer Settings */
	/**Current active SetMapMode, SetPrintArea, SetLineSpace, PrinterWidth*/
	protected PrinterSetting CUSTOM_CurrentPrinterSetting;
	// #################################################################
	/** Output pending after an error in asynchronous mode */
	public boolean CUSTOM_bOutputPending = false;
	/* last error event */
	/** Last error event fired */
	public ErrorEvent CUSTOM_eErrorEvent = null;
	/** flag that records that regular print happened **/
	protected boolean CUSTOM_bPrintNormalFlag = false;
	/** whether the OS is Windows **/
	public boolean CUSTOM_bIsWindowsOS = false;

	/**
	 * Sets every property to its pre-open default. Several values differ from the field
	 * initializers and are overwritten again by setJposSetting during open(). For example,
	 * CUSTOM_bCapTransaction and CUSTOM_bCapRecPresent become true here, and CUSTOM_bFlagWhenIdle
	 * is true here but false once open has run.
	 */
	public BasePrinterService() {
		CUSTOM_bCapStatisticsReporting = false;
		CUSTOM_bCapUpdateStatistics = false;
		CUSTOM_iOutputID = 0;
		// 998 is one of the two IDs, with 999, that setCharacterSet and setSpecificProperties
		// accept without looking them up in the code-page table.
		CUSTOM_iCapCharacterSet = 998;
		CUSTOM_bCapConcurrentJrnRec = false;
		CUSTOM_bCapConcurrentJrnSlp = false;
		CUSTOM_bCapConcurrentRecSlp = false;
		CUSTOM_bCapCoverSensor = false;
		CUSTOM_bCapMapCharacterSet = true;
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
		CUSTOM_bCapRecPresent = true;
		CUSTOM_bCapRec2Color = false;
		CUSTOM_bCapRecBarCode = true;
		CUSTOM_bCapRecBitmap = true;
		CUSTOM_bCapRecBold = true;
		CUSTOM_iCapRecCartridgeSensor = 0;
		// CUSTOM_iCapRecColor is 2 only until open. setJposSetting replaces it with 1, which is
		// what getCapRecColor reports afterwards.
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
		CUSTOM_bRecEmpty = null;
		CUSTOM_bRecNearEnd = null;
		CUSTOM_bRecJam = null;
		CUSTOM_bRecTicketOut = false;
		pmodeInfo = new PageModeInfo();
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
		CUSTOM_iRecCartridgeState = 268435456;
		CUSTOM_iRecCurrentCartridge = 1;
		CUSTOM_bAsyncMode = false;
		CUSTOM_iCartridgeNotify = 0;
		CUSTOM_iCharacterSetIndex = 0;
		CUSTOM_bCoverOpen = false;
		CUSTOM_iErrorLevel = 1;
		// The error station starts at 2, the only station validateData accepts.
		// setCommonProperties resets it to 0 during open() and setJposSetting sets it back to 2.
		CUSTOM_iErrorStation = 2;
		CUSTOM_strErrorString = "";
		CUSTOM_strFontTypefaceList = "";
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
		// The OS name is lower-cased before the search, so any name containing "window" (for
		// example "Windows 11") sets the flag. getBitmapDimension and getBitmapData use it to
		// build a File from the whole URI on Windows and from uri.getPath() elsewhere.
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
		NONE
	}

	//--------------------------------------------------------------------------------
	/**
	Method to set the class variables for a POSPrinter
	**/
	//--------------------------------------------------------------------------------
	protected void setSpecificProperties()
	{
		//----------------------------------------------------------------------------------------------
		// Read the necessary properties in the instance variable of the class
		//----------------------------------------------------------------------------------------------
		CUSTOM_strPhysicalDeviceDescription = cPrinterFunctions.getPhysicalDeviceDescription();
		// Copies model data from cPrinterFunctions into the property fields, in an order that
		// later steps rely on. The PrinterSetting object exists before cPrinterFunctions.cum001
		// fills it, and the font position is read before cum001(int) uses it for the line spacing.
		// LST_CODEPAGES is built before the DefCodePage check and the code-page lookup read it.
		// The method also overwrites the static command arrays, ID lists and paper-width fields.
		CUSTOM_strDeviceServiceDescription = cPrinterFunctions.getDeviceServiceDescription();
		CUSTOM_strPhysicalDeviceName = cPrinterFunctions.getPhysicalDeviceName();
		// The suffix from com.prilabex.Version is appended after one space, and only when it is
		// non-empty; otherwise the description stays as the command set returned it.
		com.prilabex.Version jposOCX = new com.prilabex.Version();
		CUSTOM_iDeviceServiceVersion = jposOCX.getVersionCode();
		
		// Append specific device description to general device description
		if( jposOCX.getSuffix().length() != 0 )
			CUSTOM_strPhysicalDeviceDescription = CUSTOM_strPhysicalDeviceDescription + " " + jposOCX.getSuffix();

		//----------------------
		// POS control standards
		//----------------------
		CUSTOM_CurrentPrinterSetting = new PrinterSetting();

		// Hands the new setting object to the command set before anything reads it. setJposSetting
		// configures this same object later, and the getters and print paths read it through
		// CUSTOM_CurrentPrinterSetting.
		cPrinterFunctions.cum001(CUSTOM_CurrentPrinterSetting);

		// A starting index from CodePages.cum001(). The code-page lookup further down replaces it
		// only when the final code-page ID is found in LST_CODEPAGES.
		CUSTOM_iCharacterSetIndex = CodePages.cum001();
		CUSTOM_iFontArrayPosition = cPrinterFunctions.getFontArrayPosition();
		// A provisional value. The spacing is recomputed near the end of this method from the font
		// entry for the chosen code page, once CUSTOM_iCodePageModeID is final.
		CUSTOM_iLineSpacing = 32;

		//----------------------------
		// POSPrinter service standard
		//----------------------------

		CUSTOM_iRecLineWidth = cPrinterFunctions.getPaperWidth();
		// Chk_ValidPI_Dummy may replace this list, the line width and the paper width later, when
		// the printer reports a head width that cPrinterFunctions.cum002 accepts.
		CUSTOM_strRecLineCharsList = cPrinterFunctions.getRecLineCharsList();
		CUSTOM_iRecLinesToPaperCut = cPrinterFunctions.getRecLinesToPaperCut();

		// XMLにNumLFBeforeCutが存在する場合は可変にする
		if( CUSTOM_iNumLFBeforeCut >= 0 )
		{
			// Zero counts as set and replaces the printer's value. Only a negative
			// CUSTOM_iNumLFBeforeCut keeps the result of getRecLinesToPaperCut.
			CUSTOM_iRecLinesToPaperCut = CUSTOM_iNumLFBeforeCut;
			com.prilabex.cup001.cuc008.cum003("[setSpecificProperties] RecLinesToPaperCut Set to " + CUSTOM_iNumLFBeforeCut + " from XML");
		}

		// Fixed sideways limits. getRecSidewaysMaxChars returns the 24 when left rotation is
		// supported, and setJposSetting passes the same 24 to the setting object together with the
		// line width and spacing.
		CUSTOM_iRecSidewaysMaxChars = 24;
		CUSTOM_iRecSidewaysMaxLines = 78;
		CUSTOM_iMapMode = 1;

		// Page Mode
		CUSTOM_bCapRecPageMode = cPrinterFunctions.isPageModeSupported();
		// Page-mode support and limits come from the command set. CUSTOM_lPageModeMaxPageLength
		// later caps top plus height in setPageModePrintArea and supplies the second number of
		// getPageModeArea.
		CUSTOM_lPageModeMaxPageLength = cPrinterFunctions.cum061();
		CUSTOM_iCapPageModeDescriptor = cPrinterFunctions.getPageModeDescriptor();
		// Clearing the station makes every page-mode setter and pageModePrint reject calls until
		// setPageModeStation(PTR_S_RECEIPT) runs again. The fresh PageModeInfo below drops any
		// position or area left from an earlier open.
		CUSTOM_iPageModeStation = 0;
		CUSTOM_strCapPageModeArea = "";
		CUSTOM_strCapPageModePrintArea = "";
		CUSTOM_bCapCurrentPageMode = false;
		pmodeInfo = new PageModeInfo();

		// Command getting
		CMD_GETSTATUS = cPrinterFunctions.getStatusCommand();
		// The commands and ID lists are static, so opening a second instance with a different
		// model replaces them for the first instance too.
		CMD_GETPSTATUS = cPrinterFunctions.getPrinterStatusCommand();
		CMD_GETPRNID = cPrinterFunctions.getPrinterIdCommand();
		CMD_GETPRNID5 = cPrinterFunctions.getPrinterId5Command();
		CMD_GETPRNIDFF = cPrinterFunctions.getPrinterIdFFCommand();
		CMD_GETCUSID = cPrinterFunctions.getCustomerIdCommand();
		CMD_COMMON_GET_HEAD_WIDTH = cPrinterFunctions.getHeadWidthCommand();

		// An empty LST_PRNID5 skips the second ID check in Chk_ValidPI and Chk_ValidPI_Dummy. A
		// non-empty one makes both of them read a second ID through readPrinterId5.
		LST_PRNID = cPrinterFunctions.getPrinterIds();
		LST_PRNID5 = cPrinterFunctions.getPrinterIds5();
		LST_CUSID = cPrinterFunctions.getCustomerIds();

		// LST_CODEPAGES のセット
		List<CodePages.CodePage> LST_TEMP_CODEPAGES = new ArrayList<CodePages.CodePage>();
		// The code-page list follows the order in which getCodePages returns codes, not the order of the
		// table. A code with no table match is dropped without a log, and a code that getCodePages lists
		// twice is added twice. Because of the break, the first table entry with a matching cum003
		// wins.
		for( int j = 0; j < cPrinterFunctions.getCodePages().length; j++ ){
			int CodePage = cPrinterFunctions.getCodePages()[j];
			for( int i = 0; i < CodePages.cum002().length; i++ ){
				if( CodePage ==  CodePages.cum002()[i].cum003 ){
					LST_TEMP_CODEPAGES.add( CodePages.cum002()[i] );
					break;
				}
			}
		}

		// Copied into a plain array of exactly the matched size. If no code matched, LST_CODEPAGES
		// is an empty array rather than null, and both lookups below simply find nothing.
		LST_CODEPAGES = new CodePages.CodePage[LST_TEMP_CODEPAGES.size()];
		for( int i = 0; i < LST_TEMP_CODEPAGES.size(); i++ ){
			LST_CODEPAGES[i] = LST_TEMP_CODEPAGES.get(i);
		}

		// Defaults used whenever the final ID is not found below: mode 1 and command 0. The ID
		// itself then starts as the command set's own default.
		CUSTOM_iCodePageCmd = 0;
		CUSTOM_iCodePageMode = 1;
		CUSTOM_iCodePageModeID = 0;
		CUSTOM_iCodePageModeID = cPrinterFunctions.getCodePageModeId();

		// XMLにDefCodePageが存在する場合は可変にする
		if( CUSTOM_iDefCodePage >= 0 ){
			// DefCodePage が LST_CODEPAGES内に存在するかチェック
			boolean bCodePageExist = false;
			// DefCodePage from the JPOS entry is used only when the printer lists that code page;
			// otherwise the command set's default stays and nothing is logged. For example,
			// DefCodePage 850 is ignored unless some LST_CODEPAGES entry has cum003 equal to 850.
			for( int i = 0, nLen = LST_CODEPAGES.length; i < nLen; i++ ){
				if( CUSTOM_iDefCodePage == LST_CODEPAGES[i].cum003 ){			// 文字コード
					bCodePageExist = true;
					break;
				}
			}

			if( bCodePageExist ){
				CUSTOM_iCodePageModeID = CUSTOM_iDefCodePage;
				com.prilabex.cup001.cuc008.cum003("[setSpecificProperties] CodePageModeID Set to " + CUSTOM_iCodePageModeID + " from XML");
			}
		}

		// For 999 and 998, and for any ID not found in LST_CODEPAGES, CUSTOM_iCodePageMode stays 1
		// and CUSTOM_iCodePageCmd stays 0. CUSTOM_iCharacterSetIndex then keeps the value from
		// CodePages.cum001().
		if( CUSTOM_iCodePageModeID != 999 && CUSTOM_iCodePageModeID != 998 ){
			for( int i = 0, nLen = LST_CODEPAGES.length; i < nLen; i++ ){
				if( CUSTOM_iCodePageModeID == LST_CODEPAGES[i].cum003 ){		// 文字コード
					CUSTOM_iCodePageMode = LST_CODEPAGES[i].cum001;
					CUSTOM_iCodePageCmd = LST_CODEPAGES[i].cum002;
					// This index points into LST_CODEPAGES, not into the CodePages.cum002() table the
					// entries came from.
					CUSTOM_iCharacterSetIndex = i;
					break;
				}
			}
		}

		// The spacing in dots is the per-code-page value from cum001(int) plus 8, so a font value
		// of 24 gives 32. getRecLineSpacing recomputes it the same way on every call.
		CUSTOM_iLineSpacing = cum001(CUSTOM_iCodePageModeID) + 8;
		// These three fields are static, so they apply to every instance. CUSTOM_iPrnPaperWidth
		// caps left plus width in setPageModePrintArea and supplies the first number of
		// getPageModeArea.
		CUSTOM_bCheckCustomerID = cPrinterFunctions.isCustomerIdChecked();
		CUSTOM_bPrnSuppStsTicketout = cPrinterFunctions.isTicketOutStatusSupported();
		CUSTOM_iPrnPaperWidth = cPrinterFunctions.getPaperWidth();
	}

	//--------------------------------------------------------------------------------
	/**
	Method to set the class variables for JavaPOS
	**/
	//--------------------------------------------------------------------------------
	protected void setJposSetting()
	{
		//	  JavaPOS variables from POSPrinter class
		CUSTOM_bCapJrnPresent			   = false;
		// Overwrites most capability and state fields with this service's fixed profile. Journal
		// and slip report nothing, and the receipt reports fixed abilities. Only the cover, empty,
		// near-end, paper-cut and mark-feed capabilities come from the command set.
		CUSTOM_bCapJrn2Color			   = false;
		CUSTOM_bCapJrnBold				   = false;
		CUSTOM_iCapJrnCartridgeSensor	   = 0;
		CUSTOM_iCapJrnColor				   = 0;
		CUSTOM_bCapJrnDhigh				   = false;
		CUSTOM_bCapJrnDwide				   = false;
		CUSTOM_bCapJrnDwideDhigh		   = false;
		CUSTOM_bCapJrnEmptySensor		   = false;
		CUSTOM_bCapJrnItalic			   = false;
		CUSTOM_bCapJrnNearEndSensor		   = false;
		CUSTOM_bCapJrnUnderline			   = false;
		CUSTOM_strJrnLineCharsList		   = "";
		CUSTOM_iJrnLineWidth			   = 0;
		CUSTOM_bJrnEmpty				   = false;
		CUSTOM_bJrnNearEnd				   = true;
		CUSTOM_iJrnCartridgeState		   = 268435456;
		CUSTOM_iJrnCurrentCartridge		   = 268435456;
		CUSTOM_bCapSlpPresent			   = false;
		CUSTOM_bCapSlpFullslip			   = false;
		CUSTOM_bCapSlp2Color			   = false;
		CUSTOM_bCapSlpBarCode			   = false;
		CUSTOM_bCapSlpBitmap			   = false;
		CUSTOM_bCapSlpBothSidesPrint	   = false;
		CUSTOM_iCapSlpCartridgeSensor	   = 0;
		CUSTOM_iCapSlpColor				   = 0;
		CUSTOM_bCapSlpBold				   = false;
		CUSTOM_bCapSlpDhigh				   = false;
		CUSTOM_bCapSlpDwide				   = false;
		CUSTOM_bCapSlpDwideDhigh		   = false;
		CUSTOM_bCapSlpEmptySensor		   = false;
		CUSTOM_bCapSlpItalic			   = false;
		CUSTOM_bCapSlpLeft90			   = false;
		CUSTOM_bCapSlpNearEndSensor		   = false;
		CUSTOM_bCapSlpRight90			   = false;
		CUSTOM_bCapSlpRotate180			   = false;
		CUSTOM_bCapSlpUnderline			   = false;
		CUSTOM_strSlpLineCharsList		   = "";
		CUSTOM_iSlpLineWidth			   = 0;
		CUSTOM_bSlpEmpty				   = false;
		CUSTOM_bSlpNearEnd				   = false;
		CUSTOM_iSlpSidewaysMaxLines		   = 0;
		CUSTOM_iSlpSidewaysMaxChars		   = 0;
		CUSTOM_iSlpMaxLines				   = 0;
		CUSTOM_iSlpLinesNearEndToEnd	   = 0;
		CUSTOM_strSlpBarCodeRotationList   = "";
		CUSTOM_strSlpBitmapRotationList		= "";
		CUSTOM_iSlpPrintSide				   = 0;
		CUSTOM_iSlpCartridgeState			= 268435456;
		CUSTOM_iSlpCurrentCartridge			= 1;
		CUSTOM_iOutputID					   = 0;
		CUSTOM_iCapCharacterSet				= 998;
		CUSTOM_bCapConcurrentJrnRec			= false;
		CUSTOM_bCapConcurrentJrnSlp			= false;
		CUSTOM_bCapConcurrentRecSlp			= false;
		// When the command set reports no cover sensor, threadStatusUpdateAvailable ignores the
		// cover bit. CUSTOM_bCoverOpen then stays false and no cover event is ever queued.
		CUSTOM_bCapCoverSensor				= cPrinterFunctions.cum035();
		CUSTOM_bCapMapCharacterSet			= true;
		CUSTOM_bCapTransaction				= true;
		CUSTOM_bCapRecPresent				= true;
		CUSTOM_bCapRec2Color				= false;
		CUSTOM_bCapRecBarCode				= true;
		CUSTOM_bCapRecBitmap				= true;
		CUSTOM_bCapRecBold					= true;
		CUSTOM_iCapRecCartridgeSensor		= 0;
		CUSTOM_iCapRecColor					= 1;
		CUSTOM_bCapRecDhigh					= true;
		CUSTOM_bCapRecDwide					= true;
		CUSTOM_bCapRecDwideDhigh			= true;
		// Without this capability the empty bit of every status is forced to false. The receipt
		// then never reads as empty and checkPrintOperationAvailable never blocks for lack of
		// paper. The near-end capability below works the same way for the near-end bit.
		CUSTOM_bCapRecEmptySensor			= cPrinterFunctions.cum042();
		CUSTOM_bCapRecItalic				= true;
		CUSTOM_bCapRecLeft90				= true;
		// True if either command-set check answers true. getCapRecMarkFeed reports this as 1 or 0.
		CUSTOM_bCapRecMarkFeed				= (cPrinterFunctions.cum040() || cPrinterFunctions.cum041());
		CUSTOM_bCapRecNearEndSensor			= cPrinterFunctions.cum036();
		// Gates cutPaper and the P, fP and sP escape sequences in checkReceiptESC, all of which
		// throw JPOS_E_ILLEGAL while this is false.
		CUSTOM_bCapRecPapercut				= cPrinterFunctions.cum037();
		CUSTOM_bCapRecRight90				= true;
		CUSTOM_bCapRecRotate180				= true;
		// Stamp is reported as unsupported whatever the command set can do, so checkReceiptESC
		// rejects the sL and sP escape sequences.
		CUSTOM_bCapRecStamp					= false;
		CUSTOM_bCapRecUnderline				= true;
		CUSTOM_bRecEmpty					= null;
		CUSTOM_bRecNearEnd					= null;
		CUSTOM_bRecJam						= null;
		// Starts true. While both status-signal flags are set, getRecCartridgeState returns 0x002D
		// until a status arrives with the ticket-out bit clear; threadStatusUpdateAvailable then
		// queues event 48 and clears this flag.
		CUSTOM_bRecTicketOut				= true;
		// Reported unchanged by getRecBarCodeRotationList and getRecBitmapRotationList.
		// rotatePrint makes its own checks and does not read these strings.
		CUSTOM_strRecBarCodeRotationList	= "0, 180";
		CUSTOM_strRecBitmapRotationList		= "0";
		CUSTOM_iRecCartridgeState			= 268435456;
		CUSTOM_iRecCurrentCartridge			= 268435456;
		CUSTOM_bAsyncMode					= false;
		CUSTOM_iCartridgeNotify				= 0;
		// Comma-separated code-page list built from LST_CODEPAGES. setCharacterSet accepts only
		// IDs that appear as a token here.
		CUSTOM_strCharacterSetList			= CodePages.cum001(LST_CODEPAGES);
		CUSTOM_bCoverOpen					= false;
		CUSTOM_iErrorLevel					= 1;
		CUSTOM_iErrorStation				= 2;
		// The error string starts as a single space rather than empty.
		CUSTOM_strErrorString				= " ";
		// Matches checkReceiptESC, whose fT sequence accepts only typeface numbers 0, 1 and 2.
		CUSTOM_strFontTypefaceList			= "0,1,2";
		CUSTOM_bFlagWhenIdle				= false;
		CUSTOM_bMapCharacterSet				= false;

		com.prilabex.Version jposOCX = new com.prilabex.Version();
		com.prilabex.cup001.cuc008.cum003("[setJposSetting] Service version " + jposOCX.getVersionCode());
		// readJposEntry parses CUSTOM_iSettings as a decimal number, and the bits are tested
		// below. A value of 40 (0x28) sets both MapCharacterSet and PowerNotify, 32 sets only
		// MapCharacterSet, and 8 only PowerNotify.
		com.prilabex.cup001.cuc008.cum003("[setJposSetting] Settings = 0x" + com.prilabex.cup001.Conversions.cum001(CUSTOM_iSettings, 8));

		// Settingsのビットに従ってMapCharacterSetとPowerNotifyを設定する
		if( (CUSTOM_iSettings & 0x20) != 0 ){
			CUSTOM_bMapCharacterSet = true;
			com.prilabex.cup001.cuc008.cum003("[setJposSetting] MapCharacterSet Set to TRUE from Settings");
		}
		if( (CUSTOM_iSettings & 8) != 0 ){
			// setDeviceEnabled compares PowerNotify with JPOS_PN_ENABLED to decide whether to
			// queue a power event when enabling.
			CUSTOM_iPowerNotify = 1;
			com.prilabex.cup001.cuc008.cum003("[setJposSetting] PowerNotify Set to JPOS_PN_ENABLED from Settings");
		}

		CUSTOM_iRotateSpecial = 1;

		//----------------------
		// POS control standards
		//----------------------

		CUSTOM_CurrentPrinterSetting.cum002(false);
		CUSTOM_CurrentPrinterSetting.cum001(cPrinterFunctions.cum045(), cPrinterFunctions.cum045());
		// Installs a font of width 12 and height 24 with line height 21, the same triple
		// setRecCharacterFontInfo produces for such a font, since it stores the height minus 3 as
		// the line height.
		CUSTOM_CurrentPrinterSetting.cum001(12, 24, 21);

		CUSTOM_CurrentPrinterSetting.cum001(false);
		CUSTOM_CurrentPrinterSetting.cum002(0);

		// Uses the line width, spacing and sideways characters left by setSpecificProperties.
		// Chk_ValidPI_Dummy repeats this same call after a head-width update, so the setting
		// object follows the new width.
		CUSTOM_CurrentPrinterSetting.cum003(CUSTOM_iRecLineWidth, CUSTOM_iLineSpacing, CUSTOM_iRecSidewaysMaxChars);
		CUSTOM_CurrentPrinterSetting.cum002(true, true, true);
		CUSTOM_CurrentPrinterSetting.cum001(true, true, true);
		CUSTOM_CurrentPrinterSetting.cum002(0, 0, 0);
		CUSTOM_CurrentPrinterSetting.cum003(true);

		// Only statistics reporting comes from the command set; updating statistics is always
		// reported as unsupported here.
		CUSTOM_bCapStatisticsReporting = cPrinterFunctions.isStatisticsReportingSupported();
		CUSTOM_bCapUpdateStatistics = false;
	}

	//--------------------------------------------------------------------------------
	/**
	CapStatisticsReportingのJavaPOSでのラッパー取得メソッド

	@return boolean型

	**/
	//--------------------------------------------------------------------------------
	public boolean getCapStatisticsReporting()
	throws JposException
	{
		// This returns the answer from isStatisticsReportingSupported once setJposSetting has run, and false before that.
		return CUSTOM_bCapStatisticsReporting;
	}

	//--------------------------------------------------------------------------------
	/**
	CapUpdateStatisticsのJavaPOSでのラッパー取得メソッド

	@return boolean型

	**/
	//--------------------------------------------------------------------------------
	public boolean getCapUpdateStatistics()
	throws JposException
	{
		// setJposSetting leaves this false, so resetStatistics and updateStatistics throw
		// JPOS_E_ILLEGAL unless something else sets it.
		return CUSTOM_bCapUpdateStatistics;
	}

	//--------------------------------------------------------------------------------
	/**
	resetStatisticsのJavaPOSでのラッパーメソッド

	@param s 統計情報のバッファ

	**/
	//--------------------------------------------------------------------------------
	public void resetStatistics(String s)
	throws JposException
	{
		// When the capability is true the method returns with no further action.
		if( !CUSTOM_bCapUpdateStatistics )
		{
			com.prilabex.cup001.cuc008.cum004("[resetStatistics] JposConst : CapUpdateStatistics == FALSE");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "CapUpdateStatistics == FALSE");
		}
	}

	//--------------------------------------------------------------------------------
	/**
	updateStatisticsのJavaPOSでのラッパーメソッド

	@param s 統計情報のバッファ

	**/
	//--------------------------------------------------------------------------------
	public void updateStatistics(String s)
	throws JposException
	{
		if( !CUSTOM_bCapUpdateStatistics )
		{
			com.prilabex.cup001.cuc008.cum004("[updateStatistics] JposConst : CapUpdateStatistics == FALSE");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "CapUpdateStatistics == FALSE");
		}
	}

  public void retrieveStatistics(String[] statisticsBuffer)
      throws JposException {
    // Logs the method name, taken from a fresh stack trace, together with the arguments. Most
    // public methods here begin with this same logging call.
    com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {statisticsBuffer});
    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] retrieveStatistics Begin");
    // The argument check runs before the open, claim and enable check, so a null or empty array
    // fails with JPOS_E_ILLEGAL even on a closed device.
    if(statisticsBuffer == null || statisticsBuffer.length == 0)
    {
      com.prilabex.cup001.cuc008.cum004("[BasePrinterService] invalid parameter: the array is null or empty.");
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "invalid parameter: the array is null or empty.");
    }
    checkOpenClaimEnable();
    // Without the capability this throws the unchecked UnsupportedOperationException rather than a
    // JposException.
    if(!CUSTOM_bCapStatisticsReporting)
    {
      com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : CapStatisticsReporting == FALSE");
      throw new UnsupportedOperationException("CapStatisticsReporting == FALSE");
    }

    // Each element is handled as its own request and replaced in place by a complete XML document;
    // a null element is treated like an empty string.
    for(int index = 0;index < statisticsBuffer.length;index++)
    {
      String inputBuffer = "";
      if(statisticsBuffer[index] != null)
      {
        inputBuffer = statisticsBuffer[index];
      }
      // The Event section comes from cum001 with flag 0 and the equipment counters from cum001
      // with flag 1. Both are built from the same request string and sent to the printer one
      // command at a time.
      String strEventStatistiscs = cum001(inputBuffer,0,1);
      String strEquipmentSrcStatistics = cum001(inputBuffer,1,1);
      String __CRLF = "\n";
      String outputBuffer = "";
      outputBuffer += "<?xml version=\"1.0\" ?>"+__CRLF;
      outputBuffer += "<UPOSStat version=\"1.13.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.omg.org/UnifiedPOS/namespace/\" xsi:schemaLocation=\"http://www.omg.org/UnifiedPOS/namespace/UPOSStat.xsd\">"+__CRLF;
      outputBuffer += "<Event>"+__CRLF;
      outputBuffer += strEventStatistiscs;
      outputBuffer += "</Event>"+__CRLF;
      outputBuffer += "<Equipment>"+__CRLF;
      // Each fixed tag is included when the request is empty, equals M_ in any case, or contains
      // the tag's name. A request of ModelName, for example, yields only the model tag plus
      // whatever the two printer queries return.
      if(inputBuffer.length() == 0 || inputBuffer.equalsIgnoreCase("M_") || inputBuffer.indexOf("UnifiedPOSVersion") != -1)
      {
        com.prilabex.Version cupos = new com.prilabex.Version();
        outputBuffer += "<UnifiedPOSVersion>" + cupos.getVersionString() + "</UnifiedPOSVersion" + ">"+__CRLF;
      }
      if(inputBuffer.length() == 0 || inputBuffer.equalsIgnoreCase("M_") || inputBuffer.indexOf("DeviceCategory") != -1)
      {
        // Read from the entry's deviceCategory property on every call. A missing property would be
        // concatenated as the text null.
        String strDeviceCategory = (String)CUSTOM_JposEntry.getPropertyValue("deviceCategory");
        outputBuffer += "<DeviceCategory UPOS=\"" + strDeviceCategory + "\"/>"+__CRLF;
      }
      if(inputBuffer.length() == 0 || inputBuffer.equalsIgnoreCase("M_") || inputBuffer.indexOf("ManufacturerName") != -1)
      {
        outputBuffer += "<ManufacturerName>" + cPrinterFunctions.getManufacturerName() + "</ManufacturerName" + ">"+__CRLF;
      }
      if(inputBuffer.length() == 0 || inputBuffer.equalsIgnoreCase("M_") || inputBuffer.indexOf("ModelName") != -1)
      {
        outputBuffer += "<ModelName>" + CUSTOM_strPrinterModel + "</ModelName" + ">"+__CRLF;
      }
      // Counters read from the printer are placed between ModelName and InstallationDate.
      outputBuffer += strEquipmentSrcStatistics;
      if(inputBuffer.length() == 0 || inputBuffer.equalsIgnoreCase("M_") || inputBuffer.indexOf("InstallationDate") != -1)
      {
        outputBuffer += "<InstallationDate>"+com.prilabex.cup001.Conversions.cum001()+"</InstallationDate"+">"+__CRLF;
      }
      outputBuffer += "</Equipment>"+__CRLF;
      outputBuffer += "</UPOSStat>"+__CRLF;
      com.prilabex.cup001.cuc008.cum003("[BasePrinterService] retrieveStatistics XML:");
      com.prilabex.cup001.cuc008.cum003(outputBuffer);

      // The caller's array is modified in place; nothing is returned.
      statisticsBuffer[index] = outputBuffer;
    }
    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] retrieveStatistics End");
  }

  String cum001(String inputBuffer,int flagResponseAscii,int flag_print)
  {
    // Collects statistic text from the printer. Flag 0 builds the command list with
    // Statistics.cum001(input, flag_print) and flag 1 with Statistics.cum001(input). Only these
    // two flags are handled, and retrieveStatistics passes only them. Replies are concatenated in
    // command order.
    String strEventSrcStatistics = "";
    short[] cmd_array = null;
    if(flagResponseAscii == 0)// rsp
    {
      cmd_array = com.prilabex.cup001.Statistics.cum001(inputBuffer,flag_print);
    }
    if(flagResponseAscii == 1)// asc
    {
      cmd_array = com.prilabex.cup001.Statistics.cum001(inputBuffer);
    }
    byte cmd_byte[] = null;
    byte resp_byte[] = null;
    for(int ii = 0;ii < cmd_array.length;ii++)
    {
      // Each short command is turned into printer bytes by cPrinterFunctions.cum001 and sent with
      // sendAndReceiveAll. A CommPortException is swallowed and leaves resp_byte null, so that
      // command is skipped below instead of ending the whole request.
      cmd_byte = cPrinterFunctions.cum001(cmd_array[ii]);
      try
      {
        resp_byte = null;
        resp_byte = super.CUSTOM_BaseCommPort.sendAndReceiveAll(cmd_byte);
      }
      catch(com.prilabex.cup001.cup001.CommPortException ioe)
      {}
      // only ACK responses carry data
      if(resp_byte == null || resp_byte.length <= 1 || resp_byte[0] != 0x06)
      {
        continue;
      }
      // The command code is passed along so Statistics.cum001 can format its reply. A one-byte
      // reply, such as a lone 0x06, was already skipped above.
      String strResp = com.prilabex.cup001.Statistics.cum001(cmd_array[ii], resp_byte);
      strEventSrcStatistics += strResp;
    }
    return strEventSrcStatistics;
  }

  public synchronized void setCharacterSet(int iCPToSet)
      throws JposException {
    com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {iCPToSet});
    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setCharacterSet Begin");
    // The value must appear in CUSTOM_strCharacterSetList. Each comma-separated token is trimmed
    // and compared as decimal text, so a list "437, 850" accepts 850 despite the space.
    checkOpenClaimEnable();
    boolean bCanSet = false;
    StringTokenizer st = new StringTokenizer(CUSTOM_strCharacterSetList,",");
    for(; st.hasMoreTokens(); )
    {
      if(st.nextToken().trim().equals(Integer.toString(iCPToSet)))
      {
        bCanSet = true;
        break;
      }
    }
    // An ID that is not in the list fails with error code 7004 and leaves the current code page
    // untouched.
    if(!bCanSet)
    {
      com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposPrinterConstant:Can not set the specified Character set");
      throw new JposException(7004, "Can not set the specified Character set");
    }
    // This lookup walks the full CodePages.cum002 table, not LST_CODEPAGES. Mode, command and
    // index are reset first, so 998 and 999 end up with mode 1, command 0 and index 0.
    int iCodePageTableLength = CodePages.cum002.length;
    CUSTOM_iCodePageCmd = 0;
    CUSTOM_iCharacterSetIndex = 0;
    CUSTOM_iCodePageMode = 1;
    if((iCPToSet != 999)&&(iCPToSet != 998))
    {
      int iLoop = 0;
      for(iLoop = 0;iLoop < iCodePageTableLength;iLoop++)
      {
        if(iCPToSet == CodePages.cum002[iLoop].cum003)
        {
          CUSTOM_iCodePageMode = CodePages.cum002[iLoop].cum001;
          CUSTOM_iCodePageCmd = CodePages.cum002[iLoop].cum002;
          CUSTOM_iCharacterSetIndex = iLoop;
          break;
        }
      }
      // code page not in the table: keep the previous code page id
      if(iLoop >= iCodePageTableLength)
      {
        com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setCharacterSet End");
        return;
      }
    }
    // The ID is stored last. getCharacterSet returns it, and the text filter receives it on every
    // print.
    CUSTOM_iCodePageModeID = iCPToSet;
    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setCharacterSet End");
  }

  public String getCharacterSetList()
      throws JposException {
    com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
    // Needs only an open device, so the list is available before claim.
    checkOpened();
    return CUSTOM_strCharacterSetList;
  }

  protected BaseControl getEventSource() {
    com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
    // Returns the base class's event source; every event this class queues uses the same
    // CUSTOM_EventSource.
    return super.CUSTOM_EventSource;
  }

  protected synchronized void setState(int iState) {
    com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {iState});
    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setState Begin");
    // A requested JPOS_S_BUSY is stored as JPOS_S_IDLE, so state set through this method is never
    // busy. The print methods set busy by writing CUSTOM_iState directly.
    super.CUSTOM_iState = iState;
    if(super.CUSTOM_iState == JposConst.JPOS_S_BUSY)
    {
      super.CUSTOM_iState = JposConst.JPOS_S_IDLE;
    }

    // An idle StatusUpdateEvent is queued only when FlagWhenIdle is on, the state is idle and none
    // is pending. CUSTOM_bIdleEvent blocks duplicates until fireStatusUpdateEvent clears it.
    if((CUSTOM_bFlagWhenIdle &&
        super.CUSTOM_iState == JposConst.JPOS_S_IDLE && !CUSTOM_bIdleEvent))
    {
      CUSTOM_bIdleEvent = true;
      this.addEventObject(new StatusUpdateEvent(super.CUSTOM_EventSource,
          POSPrinterConst.PTR_SUE_IDLE));
    }
    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setState End");
  }

  @Override
  protected void fireDataEvent(DataEvent dataevent) {
    // These five overrides pass each event straight to the callbacks object held in super.cb.
    super.cb.fireDataEvent(dataevent);
  }

  @Override
  protected void fireDirectIOEvent(DirectIOEvent directioevent) {
    super.cb.fireDirectIOEvent(directioevent);
  }

  @Override
  protected void fireErrorEvent(ErrorEvent errorevent) {
    super.cb.fireErrorEvent(errorevent);
  }

  @Override
  protected void fireOutputCompleteEvent(OutputCompleteEvent outputcompleteevent) {
    super.cb.fireOutputCompleteEvent(outputcompleteevent);
  }

  @Override
  protected void fireStatusUpdateEvent(StatusUpdateEvent statusupdateevent) {
    // Delivering a status of 1001 clears both the pending-idle marker and FlagWhenIdle, so the
    // application must set FlagWhenIdle again to get another such event.
    if(statusupdateevent.getStatus() == 1001)
    {
      CUSTOM_bIdleEvent = false;
      CUSTOM_bFlagWhenIdle = false;
    }
    super.cb.fireStatusUpdateEvent(statusupdateevent);
  }

  public synchronized void validateData(int station, String strData)
      throws JposException {
    com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {station,strData});
    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] validateData Begin");
    // Checks the device state first and then the station. Only station 2 is accepted, and the data
    // is parsed but never printed.
    checkOpenClaimEnable();
    if(station != 2)
    {
      com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : The specified station does not exist.");
      throw new JposException(JposConst.JPOS_E_ILLEGAL,
          "The specified station does not exist.");
    }
    checkData(strData);
    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] validateData End");
  }

  protected void checkData( String CheckData ) throws JposException
  {
    com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {CheckData});
    // Scans the text column by column. A line feed resets the column to 0, ESC| starts an escape
    // sequence (ESC|! and ESC|* are the two marked forms), and any other character advances the
    // column. For a sequence, temp[0] carries the current column in and the consumed length out,
    // and the return value becomes the new column. For example, "AB" + ESC + "|bC" checks bC from
    // index 2, consumes 3 more characters plus the loop step, and ends at index 6.
    char CurrentChar;
    String __CRLF = "\n";
    String __ESC = "\u001b";
    String __AD = __ESC + "|";
    String __AD_CHANGE_TYPE_FRONT = __AD + "!";
    String __AD_CHANGE_TYPE_BEHIND = __AD + "*";
    int index = 0, display_position = 0;
    int[] temp = null;
    while( index < CheckData.length() )
    {
      CurrentChar = CheckData.charAt( index );
      // Only a line feed resets the column; a carriage return counts as an ordinary character.
      if( CurrentChar == __CRLF.charAt(0) )
      {
        display_position = 0;
      }
      else if( CheckData.startsWith(__AD_CHANGE_TYPE_FRONT,index) )
      {
        // The ! and * forms are tested before the plain ESC| form because they start with it.
        // Testing ESC| first would treat the marker as the sequence code.
        temp = new int[1];
        temp[0] = display_position;
        display_position = checkESC( CheckData, index+__AD_CHANGE_TYPE_FRONT.length(), temp, true, false );
        index += temp[0];
      }
      else if( CheckData.startsWith(__AD_CHANGE_TYPE_BEHIND,index) )
      {
        temp = new int[1];
        temp[0] = display_position;
        display_position = checkESC( CheckData, index+__AD_CHANGE_TYPE_BEHIND.length(), temp, false, true );
        index += temp[0];
      }
      else if( CheckData.startsWith(__AD, index) )
      {
        temp = new int[1];
        temp[0] = display_position;
        display_position = checkESC( CheckData, index+__AD.length(), temp, false, false );
        index += temp[0];
      }
      else
      {
        display_position++;
      }
      // Runs after every branch. For a sequence, this extra step covers the ESC character itself
      // and temp[0] covers the rest.
      index++;
    }
  }

  protected int checkESC( String CheckData, int index, int[] iPos , boolean is_exmark, boolean is_asterisk  ) throws JposException
  {
    // Parses the optional decimal number after ESC|, at most 9 digits so it fits in an int, and
    // hands the rest to checkReceiptESC. esc_direct stays -1 when no digit follows; for ESC|100P
    // it is 100 and index moves to the P.
    int esc_direct = 0;
    char CurrentChar;
    boolean flag = false;
    int end_index = iPos[0];
    //此處預防超出字串範圍 例：字串為ESC｜4C
    if( index > CheckData.length()-1 )
    {
      iPos[0] = 1;
      return end_index;
    }
    if( CheckData.charAt( index ) >= '0' && CheckData.charAt( index ) <= '9' )
    {
      // read at most 9 digits
      int start_index = index;
      for( int i = index; i < start_index + 9 && i < CheckData.length() ; i++, index++ )
      {
        CurrentChar = CheckData.charAt( i );
        if( CurrentChar >= '0' && CurrentChar <= '9' )
        {
          esc_direct *= 10;
          esc_direct += CurrentChar - '0';
        }
        else
        {
          break;
        }
      }
      flag = true;
    }
    if (flag==false)
    {
      esc_direct = -1;
    }

    // The column passed in through iPos[0] comes back as the return value, and iPos[0] is replaced
    // with the sequence length.
    end_index = checkReceiptESC(CheckData, esc_direct, index, iPos, is_exmark, is_asterisk);

    return (end_index);
  }

	protected int checkReceiptESC(String data, int synDelimParm, int txtStart, int[] i, boolean bIsExmark, boolean bIsAsterisk)
			throws JposException
	{
		// size counts the characters consumed after ESC: 1 for the bar, the digits of the number,
		// the code letters, and 1 more for a ! or * marker. For ESC|75P that is 1 + 2 + 1 = 4, and
		// checkData adds one more step for the ESC. The return value is the new column: 0 after
		// cuts, feeds and bitmaps, otherwise the column that was passed in.
		int size = 1;
		if (synDelimParm != -1) {
			size += Integer.toString(synDelimParm).length();
		}
		// esc starts as the incoming column and is set to zero only by sequences that end a line.
		int esc = i[0];
		boolean bAll = true;
		// Codes that take no number are tried only when no number was given. A number in front of
		// one of them, such as ESC|2bC, falls through to the numbered codes and is rejected as
		// unsupported.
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
				// ESC|tL needs a top logo stored by setLogo first, and ESC|bL needs a bottom one.
				if (this.logosTOP == null)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Top logo does not exist");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Top logo does not exist");
				}
				bAll = false;
			}
			else if (data.startsWith("bL", txtStart))
			{
				size += 2;
				if (this.logosBOTTOM == null)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Bottom logo does not exist");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Bottom logo does not exist");
				}
				bAll = false;
			}
			else if (data.startsWith("sL", txtStart))
			{
				if (!this.CUSTOM_bCapRecStamp)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Stamp is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Stamp is not supported.");
				}
				size += 2;
				bAll = false;
			}
			else if (data.startsWith("bC", txtStart))
			{
				if (!this.CUSTOM_bCapRecBold)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Bold is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Bold is not supported.");
				}
				size += 2;
				bAll = false;
			}
			else if (data.startsWith("iC", txtStart))
			{
				if (!this.CUSTOM_bCapRecItalic)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Italic is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Italic is not supported.");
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
		// Numbered codes, plus the parameterless ones when they did not match. A numbered code
		// given without a number sees synDelimParm -1, so ESC|P fails the 0 to 100 range check.
		if (bAll) {
			if (data.startsWith("P", txtStart))
			{
				if (!this.CUSTOM_bCapRecPapercut)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Paper cut is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Paper cut is not supported.");
				}
				// Cut percentages must be 0 to 100. A value of 100 also needs the command set's
				// cum038(), and any other value needs cum039(); cutPaper applies the same rules.
				if ((synDelimParm > 100) || (synDelimParm < 0))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Paper cut is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Paper cut value is not supported.");
				}
				if ((synDelimParm == 100) && (!this.cPrinterFunctions.cum038()))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Paper cut value is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Paper cut value is not supported.");
				}
				if ((synDelimParm != 100) && (!this.cPrinterFunctions.cum039()))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Paper cut value is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Paper cut value is not supported.");
				}
				size++;
				esc = 0;
			}
			else if (data.startsWith("fP", txtStart))
			{
				if (!this.CUSTOM_bCapRecPapercut)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Feed and cut is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Feed and cut is not supported.");
				}
				if ((synDelimParm > 100) || (synDelimParm < 0))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Paper cut is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Paper cut value is not supported.");
				}
				if ((synDelimParm == 100) && (!this.cPrinterFunctions.cum038()))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Paper cut value is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Paper cut value is not supported.");
				}
				if ((synDelimParm != 100) && (!this.cPrinterFunctions.cum039()))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Paper cut value is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Paper cut value is not supported.");
				}
				size += 2;
				esc = 0;
			}
			else if (data.startsWith("sP", txtStart))
			{
				if ((!this.CUSTOM_bCapRecPapercut) || (!this.CUSTOM_bCapRecStamp))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Feed,cut and stamp is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Feed, cut and stamp is not supported.");
				}
				if ((synDelimParm > 100) || (synDelimParm < 0))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Paper cut is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Paper cut value is not supported.");
				}
				if ((synDelimParm == 100) && (!this.cPrinterFunctions.cum038()))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Paper cut value is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Paper cut value is not supported.");
				}
				if ((synDelimParm != 100) && (!this.cPrinterFunctions.cum039()))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Paper cut value is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Paper cut value is not supported.");
				}
				size += 2;
				esc = 0;
			}
			else if (data.startsWith("B", txtStart))
			{
				// Bitmap numbers start at 1 and are bounded by a count read from the setting
				// object. Which field is read, cum002 or cum001, depends on pmodeInfo.cum008.
				if (this.pmodeInfo.cum008)
				{
					if ((synDelimParm <= 0) || (synDelimParm > this.CUSTOM_CurrentPrinterSetting.cum002) ||
							(!this.CUSTOM_bCapRecBitmap))
					{
						com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Bitmap number is not supported.");
						throw new JposException(JposConst.JPOS_E_ILLEGAL, "Bitmap number is not supported.");
					}
				}
				else if ((synDelimParm <= 0) || (synDelimParm > this.CUSTOM_CurrentPrinterSetting.cum001) ||
						(!this.CUSTOM_bCapRecBitmap))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Bitmap number is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Bitmap number is not supported.");
				}
				size++;
				esc = 0;
			}
			else if (data.startsWith("lF", txtStart))
			{
				// Line and unit feeds reset the column only when the count is non-zero. ESC|0lF
				// keeps the column, and ESC|lF without a number resets it because -1 is non-zero.
				size += 2;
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
				throw new JposException(JposConst.JPOS_E_ILLEGAL, "Reverse feed is not supported.");
			}
			else if (data.startsWith("E", txtStart))
			{
				// Embedded data: no number means 1 character, numbers above 999 count as 999, and
				// the text must hold more characters than txtStart plus the count. ESC|3E followed
				// by abc consumes 1 + 1 + 4 = 6 characters, so the three data characters are
				// skipped rather than checked.
				if (synDelimParm == -1) {
					synDelimParm = 1;
				} else if (synDelimParm > 999) {
					synDelimParm = 999;
				}
				if (data.length() <= txtStart + synDelimParm)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Embedded data length is shorter than specified length.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Embedded data length is shorter than specified length.");
				}
				size += synDelimParm + 1;
			}
			else if (data.startsWith("R", txtStart))
			{
				// The in-line barcode form follows the same length rules as ESC|E.
				if (synDelimParm == -1) {
					synDelimParm = 1;
				} else if (synDelimParm > 999) {
					synDelimParm = 999;
				}
				if (data.length() <= txtStart + synDelimParm)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : in-line barcode length is shorter than specified length.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "in-line barcode length is shorter than specified length.");
				}
				size += synDelimParm + 1;
			}
			else if (data.startsWith("fT", txtStart))
			{
				// The typeface must be 0, 1 or 2; without a number the -1 fails this test.
				boolean bException = (synDelimParm != 0) & (synDelimParm != 1) & (synDelimParm != 2);
				if (bException)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : FontTypeFace value is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "FontTypeFace value is not supported.");
				}
				size += 2;
			}
			else if (data.startsWith("uC", txtStart))
			{
				if (!this.CUSTOM_bCapRecUnderline)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Underline is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Underline is not supported.");
				}
				// Underline thickness must be 0 to 2; a missing number is -1 and fails.
				if ((synDelimParm < 0) || (synDelimParm > 2))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Underline is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Underline is not supported.");
				}
				size += 2;
			}
			else if (data.startsWith("!uC", txtStart))
			{
				if (!this.CUSTOM_bCapRecUnderline)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Underline is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Underline is not supported.");
				}
				size += 3;
			}
			else if (data.startsWith("stC", txtStart))
			{
				// Strikethrough is accepted with any number or none.
				size += 3;
			}
			else if (data.startsWith("rC", txtStart))
			{
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Alternate color is not supported.");
				throw new JposException(JposConst.JPOS_E_ILLEGAL, "Alternate color not supported.");
			}
			else if (data.startsWith("sC", txtStart))
			{
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Shadow is not supported.");
				throw new JposException(JposConst.JPOS_E_ILLEGAL, "shadow is not supported.");
			}
			else if (data.startsWith("C", txtStart))
			{
				// Font size accepts 1 to 4, and the horizontal and vertical scaling below accept 1
				// to 8; zero and a missing number are rejected.
				if ((synDelimParm <= 0) || (synDelimParm > 4))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Fontsize is not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "fontsize is not supported.");
				}
				size++;
			}
			else if (data.startsWith("hC", txtStart))
			{
				if ((synDelimParm <= 0) || (synDelimParm > 8))
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Horizontal scaling value " +
							synDelimParm + " not supported.");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Horizontal scaling value " +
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
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Vertical scaling value " + synDelimParm + " not supported.");
				}
				size += 2;
			}
			else if (data.startsWith("fC", txtStart))
			{
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Full color is not supported.");
				throw new JposException(JposConst.JPOS_E_ILLEGAL, "Full color is not supported.");
			}
			else
			{
				// Anything unmatched, including a parameterless code given a number, ends
				// validation with JPOS_E_ILLEGAL.
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Escape sequence is not supported.");
				throw new JposException(JposConst.JPOS_E_ILLEGAL, "Escape sequence is not supported.");
			}
		}
		if ((bIsExmark) || (bIsAsterisk)) {
			size++;
		}
		i[0] = size;
		return esc;
	}

	@Override
	public boolean getDeviceEnabled()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		// Needs open and claimed but not enabled, so it can be read before enabling.
		checkOpenClaim();
		return this.CUSTOM_bDeviceEnabled;
	}

	@Override
	public synchronized void setDeviceEnabled(boolean paramBoolean)
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] { Boolean.valueOf(paramBoolean) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setDeviceEnabled Begin");
		try
		{
			checkOpenClaim();
			// Setting the value the device already has is rejected in both directions.
			if (this.CUSTOM_bDeviceEnabled == paramBoolean)
			{
				if (paramBoolean)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Control already enabled");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Control already enabled.");
				}
				if (!paramBoolean)
				{
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Control already disabled");
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Control already disabled.");
				}
			}
			else
			{
				// Listener callbacks are muted while the enabled and power states change, and
				// turned back on after the change.
				this.CUSTOM_bFireEvent = false;
				if (paramBoolean)
				{
					// Enabling reads and checks the printer IDs again. On failure Chk_ValidPI
					// throws JPOS_E_DISABLED before the enabled flag changes.
					Chk_ValidPI("ENABLE");
					if (this.state == false)
					{
						com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The physical device is not enabled");
						throw new JposException(JposConst.JPOS_E_DISABLED, "The physical device is not Enabled");
					}
				}
				// The enabled flag is stored before the power probe below runs.
				this.CUSTOM_bDeviceEnabled = paramBoolean;
				if (paramBoolean)
				{
					// A power event is queued only when PowerNotify is enabled, which
					// setJposSetting turns on when bit 8 of the Settings value is set.
					if (this.CUSTOM_iPowerNotify == JposConst.JPOS_PN_ENABLED)
					{
						int originalPowerState = this.CUSTOM_iPowerState;
						int currPowerState = JposConst.JPOS_PS_ONLINE;
						try
						{
							// The port's checkStatus(4) answer decides online. Otherwise standard
							// reporting gives OFF_OFFLINE, and advanced reporting gives OFFLINE if
							// claim set CUSTOM_bPowerOn, or OFF if not.
							if (this.CUSTOM_BaseCommPort.checkStatus(4))
							{
								this.CUSTOM_iPowerState = JposConst.JPOS_PS_ONLINE;
								currPowerState = JposConst.JPOS_PS_ONLINE;
								this.CUSTOM_strErrorString = "Printer ONLINE";
							}
							else if (this.CUSTOM_iCapPowerReporting == JposConst.JPOS_PR_STANDARD)
							{
								this.CUSTOM_iPowerState = JposConst.JPOS_PS_OFF_OFFLINE;
								currPowerState = JposConst.JPOS_PS_OFF_OFFLINE;
								this.CUSTOM_strErrorString = "Printer OFFLINE";
							}
							else if (this.CUSTOM_iCapPowerReporting == JposConst.JPOS_PR_ADVANCED)
							{
								if (this.CUSTOM_bPowerOn)
								{
									this.CUSTOM_iPowerState = JposConst.JPOS_PS_OFFLINE;
									currPowerState = JposConst.JPOS_PS_OFFLINE;
									this.CUSTOM_strErrorString = "Printer OFFLINE";
								}
								else
								{
									this.CUSTOM_iPowerState = JposConst.JPOS_PS_OFF;
									currPowerState = JposConst.JPOS_PS_OFF;
									this.CUSTOM_strErrorString = "Printer OFF";
								}
							}
						}
						catch (Exception ex)
						{
							// Any failure of the probe reports JPOS_PS_UNKNOWN, and an event is
							// still queued with that value.
							com.prilabex.cup001.cuc008.cum004("[BasePrinterService] " + ex.getMessage());
							this.CUSTOM_iPowerState = JposConst.JPOS_PS_UNKNOWN;
							currPowerState = JposConst.JPOS_PS_UNKNOWN;
							this.CUSTOM_strErrorString = "Printer UNKNOWN Status";
						}
						addEventObject(new StatusUpdateEvent(this.CUSTOM_EventSource, currPowerState));
						com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + this.CUSTOM_strErrorString);
					}
				}
				else {
					// Disabling only resets the power state to unknown; no event is queued.
					this.CUSTOM_iPowerState = JposConst.JPOS_PS_UNKNOWN;
				}
				// Listener callbacks resume and notifyJposEvent runs on both enable and disable.
				this.CUSTOM_bFireEvent = true;
				notifyJposEvent();
				if (paramBoolean) {
					Intializeenable = true;
				}
			}
		}
		catch (RuntimeException e)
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
		checkOpened();
		// Only a real change stores the flag and calls notifyJposEvent; repeating the current
		// value does nothing.
		if (this.CUSTOM_bFreezeEvents != paramBoolean)
		{
			this.CUSTOM_bFreezeEvents = paramBoolean;
			notifyJposEvent();
		}
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setFreezeEvents End");
	}

	public int getOutputID()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		// Incremented by each asynchronous print job and by transactionPrint(PTR_TP_TRANSACTION);
		// it is 0 after open.
		checkOpened();
		return this.CUSTOM_iOutputID;
	}

	public int getCapCharacterSet()
			throws JposException
	{
		// The capability getters from here on need only an open device, so they answer before
		// claim. Their values are the ones setJposSetting wrote during open.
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
		// Transaction printing is always reported as supported. While a transaction is open, jobs
		// collect in the transactionPrint vector.
		return this.CUSTOM_bCapTransaction;
	}

	public boolean getCapJrnPresent()
			throws JposException
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		// Every journal capability is false after setJposSetting, in line with the journal
		// property methods throwing JPOS_E_ILLEGAL.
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

	public boolean getCapJrnNearEndSensor() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapJrnNearEndSensor;
	}

	public boolean getCapJrnUnderline() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapJrnUnderline;
	}

	public boolean getCapRecPresent() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecPresent;
	}

	public boolean getCapRec2Color() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRec2Color;
	}

	public boolean getCapRecBarCode() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecBarCode;
	}

	public boolean getCapRecBitmap() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecBitmap;
	}

	public boolean getCapRecBold() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecBold;
	}

	public int getCapRecCartridgeSensor() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_iCapRecCartridgeSensor;
	}

	public int getCapRecColor() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		// Reports 1 after open, because setJposSetting replaces the constructor's 2.
		return CUSTOM_iCapRecColor;
	}

	public boolean getCapRecDhigh() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecDhigh;
	}

	public boolean getCapRecDwide() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecDwide;
	}

	public boolean getCapRecDwideDhigh() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecDwideDhigh;
	}

	public boolean getCapRecEmptySensor() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecEmptySensor;
	}

	public boolean getCapRecItalic() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecItalic;
	}

	public boolean getCapRecLeft90() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecLeft90;
	}

	public int getCapRecMarkFeed() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		if (CUSTOM_bCapRecMarkFeed) {
			return 1;
		}
		return 0;
	}

	public boolean getCapRecNearEndSensor() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecNearEndSensor;
	}

	public boolean getCapRecPapercut() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecPapercut;
	}

	public boolean getCapRecRight90() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecRight90;
	}

	public boolean getCapRecRotate180() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecRotate180;
	}

	public boolean getCapRecStamp() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		// False after open, so the stamp escape sequences are rejected.
		return CUSTOM_bCapRecStamp;
	}

	public boolean getCapRecUnderline() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapRecUnderline;
	}

	public boolean getCapSlpPresent() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		// Every slip capability is false after setJposSetting.
		return CUSTOM_bCapSlpPresent;
	}

	public boolean getCapSlpFullslip() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpFullslip;
	}

	public boolean getCapSlp2Color() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlp2Color;
	}

	public boolean getCapSlpBarCode() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpBarCode;
	}

	public boolean getCapSlpBitmap() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpBitmap;
	}

	public boolean getCapSlpBothSidesPrint() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpBothSidesPrint;
	}

	public int getCapSlpCartridgeSensor() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_iCapSlpCartridgeSensor;
	}

	public int getCapSlpColor() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_iCapSlpColor;
	}

	public boolean getCapSlpBold() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpBold;
	}

	public boolean getCapSlpDhigh() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpDhigh;
	}

	public boolean getCapSlpDwide() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpDwide;
	}

	public boolean getCapSlpDwideDhigh() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpDwideDhigh;
	}

	public boolean getCapSlpEmptySensor() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpEmptySensor;
	}

	public boolean getCapSlpItalic() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpItalic;
	}

	public boolean getCapSlpLeft90() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpLeft90;
	}

	public boolean getCapSlpNearEndSensor() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpNearEndSensor;
	}

	public boolean getCapSlpRight90() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpRight90;
	}

	public boolean getCapSlpRotate180() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpRotate180;
	}

	public boolean getCapSlpUnderline() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bCapSlpUnderline;
	}

	public boolean getAsyncMode() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bAsyncMode;
	}

	public synchronized void setAsyncMode(boolean flag) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				new Object[] { Boolean.valueOf(flag) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setAsyncMode Begin");
		checkOpened();
		// The flag is only stored and takes effect on the next print call. In async mode output is
		// queued under a new output ID, the sensor checks in checkPrintOperationAvailable are
		// skipped, and the SyncVerifyPrintOperationAvailable wait in cutPaper, printBitmap and
		// printBarCode is skipped too. Buffers already sent or queued are not affected.
		CUSTOM_bAsyncMode = flag;
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setAsyncMode End");
	}

	public int getCartridgeNotify() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_iCartridgeNotify;
	}

	public synchronized void setCartridgeNotify(int i) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				new Object[] { Integer.valueOf(i) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setCartridgeNotify Begin");
		checkOpened();
		// The value is never stored. A disabled device gets JPOS_E_DISABLED and an enabled one
		// JPOS_E_NOEXIST.
		if (!super.CUSTOM_bDeviceEnabled) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] "
					+ "JposConst :Device not enabled");
			throw new JposException(JposConst.JPOS_E_DISABLED, "Device not enabled");
		}
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] "
				+ "JposConst :Device does not have a cartridge sensor");
		throw new JposException(JposConst.JPOS_E_NOEXIST,
				"Device does not have a cartridge sensor");
	}

	public int getCharacterSet() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpenClaimEnable();
		// Returns the code-page ID rather than an index, and needs the device enabled, unlike the
		// list getter.
		return CUSTOM_iCodePageModeID;
	}

	public boolean getCoverOpen() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpenClaimEnable();
		// Updated by threadStatusUpdateAvailable from the cover bit of each status poll, and only
		// while the cover-sensor capability is true.
		return CUSTOM_bCoverOpen;
	}

	public int getErrorLevel() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		// Set to 2 by clearOutput and recomputed at the end of every status update: 2 when the
		// receipt is known to be empty or the cover is open, 1 otherwise.
		return CUSTOM_iErrorLevel;
	}

	public int getErrorStation() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_iErrorStation;
	}

	public String getErrorString() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		// Holds the last message written by the status listener, setDeviceEnabled or clearOutput.
		// setJposSetting starts it as a single space.
		return CUSTOM_strErrorString;
	}

	public String getFontTypefaceList() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_strFontTypefaceList;
	}

	public boolean getFlagWhenIdle() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bFlagWhenIdle;
	}

	public synchronized void setFlagWhenIdle(boolean flag) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				new Object[] { Boolean.valueOf(flag) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setFlagWhenIdle Begin");
		checkOpened();
		// Only a real change acts. Turning the flag on while the device is enabled and idle queues
		// PTR_SUE_IDLE at once and marks it pending, so setState does not queue a second one.
		if (CUSTOM_bFlagWhenIdle != flag) {
			CUSTOM_bFlagWhenIdle = flag;
			if (super.CUSTOM_bDeviceEnabled && CUSTOM_bFlagWhenIdle
					&& super.CUSTOM_iState == JposConst.JPOS_S_IDLE) {
				CUSTOM_bIdleEvent = true;
				addEventObject(new StatusUpdateEvent(super.CUSTOM_EventSource,
						POSPrinterConst.PTR_SUE_IDLE));
				com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->PTR_SUE_IDLE");
			}
		}
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setFlagWhenIdle End");
	}

	public boolean getMapCharacterSet() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_bMapCharacterSet;
	}

	public synchronized void setMapCharacterSet(boolean flag)
			throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				new Object[] { Boolean.valueOf(flag) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setMapCharacterSet Begin");
		checkOpened();
		// Stored without further checks. setJposSetting may already have turned it on from the
		// Settings value.
		CUSTOM_bMapCharacterSet = flag;
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setMapCharacterSet End");
	}

	public int getMapMode() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_iMapMode;
	}

	public synchronized void setMapMode(int i) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				new Object[] { Integer.valueOf(i) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setMapMode Begin");
		checkOpened();
		// Only MapMode 1 to 4 is accepted. Stored values stay in dots and every getter and setter
		// converts with the current mode at call time, so a change alters the units of later reads
		// and writes but not the stored positions or widths.
		if (i > 0 && i <= 4) {
			CUSTOM_iMapMode = i;
			com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setMapMode End");
			return;
		} else {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] "
					+ "JposConst : Invalid Map Value");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "Invalid Map Value");
		}
	}

	public int getRotateSpecial() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpened();
		return CUSTOM_iRotateSpecial;
	}

	public synchronized void setRotateSpecial(int i) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				new Object[] { Integer.valueOf(i) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRotateSpecial Begin");
		checkOpened();
		// Only 1 and 259 are stored; 257, 258 and any other value throw JPOS_E_ILLEGAL and leave
		// the field unchanged. rotatePrint can also write this field, with other values.
		if (i != 1 && i != 257 && i != 258 && i != 259) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] "
					+ "JposConst :An attempt was made to perform an illegal "
					+ "or unsupported operation with the Device, "
					+ "or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"An attempt was made to perform an illegal "
							+ "or unsupported operation with the Device, "
							+ "or an invalid parameter value is used.");
		}
		if (i == 257) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] "
					+ "JposConst :An attempt was made to perform an illegal "
					+ "or unsupported operation with the Device, "
					+ "or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"An attempt was made to perform an illegal "
							+ "or unsupported operation with the Device, "
							+ "or an invalid parameter value is used.");
		}
		if (i == 258) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] "
					+ "JposConst :An attempt was made to perform an illegal "
					+ "or unsupported operation with the Device, "
					+ "or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"An attempt was made to perform an illegal "
							+ "or unsupported operation with the Device, "
							+ "or an invalid parameter value is used.");
		}
		if (i == 259) {
			CUSTOM_iRotateSpecial = 259;
		}
		if (i == 1) {
			CUSTOM_iRotateSpecial = 1;
		}
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRotateSpecial End");
	}

	public int getRecLineChars() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
				null);
		checkOpenClaimEnable();
		if (!CUSTOM_bCapRecPresent) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] "
					+ "JposConst :An attempt was made to perform an illegal "
					+ "or unsupported operation with the Device, "
					+ "or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"An attempt was made to perform an illegal "
							+ "or unsupported operation with the Device, "
							+ "or an invalid parameter value is used.");
		} else {
			int lineChars;
			// Reads field cum001 of the font entry at CUSTOM_iFontArrayPosition, the position
			// setRecLineChars stores.
			return (lineChars = cPrinterFunctions
					.getFontArray()[CUSTOM_iFontArrayPosition].cum001);
		}
	}

	//================= Declaration of the variables end =================
	
	//================= Prn (Printer's methods) start ===================
	
	/**
	 * The following code shows all the basic Printer methods
	 */
	
	// RecPrinter
	
	/**
	 * <p> <font color='blue'>設置收據列印行的字元數</font>
	 * 
	 * 依 iNumCol 查詢對應的字型位置，找不到或參數不合法時拋出 JPOS_E_ILLEGAL，
	 * 找到後記錄字型位置並套用字型設定。
	 *
	 */
	@Override
	public synchronized void setRecLineChars(int iNumCol) throws JposException {
		
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {iNumCol});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRecLineChars Begin");

		checkOpenClaimEnable();
							
		TextFormat stFonsPosition;
		
		if(!CUSTOM_bCapRecPresent) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		
		// Counts of zero or less are rejected before the font lookup.
		if(iNumCol <= 0 ) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}

		// cPrinterFunctions.cum010 maps the column count to a font entry. A null result means no
		// entry matched, and the call fails without changing the font.
		if( (stFonsPosition = cPrinterFunctions.cum010( iNumCol ) ) == null ) { 
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		
		// The position must be stored before setRecCharacterFontInfo runs, because that method
		// reads the font entry at this position to update the width and height in the setting
		// object.
		this.CUSTOM_iFontArrayPosition = stFonsPosition.cum010; //判斷後，再執行指定動作
		setRecCharacterFontInfo();//套用收據字型資訊
		
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRecLineChars End");
	
	} //public synchronized void setRecLineChars(int iNumCol)

	/**
	 * <p> <font color='blue'>取得 RecLineChars 的列表</font>
	 * 
	 * 回傳收據支援的每行字元數列表 (以逗號分隔)。
	 * 
	 */
	@Override
	public String getRecLineCharsList() throws JposException {
	
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);

		// Needs only an open device. The list is whatever setSpecificProperties or a later
		// head-width update stored.
		checkOpened();
		if(!CUSTOM_bCapRecPresent) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}

		return CUSTOM_strRecLineCharsList;
	
	}

	/**
	 * <p> <font color='blue'>取得列印機所使用之 LineHeight </font>
	 * 
	 * 依目前字碼頁模式取得字高，並換算為目前的 MapMode 單位。
	 *
	 */
	@Override
	public int getRecLineHeight() throws JposException {

		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
						
		if(!CUSTOM_bCapRecPresent) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}

		// Uses the same per-code-page font value as the line spacing, from cum001(int), and
		// converts it with the setting object's cum001() value. With MapMode 3 and a resolution
		// value of 2030, 24 dots become 24 / 203 * 1000, truncated to 118.
		int iLineHeight = ConvertValueDotsToMapMode(cum001(this.CUSTOM_iCodePageModeID), CUSTOM_CurrentPrinterSetting.cum001());
		com.prilabex.cup001.cuc008.cum003(new StringBuilder().append("getRecLineHeight =").append(iLineHeight).toString());
		return iLineHeight;
	} 

	/**
	 * <p> 檢查行高參數是否合法，目前不變更任何設定。
	 */
	@Override
	public synchronized void setRecLineHeight(int height) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {height});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRecLineHeight Begin");
		
		checkOpenClaimEnable();
							
		// Only validates. The height is not stored, so getRecLineHeight still reports the
		// font-derived value. These two failures are thrown without the usual log line.
		if(!CUSTOM_bCapRecPresent)
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		if(height <= 0)
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRecLineHeight End");
		
	} //public synchronized void setRecLineHeight( int height)

	/**
	 * <p> <font color='blue'>取得收據的行距</font>
	 * 
	 * 以目前字碼頁模式的字高加 8 點作為行距，並換算為目前的 MapMode 單位。
	 *
	 */
	@Override
	public int getRecLineSpacing() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
							
		if(!CUSTOM_bCapRecPresent) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		// The getter recomputes and stores the spacing on every call, so a change of font or code
		// page shows up here. With MapMode 4 and a resolution value of 2030, 32 dots become 32 *
		// (25.4 / 203 * 100), truncated to 400.
		CUSTOM_iLineSpacing = cum001(this.CUSTOM_iCodePageModeID) + 8;
		return ConvertValueDotsToMapMode(CUSTOM_iLineSpacing, CUSTOM_CurrentPrinterSetting.cum001());			
	}	

	/**
	 * <p> 只記錄呼叫，不變更行距。
	 * 
	 */
	@Override
	public synchronized void setRecLineSpacing(int spacing) throws JposException {
		// There is no state check either, so this call never throws.
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {spacing});
	}

	/**
	 * <p> 回傳收據的行寬，換算為目前的 MapMode 單位。
	 * 
	 */
	@Override
	public int getRecLineWidth() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		if( CUSTOM_bCapRecPresent == false ) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		
		// The width comes from CUSTOM_iRecLineWidth in dots and is converted with the setting
		// object's cum002() value, not the cum001() used for heights and spacing.
		int iLineWidth = ConvertValueDotsToMapMode(this.CUSTOM_iRecLineWidth, CUSTOM_CurrentPrinterSetting.cum002());
		com.prilabex.cup001.cuc008.cum003("getRecLineWidth ="+iLineWidth);
		return iLineWidth;
	}	

	/**
	 * <p> 回傳目前記錄的 LetterQuality 設定。
	 * 
	 */
	@Override
	public boolean getRecLetterQuality() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
							
		if(this.CUSTOM_bCapRecPresent == false) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		return this.CUSTOM_bLetterQuality;		
	}

	/**
	 * <p> 記錄 LetterQuality 設定。
	 * 
	 */
	@Override
	public synchronized void setRecLetterQuality(boolean LetterQuality) throws JposException { 
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {LetterQuality});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRecLetterQuality Begin");
		checkOpenClaimEnable();
		if( CUSTOM_bCapRecPresent == false) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		// Stored only; setJposSetting does not touch it, and setCommonProperties resets it to
		// false on each open.
		this.CUSTOM_bLetterQuality = LetterQuality;
		
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRecLetterQuality End");
	}

	/**
	 * <p> 取得收據是否無紙：
	 * (1) 已經無紙，則:            回傳 true
	 * (2) 還有紙或狀態為 Null，則: 回傳 false
	 * 
	 */
	@Override
	public boolean getRecEmpty() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);

		checkOpenClaimEnable();
							
		if(!CUSTOM_bCapRecPresent) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		if(CUSTOM_bRecEmpty != null && CUSTOM_bRecEmpty == true)
			return true;
		else
			return false;
		
	}

	/**
	 * <p> <font color='blue'>取得收據紙捲是否近底</font>
	 * 
	 * (1)近底=>True (2)安全或狀態為 Null=>False
	 * 
	 */
	@Override
	public boolean getRecNearEnd() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
							
		if(this.CUSTOM_bCapRecPresent == false) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		if(CUSTOM_bRecNearEnd != null && CUSTOM_bRecNearEnd == true)
			return true;
		else
			return false;
			
		
	}

	/**
	 * <p> Returns the maximum characters per line in sideways printing
	 * (0 if rotation to the left is not supported)  
	 * 
	 */
	@Override
	public int getRecSidewaysMaxChars() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
							
		if(this.CUSTOM_bCapRecPresent == false) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		// The result is 0 when CUSTOM_bCapRecLeft90 is false, otherwise the stored character count.
		if(this.CUSTOM_bCapRecLeft90 == false)
			return 0;
		else

			return CUSTOM_iRecSidewaysMaxChars;
		
	}

	/**
	 * <p> 回傳 Device 是否能支援左旋 90 度打印
	 * (1 if supported, or 0 if not supported).
	 * 
	 */
	@Override
	public int getRecSidewaysMaxLines() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);

		checkOpenClaimEnable();
							
		if(this.CUSTOM_bCapRecPresent == false) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		if(this.CUSTOM_bCapRecLeft90 == false)
			return 0;
		else
		{
			// 比較結果未被使用，一律回傳 1
			if(CUSTOM_iLineSpacing > CUSTOM_CurrentPrinterSetting.cum004()) {
				int iMaxLines = CUSTOM_iLineSpacing;
			} else {
				CUSTOM_CurrentPrinterSetting.cum004();
			}
			return 1;
		}
	}

	/**
	 * <p> 回傳目前記錄的 RecLinesToPaperCut 值。
	 * 
	 */
	@Override
	public int getRecLinesToPaperCut() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
							
		if(this.CUSTOM_bCapRecPresent == false) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		
		return this.CUSTOM_iRecLinesToPaperCut;
	}		

	/**
	 * <p> 記錄 RecLinesToPaperCut 值，不做範圍檢查。
	 * 
	 */
	public synchronized void setRecLinesToPaperCut(int linesToPaperCut) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {linesToPaperCut});
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setRecLinesToPaperCut Begin");
		
		checkOpenClaimEnable();
		
		// No range or capability check is made. The value reaches PrinterTextFilter on every later
		// text print and every text logo conversion.
		this.CUSTOM_iRecLinesToPaperCut = linesToPaperCut;
		
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setRecLinesToPaperCut End");
		
	} //public synchronized void setRecLinesToPaperCut(int linesToPaperCut)

	/**
	 * <p> 回傳印表機可支援的條碼旋轉列表。
	 * 
	 */
	@Override
	public String getRecBarCodeRotationList() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		if(this.CUSTOM_bCapRecPresent == false) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");	
		}
		return CUSTOM_strRecBarCodeRotationList;
		
	} //public String getRecBarCodeRotationList()

	/**
	 * <p> 回傳印表機可支援的點陣圖旋轉列表。
	 * 
	 */
	@Override
	public String getRecBitmapRotationList() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpened();
		if(this.CUSTOM_bCapRecPresent == false) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");	
		}
		return CUSTOM_strRecBitmapRotationList;
		
	} //public String getRecBitmapRotationList()

	/**
	 * <p> Reports the state of the cartridge currently selected for
     * printing on the <i>Receipt Printer</i>.
	 *  
	 * <p> 當狀態訊號與出票狀態支援皆啟用時，不檢查開啟狀態，直接依出票狀態回傳 48 或 45；
	 * 否則回傳目前記錄的卡匣狀態。
	 */
	@Override
	public int getRecCartridgeState() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		if (  CUSTOM_bPrnToStsSignal == true && CUSTOM_bPrnSuppStsTicketout == true ){ 
			if ( CUSTOM_bRecTicketOut == false )
				return 48;
			else
				return 0x002D;
		}else{ 
			
			checkOpenClaim();
			return CUSTOM_iRecCartridgeState;
		}
	}	

	/**
	 * <p> <font color='blue'>取得列印機所使用之 RecCurrentCartridge </font>
	 * 
	 * CartridgeNotify 為 0 時拋出 JPOS_E_ILLEGAL。
	 * 
	 */
	@Override
	public int getRecCurrentCartridge() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
											
		// setCartridgeNotify never stores a value. While CUSTOM_iCartridgeNotify keeps the 0 that
		// setJposSetting wrote, this getter throws JPOS_E_ILLEGAL.
		if(this.CUSTOM_iCartridgeNotify == 0) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		return CUSTOM_iRecCurrentCartridge;
	}

	/**
	 * <p> <font color='blue'>設定 RecCurrentCartridge</font>
	 * 
	 * 不支援選擇卡匣，一律拋出 JPOS_E_ILLEGAL。
	 *
	 */
	@Override
	public synchronized void setRecCurrentCartridge(int CartridgeColor) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {CartridgeColor});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRecCurrentCartridge Begin");
		
		checkOpenClaimEnable();

		
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setRecCurrentCartridge End");
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		
	} //public synchronized void setRecCurrentCartridge(int CartridgeColor)

	// JrnPrinter
	
	/**
	 * Following Journal methods are not supported; they throw JPOS_E_ILLEGAL.
	 * 
	 */
	
	/**
	 * <p> 取得日誌每行字元數，不支援。
	 *
	 */
	@Override
	public int getJrnLineChars() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);

		// As in every journal and slip member below, the state check runs first. A closed,
		// unclaimed or disabled device therefore reports that error instead of JPOS_E_ILLEGAL.
		checkOpenClaimEnable();
								
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");

	}

	/**
	 * <p> 設定日誌每行字元數，不支援。
	 *
	 */
	@Override
	public synchronized void setJrnLineChars(int numChars) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {numChars});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setJrnLineChars Begin");
		
		checkOpenClaimEnable();
			
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setJrnLineChars End");
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		
	}

	/**
	 * <p> 取得日誌每行字元數列表，不支援。
	 *
	 */
	@Override
	public String getJrnLineCharsList() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		// List getters need only an open device, so they fail with JPOS_E_ILLEGAL even before
		// claim.
		checkOpened();
							
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		
	}

	/**
	 * <p> 取得日誌行高，不支援。
	 *
	 */
	@Override
	public int getJrnLineHeight() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
							
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");

	}

	/**
	 * <p> 設定日誌行高，不支援。
     *
	 */
	@Override
	public synchronized void setJrnLineHeight(int height) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {height});

		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setJrnLineHeight Begin");
		
		checkOpenClaimEnable();
											
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setJrnLineHeight End");
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	}

	/**
	 * <p> 設定日誌行距，不支援。
     *
	 */
	@Override
	public synchronized void setJrnLineSpacing(int spacing) throws JposException{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {spacing});
		
		checkOpenClaimEnable();
											
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		
	}

	/**
	 * <p> 取得日誌行距，不支援。
     *
	 */
	@Override
	public int getJrnLineSpacing() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
							
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		
	}	

	/**
	 * <p> 取得日誌行寬，不支援。
	 *
	 */
	@Override
	public int getJrnLineWidth() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);

		checkOpenClaimEnable();
									
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");

	}

	/**
	 * <p> 取得日誌 LetterQuality，不支援。
	 *
	 */
	@Override
	public boolean getJrnLetterQuality() throws JposException {

		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		
	}

	/**
	 * <p> 設定日誌 LetterQuality，不支援。
	 *
	 */
	@Override
	public synchronized void setJrnLetterQuality(boolean letterQuality) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{letterQuality});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setJrnLetterQuality Begin");

		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setJrnLetterQuality End");
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		
	}
	//================= Prn (Printer's methods) end =====================

	// Public Properties
	// Public Journal Properties
	public boolean getJrnEmpty() throws JposException
	{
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
		// The cartridge-state getters check open and claimed but not enabled.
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
		// Like the journal list getter, this needs only an open device before it throws.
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
		// Checks open and claimed only, matching the receipt and journal cartridge-state getters.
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
		// Order matters: the device state first, then the sensor fields (skipped in async mode),
		// then the capability, then in synchronous mode the blocking readiness poll, and finally
		// the percentage.
		checkOpenClaimEnable();
		checkPrintOperationAvailable();

		if (!CUSTOM_bCapRecPapercut)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The receipt printer does not have paper cutting ability");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"The receipt printer does not have paper cutting ability");
		}

		// SyncVerifyPrintOperationAvailable returns true when five status reads fail in a row or
		// the printer stays busy past its limit. It can block for up to 20 seconds during
		// overheat, or until the next status poll in the cover, paper or jam case.
		if ((!CUSTOM_bAsyncMode)&&(SyncVerifyPrintOperationAvailable()))
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation (SyncVerifyPrintOperationAvailable )");
			throw new JposException(JposConst.JPOS_E_FAILURE,
					"The device can not perform the requested operation");
		}

		// Out-of-range percentages fail first. A value of 100 then needs cum038() and any other
		// value cum039() from the command set.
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
			// For example, 30 and 0 both become 50, so the command set only ever receives 50 or
			// 100.
			percentage = 50;
		}

		if ((percentage!=100)&&
				(percentage!=50))
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The invalid percentage was specified");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"The invalid percentage was specified");
		}

		// cum012 builds the cut bytes, which are routed like all print output. They are appended
		// to transactionPrint while a transaction is open (no output ID yet), queued under a new
		// output ID in async mode, or sent at once.
		byte[] printData = cPrinterFunctions.cum012(percentage);

		try {
			if (bTransactionPrint)
			{
				transactionPrint.add(printData);
			}else{
				if (CUSTOM_bAsyncMode)
				{
					CUSTOM_iOutputID++;
					super.addAsyncObject(new com.prilabex.cup001.OutputItem(printData,
							CUSTOM_iOutputID));
					super.notifyJposAsync();
				}else{
					super.CUSTOM_BaseCommPort.send(this,printData);
				}
			}
		} catch (com.prilabex.cup001.cup001.CommPortException e) {
			// Port errors of type CommPortException are reported as JPOS_E_FAILURE, without the original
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
		// Throws if the service is already open; nothing is read or started in that case.
		if (super.CUSTOM_bOpened)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :Control already open");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"Control already open.");
		}
		// The JPOS entry is read first because the model name it yields selects the command set
		// below. readJposEntry also configures logging and builds the port descriptor.
		readJposEntry(logicalName);
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] open Begin");
		// The factory returns null for a model it does not know, and open then fails before any
		// property is set or any thread starts.
		cPrinterFunctions = com.prilabex.cup001.cup004.cup002.PrinterFactory.cum001(CUSTOM_strPrinterModel, this);
		if (cPrinterFunctions==null)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] Unknow device model");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"Unknow device model.");
		}

		// setCommonProperties runs first and sets CUSTOM_iCapPowerReporting from the port type
		// that readJposEntry has just read.
		setCommonProperties();
		setSpecificProperties();
		setJposSetting();

		// The event and async threads start only after all three property steps succeed.
		startJposEventThread(eventcallbacks);
		startJposAsyncThreadPRN();
		// The open flag is set last, so a failure anywhere above leaves CUSTOM_bOpened false.
		super.CUSTOM_bOpened = true;
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] open End");
	}

	@Override
	public synchronized void close() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),null);
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] Close Begin");
		checkOpened();

		// A held claim is released first, which also disables the device and closes the port.
		if (super.CUSTOM_bClaimed)
		{
			release();
		}
		super.close();
		super.CUSTOM_bOpened = false;
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] Close end");
	}	

	@Override
	public synchronized void release() throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),null);
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] release Begin");
		checkOpened();

		if (!super.CUSTOM_bClaimed)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Device not claimed");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,
					"Device not claimed");
		}

		// Disabling first resets the power state and notifies the event thread while the port is
		// still open.
		if (super.CUSTOM_bDeviceEnabled)
		{
			setDeviceEnabled(false);
		}

		super.CUSTOM_bClaimed = false;

		// closePort needs the port object that claim obtained. It removes the listeners, closes
		// the port and drops the reference.
		closePort();

		// Pending events are discarded and the state is forced to idle.
		super.CUSTOM_JposEventQueue.clear();
		super.CUSTOM_iState = JposConst.JPOS_S_IDLE;
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] release End");
	}

protected boolean openPort() throws JposException {
	try {
		System.getProperty("os.name").toLowerCase();

		// Open the communication port
		try {
			// Acquires a port object for the descriptor built by readJposEntry, using the polling
			// time from the entry, which is at least 500 ms.
			super.CUSTOM_BaseCommPort = (com.prilabex.cup001.cup001.DeviceService) com.prilabex.cup001.cup001.DeviceRegistry.getInstance().acquire(super.CUSTOM_iCommunicationPortType, CUSTOM_strPortDescriptor, super.CUSTOM_JposEntry, true, true, false, super.CUSTOM_iPollingTime);
			// Sets the static PortOpen by checking the printer IDs, and may update the paper width
			// from the print head.
			Chk_ValidPI_Dummy();
			// Only a validated port gets this service registered and its four listeners added, so
			// status and error callbacks begin only after the ID check passes.
			if(PortOpen){
				super.CUSTOM_BaseCommPort.setPrinterService((POSPrinterService12) this);
				super.CUSTOM_BaseCommPort.addListener((com.prilabex.cup001.cup001.cup001.OutputErrorListener) this);
				super.CUSTOM_BaseCommPort.addListener((com.prilabex.cup001.cup001.cup001.OutputEmptyListener) this);
				super.CUSTOM_BaseCommPort.addListener((com.prilabex.cup001.cup001.cup001.InputErrorListener) this);
				super.CUSTOM_BaseCommPort.addListener((com.prilabex.cup001.cup001.cup001.ThreadStatusListener) this);
				}
			else {
				if(super.CUSTOM_BaseCommPort != null) {
					com.prilabex.cup001.cuc008.cum004("[openPort] Force the Close of the device because the Chk_ValidPI_Dummy fails");
					super.CUSTOM_BaseCommPort.close();
					}
				super.CUSTOM_BaseCommPort = null;
				}
			}
		catch (com.prilabex.cup001.cup001.CommPortException e) {
			// A port error during acquisition is logged and reported as not open.
			com.prilabex.cup001.cuc008.cum003("-> " + e);
			PortOpen = false;
			}
	} catch (Exception e) {
		com.prilabex.cup001.cuc008.cum004("[openPort] JposConst :The physical device can not be claimed for exclusive access.");
		PortOpen = false;
	}
	// Final cleanup for any path that left a port object without a confirmed open: the port is
	// closed and dropped, and close errors are ignored.
	if( (super.CUSTOM_BaseCommPort != null) && (PortOpen == false ) ) {
		try {
			super.CUSTOM_BaseCommPort.close();
			super.CUSTOM_BaseCommPort = null;
			}
		catch (Exception e) {
			}
		}
	// Returns the static PortOpen, which another instance may also have written.
	return PortOpen ;
}

	@Override
	public synchronized void claim(int timeout) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),new Object[] { Integer.valueOf(timeout) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] claim Begin");
		// The claimed check runs even before the open check.
		if (super.CUSTOM_bClaimed) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Control already claimed");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"Control already claimed.");
		}
		checkOpened();
		// Timeouts below -1 are rejected. 0 means one attempt, -1 means retry until success, and a
		// positive value retries until that many milliseconds have passed.
		if (timeout < -1) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst : Invalid timeout value specified");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "Invalid timeout value specified");
		}
		if (timeout == 0) {
			if (!openPort()) {
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Device was not claimed / opened");
				throw new JposException(JposConst.JPOS_E_ILLEGAL,"Device was not claimed / opened");
			}
			// Every successful claim path sets CUSTOM_bPowerOn, which setDeviceEnabled uses to
			// tell offline from off under advanced power reporting.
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
						if(!super.CUSTOM_bClaimed){
							com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Device was not claimed");
							throw new JposException(JposConst.JPOS_E_ILLEGAL, "Device was not claimed");
						}
						// break loop
							break;
						}
				} catch (Exception e) {
				// An exception from an attempt is logged and followed by a 10 ms pause before the
				// next try.
				com.prilabex.cup001.cuc008.cum003("Waiting");
			sleep(10);
				}
			} while (PortOpen != true);
		} else {
			// retry until the timeout expires
			long start = System.currentTimeMillis();
			// The deadline is fixed at the start. With a timeout of 1000, the loop keeps retrying
			// openPort for about one second.
			long finish = start + timeout;
			long current = 0;
			boolean ret;
			do {
				ret = false;
				try {
					ret = openPort();
					// callNotify runs after every attempt that returns normally, whether or not
					// the port opened.
					super.callNotify();
				} catch (Exception e) {
					com.prilabex.cup001.cuc008.cum003("Waiting");
					sleep(10);
				}
				if (ret) {
					com.prilabex.cup001.cuc008.cum003("Succesfully Open");
					break;
				} else {
					com.prilabex.cup001.cuc008.cum003("Retry Open...");
				}
				current = System.currentTimeMillis();
			} while ((ret == false)
					&& (super.CUSTOM_bClaimed != true)
					&& (current < finish));
			// Success marks the device claimed. A failure past the deadline throws JPOS_E_TIMEOUT,
			// and any other unclaimed outcome is caught by the check below.
			if (ret) {
				super.CUSTOM_bClaimed = true;
               CUSTOM_bPowerOn = true;
			} else {
				if (current > finish) {
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Claim timeout Error");
					super.CUSTOM_bClaimed = false;
					throw new JposException(JposConst.JPOS_E_TIMEOUT ,"Claim timeout Error");
				}
			}
		}
		if (!super.CUSTOM_bClaimed) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Device was not claimed");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "Device was not claimed");
		}
		com.prilabex.cup001.cuc008.cum003("Claim...");
		// Runs only after the device is claimed. A failed check closes the port again.
		try {
			Chk_ValidPI("CLAIM");
		} catch (JposException e) {
			closePort();
			throw e;
		}
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] claim End");
	}

	@Override
	public synchronized void checkHealth(int level) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),new Object[] { Integer.valueOf(level) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] checkHealth Begin");
		checkOpenClaimEnable();

		// Only level 2 can succeed, and it reads the stored power state without talking to the
		// printer. Levels 1 and 3 set a not-responding text and throw; any other level returns
		// without changing the text.
		switch (level) {
		case 1:
			CUSTOM_strCheckHealthText = "Internal HCheck: Not Responding";
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specified health check level is not supported by the Device Service");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"The specified health check level is not supported by the Device Service");

		case 2:
			try {
				// 2001: power state online
				if (super.CUSTOM_iPowerState == JposConst.JPOS_PS_ONLINE ) {
					CUSTOM_strCheckHealthText = "External HCheck: Successful";

				} else {
					CUSTOM_strCheckHealthText = "External HCheck: Not Responding";
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
					throw new JposException(JposConst.JPOS_E_FAILURE,"The device can not perform the requested operation");
				}
			} catch (Exception e) {
				// The JposException thrown inside the try is caught here too, logged, and replaced
				// by a new JPOS_E_FAILURE.
				com.prilabex.cup001.cuc008.cum001(e);
				CUSTOM_strCheckHealthText = "External HCheck: Not Responding";
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
				throw new JposException(JposConst.JPOS_E_FAILURE,"The device can not perform the requested operation");
			}
			break;

		case 3:
			CUSTOM_strCheckHealthText = "Interactive HCheck: Not Responding";
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specified health check level is not supported by the Device Service");
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"The specified health check level is not supported by the Device Service");

		default:
			break;
		}
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] checkHealth End");

	}

	public synchronized void clearOutput() throws JposException {

		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),null);
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] clearOutput Begin");

		checkOpenClaimEnable();

		// A fresh vector drops the buffered transaction jobs, and bTransactionPrint is cleared
		// below, so an open transaction is abandoned.
		transactionPrint = new Vector();
		// Discards the queued async output; an item the output thread is sending still completes.
		CUSTOM_JposAsyncQueue.clear();


		// update property values
		super.CUSTOM_iState = JposConst.JPOS_S_IDLE;
		// Error level becomes 2 and rotation returns to normal. The next status update recomputes
		// the error level from the paper and cover state.
		CUSTOM_iErrorLevel = 2;
		CUSTOM_strErrorString = "";
		CUSTOM_iRotateMode  = POSPrinterConst.PTR_RP_NORMAL;
		CUSTOM_iRotateSpecial = POSPrinterConst.PTR_RP_NORMAL;
		bTransactionPrint =  false;


		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] clearOutput End");
	}

	@Override
	public synchronized void directIO(
			int command,
			int[] data,
			Object object)
		throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),new Object[] { Integer.valueOf(command), data, object });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] directIO begin");
		checkOpenClaimEnable();

      // Requires power seen as on, which claim sets and a failed status poll clears.
      if (CUSTOM_bPowerOn != true) {
			com.prilabex.cup001.cuc008.cum004("The device can not perform the requested operation");
			throw new JposException(JposConst.JPOS_E_FAILURE, "The device can not perform the requested operation");
      }

		// In async mode the state is busy during the call; a normal return sets it back to idle at
		// the end.
		if ( CUSTOM_bAsyncMode )
	        super.CUSTOM_iState = JposConst.JPOS_S_BUSY;

		// newData[0] lets performDirectIO ask for queued delivery by setting it to 1.
		int[] newData = new int[1];
	
		// return the last status bytes
		if (command == 1002) {
         if (CUSTOM_bPowerOn != true) {
			com.prilabex.cup001.cuc008.cum004("The device can not perform the requested operation");
			throw new JposException(JposConst.JPOS_E_FAILURE, "The device can not perform the requested operation");
	      }
			// data must have at least four elements. They receive LastStatus from the lowest byte
			// to the highest, each passed through Conversions.cum001. LastStatus is the last
			// status word stored by threadStatusUpdateAvailable.
			data[0] = com.prilabex.cup001.Conversions.cum001((int)(LastStatus & 0xFF));
			data[1] = com.prilabex.cup001.Conversions.cum001((int)((LastStatus >> 8) & 0xFF));
			data[2] = com.prilabex.cup001.Conversions.cum001((int)((LastStatus >> 16) & 0xFF));
			data[3] = com.prilabex.cup001.Conversions.cum001((int)((LastStatus >> 24) & 0xFF));
		} else {
				boolean toDeviceEvent = false;
			// command 1 is sent as command 0 and its answer is returned as a DirectIOEvent
			if(command == 1) {
				command = 0;
				toDeviceEvent = true;
				}
			ByteChunkBuffer Buffer = null;
			// The subclass turns the command into bytes. A null result means nothing is sent and
			// no event is queued.
			Buffer = performDirectIO(command, data, object, newData);
			if (Buffer != null) {
					if (toDeviceEvent) {
						try {
						// Command 1 is sent synchronously and waits for the reply, which is
						// delivered as the data of a DirectIOEvent with number and value 0;
						// transaction and async modes do not apply to it.
						byte DataToSend[] = super.CUSTOM_BaseCommPort.sendAndReceive(Buffer.toByteArray());
						DirectIOEvent event = new DirectIOEvent(super.CUSTOM_EventSource, 0, 0, DataToSend);
						addEventObject(event);
					} catch (Exception exc) {
						com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
						throw new JposException(JposConst.JPOS_E_FAILURE,"The device can not perform the requested operation");
						}
				}
				else {
					try {
						// Other commands follow the print routing: the transaction buffer first,
						// then the async queue when requested, otherwise a direct send.
						if (bTransactionPrint) {
							transactionPrint.add(Buffer.toByteArray());
							}
						else {
							// performDirectIO sets newData[0] to 1 to request queuing. The buffer
							// is queued asynchronously under a new output id only in async mode;
							// otherwise it is sent at once and a send error fails the call.
							if (CUSTOM_bAsyncMode && newData[0] == 1) {				
								CUSTOM_iOutputID++;
								super.addAsyncObject(new com.prilabex.cup001.OutputItem(Buffer.toByteArray(),CUSTOM_iOutputID));
								super.notifyJposAsync();
						    }
						    else {			    				
						        super.CUSTOM_BaseCommPort.send(this, Buffer.toByteArray());
					        }   		
					        }
			        } catch (Exception ex) {
						com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
					    throw new JposException(JposConst.JPOS_E_FAILURE,"The device can not perform the requested operation");
					    }
				    }
		    }
	    }

	com.prilabex.cup001.cuc008.cum003("[BasePrinterService] directIO End");
	// Reached only when no exception was thrown; the state returns to idle in both sync and async
	// mode.
	super.CUSTOM_iState = JposConst.JPOS_S_IDLE;
	}

	public synchronized void beginInsertion(int timeout) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
			new Object[] { Integer.valueOf(timeout)});
		checkOpenClaimEnable();
		// not supported by this device
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The slip station does not exist.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "The slip station does not exist.");
	}

	public synchronized void beginRemoval(int timeout) throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
			new Object[] { Integer.valueOf(timeout) });
		checkOpenClaimEnable();
		// not supported by this device
		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The slip station does not exist.");
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "The slip station does not exist");
	}

	public synchronized void markFeed(int type)
			throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] { Integer.valueOf(type) });
		checkOpenClaimEnable();
		// Types 1 and 8 send the command set's cum068 bytes, and types 2 and 4 its cum069 bytes.
		// They go directly to the port and send errors are ignored; nothing is buffered for
		// transactions or queued for async, and the mark-feed capability is not checked.
		switch (type) {
		case 1:
		case 8:
			try {
				super.CUSTOM_BaseCommPort.send(this, cPrinterFunctions.cum068());
			} catch (Exception e) {
			}
			break;
		case 2:
		case 4:
			try {
				super.CUSTOM_BaseCommPort.send(this, cPrinterFunctions.cum069());
			} catch (Exception e) {
			}
			break;
		default:
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : "
					+ "An attempt was made to perform an illegal or unsupported operation with the "
					+ "Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
	}

	public synchronized void printTwoNormal(
			int station,
			String station1,
			String station2)
			throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
			new Object[] { Integer.valueOf(station), station1, station2 });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] printTwoNormal Begin");
		checkOpenClaimEnable();
		checkPrintOperationAvailable();
		if (station1 == null) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : "
					+ "An attempt was made to perform an illegal or unsupported operation with the "
					+ "Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		if (station2 == null) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : "
					+ "An attempt was made to perform an illegal or unsupported operation with the "
					+ "Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}
		// Only the receipt station is accepted, checked after both strings. The two strings are
		// then printed one after the other.
		if (station != POSPrinterConst.PTR_S_RECEIPT) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specified station does not exist");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "The specified station does not exist");
		}
		// The flag is set once for both printImmediate calls. printImmediate clears it after
		// queueing a job in async mode.
		CUSTOM_bPrintNormalFlag = true;
		printImmediate(station, station1);
		printImmediate(station, station2);
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] printTwoNormal End");
	}

	public synchronized void setLogo(int pos, String logo)
		throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
			new Object[] { Integer.valueOf(pos), logo });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setLogo Begin");

		checkOpenClaimEnable();

		checkPrintOperationAvailable();

		// try to load the logo as a bitmap first, otherwise store it as filtered text
		ByteChunkBuffer bufferBMP = null;
		Boolean bitMap = false;
		// The logo is first tried as an image file. Any exception, including file not found, sends
		// it down the text path instead, so a mistyped file name is stored as text.
		try {
			// The static align is set to -2 before the conversion, and getBitmapData also stores
			// its alignment argument there.
			align = -2;
			PageModeInfo[] mode = new PageModeInfo[1];
			mode[0] = pmodeInfo;
			// The conversion uses the live pmodeInfo, so a logo set while pmodeInfo.cum008 is true
			// is encoded with encodeImageDefault rather than encodeImage.
			bufferBMP = getBitmapData(POSPrinterConst.PTR_S_RECEIPT, logo, -11, align, mode, null);
			bitMap = true;
		} catch (Exception e) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] The specifed file is either not a bitmap file, or it is an unsupported format. Save this string like byte buffer");
		}
		// The position is checked only after conversion. An invalid pos throws and the converted
		// data is discarded, leaving both logos as they were.
		if (bitMap == true) {
			if (pos == POSPrinterConst.PTR_L_TOP)
				logosTOP = bufferBMP.toByteArray();
			else if (pos == POSPrinterConst.PTR_L_BOTTOM)
				logosBOTTOM = bufferBMP.toByteArray();
			else {
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : An invalid location was specified.");
				throw new JposException(JposConst.JPOS_E_ILLEGAL, "An invalid location was specified");
			}
		} else {
			PrinterTextFilter printerTextFilter;
			byte[] dataBuffer = null;
			try {
				// The text is converted with the code page, map mode, cut lines and rotation in
				// effect now. Later setting changes do not alter a stored logo.
				printerTextFilter = new PrinterTextFilter(cPrinterFunctions, this);
				printerTextFilter.cum001(CUSTOM_iCodePageModeID, CUSTOM_iCodePageCmd, CUSTOM_iCodePageMode, CUSTOM_iMapMode, CUSTOM_iRecLinesToPaperCut, CUSTOM_iRotateMode, CUSTOM_CurrentPrinterSetting, CUSTOM_strSupportSymbology);
				dataBuffer= printerTextFilter.cum001(logo, null);
			} catch (Exception ex) {
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Invalid text to store.");
				throw new JposException(JposConst.JPOS_E_ILLEGAL, "Invalid text to store");
				}
			  
			if (pos == POSPrinterConst.PTR_L_TOP) {
				com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setLogo save data to byte buffer text (TOP)");
				logosTOP = dataBuffer;
			}
			else if (pos == POSPrinterConst.PTR_L_BOTTOM) {
				com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setLogo save data to byte buffer text (BOTTOM)");
				logosBOTTOM = dataBuffer;
			}
			else {
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : An invalid location was specified.");
				throw new JposException(JposConst.JPOS_E_ILLEGAL, "An invalid location was specified");
			}
		}

		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setLogo End");
	}

	public synchronized void transactionPrint(int station, int control)
			throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
			new Object[] { Integer.valueOf(station), Integer.valueOf(control) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] transactionPrint Begin");
		checkOpenClaimEnable();
		checkPrintOperationAvailable();

		// Only the receipt station and the two control values are accepted. Both checks throw
		// error code 106 with no message.
		if (station != POSPrinterConst.PTR_S_RECEIPT)
			throw new JposException(106);
		if ((control != POSPrinterConst.PTR_TP_TRANSACTION)
				&& (control != POSPrinterConst.PTR_TP_NORMAL) )
			throw new JposException(106);
		// Starting a transaction discards any earlier buffer and takes a new output ID now, before
		// any job is buffered.
		if (control == POSPrinterConst.PTR_TP_TRANSACTION) {
			bTransactionPrint = true;
			transactionPrint = new Vector();
			CUSTOM_iOutputID++;
		} else if ( control == POSPrinterConst.PTR_TP_NORMAL ){
			// Ending flushes the buffer in the order jobs were added. Only the last buffer carries
			// the output ID; the others are queued with handle -1. NORMAL without an open
			// transaction flushes an empty buffer and does nothing.
			bTransactionPrint = false;
			int len = transactionPrint.size();
			// only the last buffer carries the output id
			for (int i = 0; i < len; i++) {
				int handle = -1;
				if (i == len - 1)
					handle = CUSTOM_iOutputID;
				byte[] bytes = (byte[]) transactionPrint.firstElement();
				if (CUSTOM_bAsyncMode) {
					super.addAsyncObject(new com.prilabex.cup001.OutputItem(bytes,handle));
					super.notifyJposAsync();
				} else {
					try{
						super.CUSTOM_BaseCommPort.send(this, bytes);
					} catch(Exception e) {
						com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
						throw new JposException(JposConst.JPOS_E_FAILURE,"The device can not perform the requested operation");
					}
				}
				// Each buffer is removed only after it has been queued or sent. A failed
				// synchronous send therefore leaves that buffer and the rest in the vector.
				transactionPrint.removeElementAt(0);
			}
		}
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] transactionPrint End");
	}

	public synchronized void setBitmap(int bitmapNumber, int station,
			String fileName, int width, int alignment) 
		throws JposException {
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),
			new Object[] { Integer.valueOf(bitmapNumber), Integer.valueOf(station),
					fileName, Integer.valueOf(width), Integer.valueOf(alignment) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setBitmap Begin");
		checkOpenClaimEnable();
		checkPrintOperationAvailable();
		// Bitmap numbers 1 to 20 are accepted here. checkReceiptESC bounds ESC|nB with a count
		// read from the setting object instead.
		if (bitmapNumber <= 0 || bitmapNumber > 20) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Bitmap number is invalid");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "Bitmap number is invalid");
		}
		try {
			// Dimensions come from the file and the width converted to dots, with the height
			// scaled to keep the aspect ratio.
			Dimension size = getBitmapDimension(station, fileName, width);
			PageModeInfo mode = new PageModeInfo();
			PageModeInfo[] tmode = new PageModeInfo[1];
			ByteChunkBuffer bufferBMP;
			// store the bitmap once in single-side and once in double-side mode
			mode.cum008 = false;
			tmode[0] = mode;
			bufferBMP = getBitmapData(station, fileName , width, alignment, tmode, null);
			// The same file is encoded twice, once with the page-mode flag false and once with it
			// true, and both results are stored under the same number through the setting object's
			// cum001 and cum002.
			CUSTOM_CurrentPrinterSetting.cum001(bitmapNumber, bufferBMP, size.width, size.height);
			mode.cum008 = true;
			tmode[0] = mode;
			int[] tmodifiedWidth = new int[2];
			bufferBMP = getBitmapData(station, fileName , width, alignment, tmode, tmodifiedWidth);
			CUSTOM_CurrentPrinterSetting.cum002(bitmapNumber, bufferBMP, size.width, size.height);
		} catch (Exception ex) {
			// Every failure, including a JposException such as file not found, is reported as
			// JPOS_E_FAILURE.
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
			throw new JposException(JposConst.JPOS_E_FAILURE, "The device can not perform the requested operation");
			}
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setBitmap End");
	}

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
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[]{station, rotateValue});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] rotatePrint Begin");

	    checkOpenClaimEnable();

	    if (station != POSPrinterConst.PTR_S_RECEIPT) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
		}

	    // The four plain rotations set CUSTOM_iRotateMode, which the text filter and image
	    // encoders receive on every later print. They do not touch CUSTOM_iRotateSpecial.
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
	    		// Values with the barcode flag keep their low 12 bits in CUSTOM_iRotateSpecial.
	    		// PTR_RP_BARCODE | PTR_RP_ROTATE180, for example, stores PTR_RP_ROTATE180, which
	    		// actualPrintBarcodeWithESCPOSCommands passes to cPrinterFunctions.cum008. Right
	    		// 90 and left 90 are rejected for barcodes.
	    		if ((POSPrinterConst.PTR_RP_BARCODE & rotateValue) == POSPrinterConst.PTR_RP_BARCODE) {
	    			CUSTOM_iRotateSpecial = 0xfff & rotateValue;
		    		if((CUSTOM_iRotateSpecial == POSPrinterConst.PTR_RP_RIGHT90) || (CUSTOM_iRotateSpecial == POSPrinterConst.PTR_RP_LEFT90)) {
		    			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Invalid value specified for rotation");
		    			throw new JposException(JposConst.JPOS_E_ILLEGAL, "Invalid value specified for rotation");
		    		}
	    		} else if ((POSPrinterConst.PTR_RP_BITMAP & rotateValue) == POSPrinterConst.PTR_RP_BITMAP) {
	    			// Bitmap rotation allows only normal: right 90, left 90 and 180 are rejected.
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

		// The dump runs before any check, only while cuc008.cum002 is not LogMode.NONE and data is
		// not null. It covers up to 3000 characters, each with its index, the character (a control
		// character is shown as a space) and its code, as in [0000]=A[U+0041].
		if (com.prilabex.cup001.cuc008.cum002 != com.prilabex.cup001.cuc008.LogMode.NONE && data != null) {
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

		    if (iCount == 3000) {
		      sb.append(strSpace).append("...[more]\n");
		    }
		    com.prilabex.cup001.cuc008.cum003(sb.toString());
		}

	    checkOpenClaimEnable();
	    checkPrintOperationAvailable();

	    if (data == null) {
	    	com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	    }

	    if (station != POSPrinterConst.PTR_S_RECEIPT) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specified station does not exist");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "The specified station does not exist");
		}

	    // Marks the job as an application print, so printImmediateWithoutLog may queue it in async
	    // mode.
	    CUSTOM_bPrintNormalFlag = true;

	    // printImmediateWithoutLog repeats the state, sensor, null and station checks, and also
	    // rejects an empty string.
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

	    if (data == null) {
	    	com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	    }

	    // Unlike printNormal, this method itself rejects an empty string.
	    if (data.length() <= 0) {
	    	com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
	    }

	    if (station != POSPrinterConst.PTR_S_RECEIPT) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specified station does not exist.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "The specified station does not exist.");
		}

	    super.CUSTOM_iState = JposConst.JPOS_S_BUSY;
	    // A new filter is built and configured with the current code page, map mode, cut lines,
	    // rotation, setting object and symbology list on every call, so property changes apply to
	    // the next print.
	    PrinterTextFilter cts = new PrinterTextFilter(cPrinterFunctions,this);
	    cts.cum001(CUSTOM_iCodePageModeID, CUSTOM_iCodePageCmd, CUSTOM_iCodePageMode, CUSTOM_iMapMode, CUSTOM_iRecLinesToPaperCut, CUSTOM_iRotateMode, CUSTOM_CurrentPrinterSetting,CUSTOM_strSupportSymbology);
	    byte[] buf = cts.cum001(data, new AreaSize[1]);

	    // Routing: the transaction buffer first, then the async queue only when the normal-print
	    // flag is set, otherwise a direct send. A direct call with the flag clear therefore sends
	    // at once even in async mode.
	    if (bTransactionPrint) {
	    	transactionPrint.add(buf);
	    } else if (CUSTOM_bAsyncMode && CUSTOM_bPrintNormalFlag) {
	    	CUSTOM_iOutputID += 1;
			com.prilabex.cup001.OutputItem asyncObj = new com.prilabex.cup001.OutputItem(buf, CUSTOM_iOutputID);
			CUSTOM_bPrintNormalFlag = false;
			super.addAsyncObject(asyncObj);
			super.notifyJposAsync();
	    } else {
	    	try {
	    		super.CUSTOM_BaseCommPort.send(this, buf);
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

	public synchronized void printImmediateWithoutLog(int station, String data) throws JposException {
	    checkOpenClaimEnable();
	    checkPrintOperationAvailable();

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

	    super.CUSTOM_iState = JposConst.JPOS_S_BUSY;
	    PrinterTextFilter cts = new PrinterTextFilter(cPrinterFunctions,this);
	    cts.cum001(CUSTOM_iCodePageModeID, CUSTOM_iCodePageCmd, CUSTOM_iCodePageMode, CUSTOM_iMapMode, CUSTOM_iRecLinesToPaperCut, CUSTOM_iRotateMode, CUSTOM_CurrentPrinterSetting,CUSTOM_strSupportSymbology);
	    // The filter returns the laid-out size of the text in pInfo[0], and page mode uses it to
	    // position the text.
	    AreaSize[] pInfo = new AreaSize[1];
	    byte[] buf = cts.cum001(data, pInfo);
	    AreaSize pInfo0 = pInfo[0];

	    // In page mode, the AreaSize's cum007 picks the alignment: 1 centers, 2 right-aligns, and
	    // anything else keeps the current horizontal position. The free extent is the area's
	    // cum004 when the direction in pmodeInfo.cum001 is 1 or 3, and cum005 otherwise. For a
	    // 512-dot extent and 200-dot text, centering gives (512 - 200) / 2 = 156 and right
	    // alignment gives 312.
	    if(pmodeInfo.cum008) {
	    	TextFormat fInfo = cPrinterFunctions.getFontArray()[CUSTOM_iFontArrayPosition];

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

	    	// A positive cum006 from the filter moves the vertical position down by that amount
	    	// minus cum006 * 3 divided by the code page's font value. With 48 and a font value of
	    	// 24, the position grows by 48 - 6 = 42.
	    	if ( pInfo0.cum006 > 0 ) {
	    		pmodeInfo.cum007 += pInfo0.cum006;
	    		int lmargin = pInfo0.cum006 * 3 / cum001(CUSTOM_iCodePageModeID);
	    		pmodeInfo.cum007 -= lmargin;
	    	}

	    	if(pmodeInfo.cum006 < 0)
	    		pmodeInfo.cum006 = 0;
	    	if(pmodeInfo.cum007 < 0)
	    		pmodeInfo.cum007 = 0;

	    	// The vertical and horizontal position commands (cum021, cum020) are placed in front
	    	// of the text bytes.
	    	ByteChunkBuffer bnkBuf = new ByteChunkBuffer();
	    	bnkBuf.append(cPrinterFunctions.cum021(pmodeInfo.cum007));
	    	bnkBuf.append(cPrinterFunctions.cum020(pmodeInfo.cum006));
	    	bnkBuf.append(buf);
	    	buf = bnkBuf.toByteArray();
	   	}

	    // Page-mode text always goes straight to the port, bypassing the transaction buffer and
	    // the async queue.
	    if(pmodeInfo.cum008) {
	    	try {
	    		super.CUSTOM_BaseCommPort.send(this, buf);
	    	} catch (Exception e) {
		    	com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
				throw new JposException(JposConst.JPOS_E_FAILURE, "The device can not perform the requested operation");
	    	}
	    } else if (bTransactionPrint) {
	    	transactionPrint.add(buf);
	    } else if (CUSTOM_bAsyncMode && CUSTOM_bPrintNormalFlag) {
	    	CUSTOM_iOutputID += 1;
			com.prilabex.cup001.OutputItem asyncObj = new com.prilabex.cup001.OutputItem(buf, CUSTOM_iOutputID);
			CUSTOM_bPrintNormalFlag = false;
			super.addAsyncObject(asyncObj);
			super.notifyJposAsync();
	    } else {
	    	try {
	    		super.CUSTOM_BaseCommPort.send(this, buf);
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

		// Synchronous line mode must pass the readiness poll; async mode and page mode skip it.
		// The poll runs before the sensor check, so it may wait first.
		if (!(CUSTOM_bAsyncMode || pmodeInfo.cum008 == true || !SyncVerifyPrintOperationAvailable())) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation (SyncVerifyPrintOperationAvailable )");
			throw new JposException(JposConst.JPOS_E_FAILURE, "The device can not perform the requested operation");
		}

		checkPrintOperationAvailable();

	    if (CUSTOM_bAsyncMode) {
			super.CUSTOM_iState = JposConst.JPOS_S_BUSY;
		}

		try {
			PageModeInfo[] pInfo = new PageModeInfo[1];
		    pInfo[0] = pmodeInfo;

		    int[] w_h = new int[2];
		    // w_h receives the encoded width and height in dots, which page mode uses below for
		    // placement.
		    ByteChunkBuffer buf = getBitmapData(station, fileName, widthInput, alignment, pInfo, w_h);
		    int width = w_h[0];
		    int height = w_h[1];

		    // In page mode the image is placed with position commands. Center and right alignment
		    // use the same extent rules as text, other alignments keep the current horizontal
		    // position, and the vertical position advances by the image height before the commands
		    // are written.
		    if(pmodeInfo.cum008) {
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

		    	ByteChunkBuffer bnkBuf = new ByteChunkBuffer();
		    	bnkBuf.append(cPrinterFunctions.cum021(pmodeInfo.cum007));
		    	bnkBuf.append(cPrinterFunctions.cum020(pmodeInfo.cum006));
		    	bnkBuf.append(buf);
		    	buf = new ByteChunkBuffer();
		    	buf.append(bnkBuf);
		   	}

		    // Unlike page-mode text, page-mode images are still routed through the transaction
		    // buffer, the async queue or a direct send.
		    if (bTransactionPrint) {
		    	byte[] bytePrint = buf.toByteArray();
		    	transactionPrint.add(bytePrint);
		    } else {
		    	if (CUSTOM_bAsyncMode) {
			    	CUSTOM_iOutputID += 1;
					com.prilabex.cup001.OutputItem asyncObj = new com.prilabex.cup001.OutputItem(buf.toByteArray(), CUSTOM_iOutputID);
					super.addAsyncObject(asyncObj);
					super.notifyJposAsync();
				} else {
					super.CUSTOM_BaseCommPort.send(this, buf.toByteArray());
				}
			}
		} catch (JposException e) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException "+e.getMessage());
			throw e;
		}catch (Exception e) {
			// Failures that are not JposExceptions, such as port errors, become JPOS_E_FAILURE.
			// JposExceptions such as a bad format keep their codes.
			com.prilabex.cup001.cuc008.cum001(e);
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
			throw new JposException(JposConst.JPOS_E_FAILURE, "The device can not perform the requested operation");
		}

		super.CUSTOM_iState = JposConst.JPOS_S_IDLE;

		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] printBitmap End");
	}

	//获取某station的位图尺寸
	public Dimension getBitmapDimension(int station, String ImageFile, int width) throws JposException {
		if (station != POSPrinterConst.PTR_S_RECEIPT) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specified station does not exist.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "The specified station does not exist.");
		}

		if (ImageFile == null) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : File Name not found.");
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "File name not found.");
		}

		File file = null;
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
			// A separate flag, CUSTOM_bIsWindowsOS from the constructor, chooses between File(URI)
			// and the URI's path.
			if (CUSTOM_bIsWindowsOS) {
				file = new File(uri);
			} else {
				file = new File(uri.getPath());
			}
		} else {
			try {
				file = new File(ImageFile);
			} catch (Exception e) {
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Open File Error.");
				throw new JposException(JposConst.JPOS_E_NOEXIST, "Open File Error.");
			}
		}

		// A missing file gives JPOS_E_NOEXIST, while the station and null-name checks before it
		// give JPOS_E_ILLEGAL.
		if (!file.exists()) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : File Name not found.");
			throw new JposException(JposConst.JPOS_E_NOEXIST, "File name not found.");
		}
		
		// The width is converted to dots with the setting object's cum002() value. The height
		// keeps the image's aspect ratio, so a 400-dot width for an 800 by 200 image gives 400 by
		// 100.
		width = ConvertValueMapModeToDots(width, CUSTOM_CurrentPrinterSetting.cum002());

		try {
			BufferedImage bf = ImageUtils.fillTransparent(file, Color.WHITE);
			int w = width;
			// Only the loaded image's width and height are used here.
			int h = width * bf.getHeight() / bf.getWidth();
			Dimension bitmapDimension = new Dimension(w, h);
			return bitmapDimension;
		} catch (JposException e) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException:" + e.getMessage());
			throw e;
		} catch (Exception e) {
			// A file that cannot be read as an image gives JPOS_E_EXTENDED with extended code 207.
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specifed file is either not a bitmap file, or it is an unsupported format.");
			throw new JposException(JposConst.JPOS_E_EXTENDED, 207, "The specifed file is either not a bitmap file, or it is an unsupported format.");
		}
	}

    //---------------------------------------------------------------------

    // Converts an image file (local path or http/ftp/file URL) to printer raster data
    public ByteChunkBuffer getBitmapData(int station, String fileName, int width, int alignment, PageModeInfo[] pmode, int[] iFactor) throws JposException {
        if (station != PTR_S_RECEIPT) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specified station does not exist.");
            throw new JposException(JPOS_E_ILLEGAL, "The specified station does not exist.");
        }
        if (fileName == null) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : File Name not found.");
            throw new JposException(JPOS_E_ILLEGAL, "File name not found.");
        }

        // Overwrites the static align, shared by every instance, before any format check.
        align = alignment;
        File file;
        if (fileName.startsWith("http:") || fileName.startsWith("ftp:") || fileName.startsWith("file:")) {
            if (!g_bWindows) {
                fileName = fileName.replaceAll("file://", "file:///");
            }
            String temp = fileName.replaceAll(" ", "%20");
            URI uri = null;
            try {
                uri = new URI(temp);
                uri = uri.parseServerAuthority();
            } catch (Exception e) {
                com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : File Name not found.");
                throw new JposException(JPOS_E_NOEXIST, "File name not found.");
            }
            if (CUSTOM_bIsWindowsOS) {
                file = new File(uri);
            } else {
                file = new File(uri.getPath());
            }
        } else {
            try {
                file = new File(fileName);
            } catch (Exception e) {
                com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Open File Error.");
                throw new JposException(JPOS_E_NOEXIST, "Open File Error.");
            }
        }
        if (!file.exists()) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : File Name not found.");
            throw new JposException(JPOS_E_NOEXIST, "File name not found.");
        }

        byte[] ESCPOS_CMD = null;
        ByteChunkBuffer bitmapData = new ByteChunkBuffer();
        // Only the three barcode alignment constants are accepted, for images too. Any other
        // value, including a dot position, throws.
        if ((alignment == PTR_BC_LEFT) || (alignment == PTR_BC_CENTER) || (alignment == PTR_BC_RIGHT)) {

            ImageEncoder bmpConv = new ImageEncoder();

            PageModeInfo localPmodeInfo = null;
            localPmodeInfo = pmode[0];
            // The width is converted to dots here. Page mode then uses encodeImageDefault and line
            // mode encodeImage; both receive the map mode, rotate mode and iFactor, which callers
            // such as setLogo pass as null.
            width = ConvertValueMapModeToDots(width, CUSTOM_CurrentPrinterSetting.cum002());

            if (localPmodeInfo.cum008) {
                try {
                    ESCPOS_CMD = bmpConv.encodeImageDefault(file, width, CUSTOM_iMapMode, CUSTOM_iRotateMode, iFactor);
                } catch (JposException e) {
                    com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException:" + e.getMessage());
                    throw e;
                } catch (Exception e) {
                    com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specifed file is either not a bitmap file, or it is an unsupported format.");
                    throw new JposException(JPOS_E_EXTENDED, JPOS_EPTR_BADFORMAT, "The specifed file is either not a bitmap file, or it is an unsupported format.");
                }
                bitmapData.append(ESCPOS_CMD);
            } else {
                try {
                    ESCPOS_CMD = bmpConv.encodeImage(file, width, CUSTOM_iMapMode, CUSTOM_iRotateMode, iFactor);
                } catch (JposException e) {
                    com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException:" + e.getMessage());
                    throw e;
                } catch (Exception e) {
                    com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specifed file is either not a bitmap file, or it is an unsupported format.");
                    throw new JposException(JPOS_E_EXTENDED, JPOS_EPTR_BADFORMAT, "The specifed file is either not a bitmap file, or it is an unsupported format.");
                }
                bitmapData.append(ESCPOS_CMD);
            }

        } else {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Alignment is invalid or too long");
            throw new JposException(JPOS_E_ILLEGAL, "Alignment is invalid or too long");
        }
        return bitmapData;
    }

    // Converts in-memory image data to printer raster data
    public ByteChunkBuffer getBitmapData(int station, byte[] buffer, int width, int alignment) throws JposException {
        if (station != PTR_S_RECEIPT) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specified station does not exist.");
            throw new JposException(JPOS_E_ILLEGAL, "The specified station does not exist.");
        }

        if (buffer == null) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : buffer null.");
            throw new JposException(JPOS_E_ILLEGAL, "buffer null.");
        }

        align = alignment;

        byte[] ESCPOS_CMD = null;
        ByteChunkBuffer bitmapData = new ByteChunkBuffer();
        if ((alignment == PTR_BC_LEFT) || (alignment == PTR_BC_CENTER) || (alignment == PTR_BC_RIGHT)) {

            ImageEncoder bmpConv = new ImageEncoder();

            try {
                int[] iFactor = new int[2];
                // This variant has no page-mode branch and passes the width to encodeImage as
                // given. The width and height returned in iFactor are discarded.
                ESCPOS_CMD = bmpConv.encodeImage(buffer, width, CUSTOM_iMapMode, CUSTOM_iRotateMode, iFactor);
            } catch (JposException e) {
                com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException:" + e.getMessage());
                throw e;
            } catch (Exception e) {
                com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specifed file is either not a bitmap file, or it is an unsupported format.");
                throw new JposException(JPOS_E_EXTENDED, JPOS_EPTR_BADFORMAT, "The specifed file is either not a bitmap file, or it is an unsupported format.");
            }

            bitmapData.append(ESCPOS_CMD);


        } else {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Alignment is invalid or too long");
            throw new JposException(JPOS_E_ILLEGAL, "Alignment is invalid or too long");
        }
        return bitmapData;
    }

    public synchronized void printBarCode(
            int station,
            String data,
            int symbology,
            int height,
            int width,
            int alignment,
            int textPosition) throws JposException {

        // logging
        String method = new Exception().getStackTrace()[0].getMethodName();
        Object[] values = new Object[]{station, data, symbology, height, width, alignment, textPosition};
        com.prilabex.cup001.cuc008.cum001(method, values);

        com.prilabex.cup001.cuc008.cum003("[BasePrinterService] printBarCode Begin");

        checkOpenClaimEnable();

        checkPrintOperationAvailable();

        // check for sync mode + not async
        if ((!CUSTOM_bAsyncMode) && (!pmodeInfo.cum008)) {
            // The readiness poll runs only in synchronous line mode, and only after the sensor
            // check.
            if (SyncVerifyPrintOperationAvailable()) {
                com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation (SyncVerifyPrintOperationAvailable )");
                throw new JposException(JPOS_E_FAILURE, "The device can not perform the requested operation");
            }
        }
        //-----------------------------------------------------------------------------------
        byte[] ESCPOS_CMD;

        byte[] buffer;
        int type;

        // In async mode the state is marked busy before validation, and the normal end sets it
        // back to idle.
        if (CUSTOM_bAsyncMode) {
            CUSTOM_iState = JPOS_S_BUSY;
        }
//----------------------------------------------------------------
        if (data == null) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
            throw new JposException(JPOS_E_ILLEGAL, "An attempt was made to perform an illegal or unsupported operation with the Device, or an invalid parameter value is used.");
        }

        if (station != PTR_S_RECEIPT) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specifed station does not exist");
            throw new JposException(JPOS_E_ILLEGAL, "The specified station does not exist");
        }

        // The returned type is logged as 1D or 2D and selects one of the two printing paths below.
        type = com.prilabex.cup001.cup004.BarcodeParser.checkSymbology(symbology, CUSTOM_strSupportSymbology);
        com.prilabex.cup001.cuc008.cum003(symbology + " is a Barcode " + type + "D ");

        Boolean ean128 = false;
        // EAN128 is printed as Code 128 with an extra {1 after the code-set marker; Code 128
        // parsed is printed as plain Code 128.
        if (symbology == PTR_BCS_EAN128) {
            com.prilabex.cup001.cuc008.cum003("[BasePrinterService] " + symbology + " is a Barcode PTR_BCS_EAN128 so convert it to CODE128");
            symbology = PTR_BCS_Code128;
            ean128 = true;
        }
        if (symbology == PTR_BCS_Code128_Parsed) {
            com.prilabex.cup001.cuc008.cum003("[BasePrinterService] " + symbology + " is a Barcode CODE128_PARSED so convert it to CODE128");
            symbology = PTR_BCS_Code128;
        }

        if (symbology == PTR_BCS_Code128) {
            String temp = data;	// Save the income string
            boolean bUseA = false;
            boolean bUseC = false;
            boolean bUseB = false;
            // Data that already has {A, {B or {C markers is copied with those markers. Inside a {C
            // run each pair of digits becomes one character, so {C1234 becomes {C followed by
            // characters 12 and 34.
            if ((data.indexOf("{A") >= 0) || (temp.indexOf("{B") >= 0) || (temp.indexOf("{C") >= 0)) {
                // parse temp to check if the string contains A/B/C codes
                bUseB = false;
                bUseC = false;
                long strLen = temp.length();
                data = "";
                for (int idx = 0; idx < strLen; idx++) {
                    byte B = temp.getBytes()[idx];
                    if (B == '{' && idx < (strLen - 1)) {
                        B = temp.getBytes()[idx + 1];
                        if (B == 'A') {
                            bUseA = true;
                            bUseB = false;
                            bUseC = false;
                            data += "{A";
                            idx++;
                            continue;
                        }
                        if (B == 'B') {
                            bUseA = false;
                            bUseB = true;
                            bUseC = false;
                            data += "{B";
                            idx++;
                            continue;
                        }
                        if (B == 'C') {
                            bUseA = false;
                            bUseB = false;
                            bUseC = true;
                            data += "{C";
                            idx++;
                            continue;
                        }
                    }
                    if (bUseA || bUseB) {
                        data += (char) B;
                        continue;
                    }
                    // code set C packs each pair of digits into one character
                    if (bUseC && (idx < (strLen - 1))) {
                        byte B1 = temp.getBytes()[idx];
                        B = temp.getBytes()[idx + 1];
                        int c = 10 * (com.prilabex.cup001.Conversions.cum001(B1) - '0') + (com.prilabex.cup001.Conversions.cum001(B) - '0');
                        data += (char) c;
                        idx++;
                    }
                } /* for */
            } else {
                int cnt = 0;
                String tempStr = null;
                boolean bAllNum = true;
                boolean bNonASCII = false;
                int length = temp.length();
                for (station = 0; station < length; ++station) {
                    char B = temp.charAt(station);
                    if (B > '_')
                        bNonASCII = true;
                    if (!((B >= '0') && (B <= '9')))
                        bAllNum = false;
                }
                if (bAllNum && ((temp.length() % 2) == 0))
                {
                    tempStr = "";	// back to empty
                    for (cnt = 0; cnt < temp.length(); cnt += 2) {
                        byte highNibbleChar = temp.getBytes()[cnt];
                        byte lowNibbleChar = temp.getBytes()[cnt + 1];
                        int highNibble = com.prilabex.cup001.Conversions.cum001(highNibbleChar) - '0';
                        int lowNibble = com.prilabex.cup001.Conversions.cum001(lowNibbleChar) - '0';
                        int digit = 10 * highNibble + lowNibble;
                        tempStr += (char) digit;
                    }
                    bUseC = true;
                    if (ean128)
                        temp = "{C{1" + tempStr;
                    else
                        temp = "{C" + tempStr;
                } else if (bNonASCII) {
                    bUseB = true;
                    if (ean128)
                        temp = "{B{1" + temp;
                    else
                        temp = "{B" + temp;
                }

                if (!bUseC && !bUseB) {
                    if (ean128)
                        temp = "{A{1" + temp;
                    else
                        temp = "{A" + temp;
                }
                data = temp;
            }
        } else {
            data = data.trim();
        }

        //----------------------------------------------------------------------------------
        // now adjust height/width values based on scale factor defined

        double hScale, wScale;
        com.prilabex.cup001.ScaleFactors barcodeInfo = com.prilabex.cup001.cup004.BarcodeParser.getScale(symbology);

        wScale = barcodeInfo.cum001;
        hScale = barcodeInfo.cum002;
        if ((hScale != 1.0) || (wScale != 1.0)) {
            if (hScale != 1.0) {
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] Set barcode scale of H:" + hScale);
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] Barcode values H:" + height);
                height = (int) (height * hScale);
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] New Barcode values H:" + height);
            }
            if ((wScale != 1.0) && (width > 10)) {
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] Set barcode scale of W:" + wScale);
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] Barcode values W:" + width);
                width = (int) (width * wScale);
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] New Barcode values W:" + width);
            }
        }

        if (height <= 0) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Barcode Height is Invalid");
            throw new JposException(JPOS_E_ILLEGAL, "Barcode Height is Invalid");
        }

        if (width <= 0) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Barcode Width is Invalid");
            throw new JposException(JPOS_E_ILLEGAL, "Barcode Width is Invalid");
        }

        if (alignment < PTR_BC_RIGHT) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Barcode Alignment is Invalid");
            throw new JposException(JPOS_E_ILLEGAL, "Barcode Alignment is Invalid");
        }

        // a width above 10 is in map mode units, otherwise it is the module width factor
        if (width > 10) {
            width = ConvertValueMapModeToDots(width, CUSTOM_CurrentPrinterSetting.cum002());
        }
        height = ConvertValueMapModeToDots(height, CUSTOM_CurrentPrinterSetting.cum001());

        // check printable width
        int CUSTOM_iPrintableWidth = CUSTOM_CurrentPrinterSetting.cum005();
        if (width > CUSTOM_iPrintableWidth) {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Barcode Width is Invalid");
            throw new JposException(JPOS_E_ILLEGAL, "Barcode Width is Invalid.");
        }

        int symbWidth = width;

        // 2D symbols are always printed in graphics mode
        if (type == 2) {
            ByteChunkBuffer localBitmap = actualPrintBarcodeWithGraphics(station, data, symbology, height, symbWidth, alignment, textPosition);

            try {
                if (bTransactionPrint) {
                    byte[] b = localBitmap.toByteArray();
                    transactionPrint.add(b);
                } else if (CUSTOM_bAsyncMode) {
                    //asynchronous mode
                    CUSTOM_iOutputID += 1;
                    super.addAsyncObject(new com.prilabex.cup001.OutputItem(localBitmap.toByteArray(), CUSTOM_iOutputID));
                    super.notifyJposAsync();
                } else {
                    //synchronous mode
                    CUSTOM_BaseCommPort.send(this, localBitmap.toByteArray());
                }
            } catch (Exception e) {
                com.prilabex.cup001.cuc008.cum001(e);
                com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");
                throw new JposException(JPOS_E_FAILURE, "The device can not perform the requested operation");
            }

        } else if (type == 1) {
            // 1D Barcode Case
            int calcW = 0;
            BarcodeWidth barcodeInst = new BarcodeWidth();
            // Test To see the right barcode width

            if (symbWidth >= 10) {
                try {
                    buffer = data.getBytes();
                    calcW = barcodeInst.cum001(buffer, buffer.length, symbology, 1);
                } catch (Exception e) {
                    calcW = 0;
                }
                if (calcW == 0) {
                    com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Calc Barcode Width Error");
                    throw new JposException(JPOS_E_ILLEGAL, "Calc Barcode Width Error.");
                }
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] Real Barcode Width = " + calcW + " with param = 1");

                if (calcW > CUSTOM_iPrintableWidth) {
                    com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Barcode width factor=1 is over the PrintableWidth");
                    throw new JposException(JPOS_E_ILLEGAL, "Barcode width factor=1 is over the PrintableWidth.");
                }

                int start_param = 1;
                int param = 1;

                //if not start from factor 1 then set to factor 2
                if (calcW > symbWidth) {
                    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] PrintBarCode - Barcode width factor 1 is over the value so search the best starting with factor 2");
                    start_param = 2;
                }

                //search best width
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] PrintBarCode - Searching the best factor to use...");
                for (int n = start_param; n < 10; n++) {
                    int stepW;
                    try {
                        buffer = data.getBytes();
                        stepW = barcodeInst.cum001(buffer, buffer.length, symbology, n);
                    } catch (Exception e) {
                        stepW = 0;
                    }
                    com.prilabex.cup001.cuc008.cum003("[BasePrinterService] PrintBarCode - Barcode factor " + n + " => width " + stepW);

                    if (stepW > CUSTOM_iPrintableWidth) {
                        com.prilabex.cup001.cuc008.cum003("[BasePrinterService] PrintBarCode - Barcode Width " + stepW + " is over the PrintableWidth, so use factor " + (n - 1));
                        param = n - 1;
                        break;
                    }

                    if (stepW > symbWidth) {
                        com.prilabex.cup001.cuc008.cum003("[BasePrinterService] PrintBarCode - Barcode Width " + stepW + " is over the value, so use factor " + (n - 1));
                        if (calcW > symbWidth) {
                            param = n;
                        } else {
                            param = n - 1;
                        }
                        break;
                    }
                }

                symbWidth = param;
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] New Barcode Width = " + symbWidth);

            } else {
                //Test to see if the specified width is too long
                try {
                    buffer = data.getBytes();
                    calcW = barcodeInst.cum001(buffer, buffer.length, symbology, symbWidth);
                } catch (Exception e)
                {
                    calcW = 0;
                }

                com.prilabex.cup001.cuc008.cum003("Barcode Width = " + calcW);

                if (calcW == 0) {
                    com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Calc Barcode Width Error");
                    throw new JposException(JPOS_E_ILLEGAL, "Calc Barcode Width Error.");
                }
            }

            if ((symbWidth == 0) || (symbWidth >= 7)) { // valid width factor range is 1-6
                com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Barcode Calc Width (" + symbWidth + ") is Invalid");
                throw new JposException(JPOS_E_ILLEGAL, ("Barcode Calc Width (" + symbWidth + ") is Invalid."));
            }

            // force left alignment when the barcode nearly fills the printable width
            buffer = data.getBytes();
            int barcodeWidth;
            try {
                barcodeWidth = barcodeInst.cum001(buffer, buffer.length, symbology, symbWidth);
            } catch (Exception e) {
                barcodeWidth = 0;
            }

            if ((barcodeWidth >= (CUSTOM_iPrintableWidth - 16))
                    && ((alignment == PTR_BC_CENTER) || (alignment == PTR_BC_RIGHT))) {
                alignment = PTR_BC_LEFT;
                com.prilabex.cup001.cuc008.cum003("[BasePrinterService] Barcode Width will be " + barcodeWidth + " (near " + CUSTOM_iPrintableWidth + ") so force Left Alignment");
            }

            // printing esc/pos command to print barcode
            ESCPOS_CMD = actualPrintBarcodeWithESCPOSCommands(station, data, symbology, height, symbWidth, alignment, textPosition, barcodeWidth);

            if (bTransactionPrint) {
                transactionPrint.add(ESCPOS_CMD);
            } else if (CUSTOM_bAsyncMode) {
                //asynchronous mode
                CUSTOM_iOutputID += 1;
                super.addAsyncObject(new com.prilabex.cup001.OutputItem(ESCPOS_CMD, CUSTOM_iOutputID));
                super.notifyJposAsync();
            } else {
                // A failed direct send of 1D commands is logged and reported as
                // JPOS_E_FAILURE.
                try {
                    CUSTOM_BaseCommPort.send(this, ESCPOS_CMD);
                } catch (Exception e) {
                    com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException :" + e.getMessage());
                    throw new JposException(JPOS_E_FAILURE, "The device can not perform the requested operation");
                }
            }
        }

        CUSTOM_iState = JPOS_S_IDLE;
        com.prilabex.cup001.cuc008.cum003("[BasePrinterService] printBarCode End");

    } // PrintBarCode

   protected synchronized ByteChunkBuffer actualPrintBarcodeWithGraphics(int index, String data, int arg_iSymbology, int arg_iHeight, int arg_iWidth, int arg_iJustification, int arg_iTextPosition) throws JposException
   {
      Barcode2DRenderer barcode = new Barcode2DRenderer();
      BufferedImage bmSource = barcode.render(data, arg_iSymbology, arg_iWidth, arg_iHeight);
      
      if (bmSource == null)
      {
         com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Not all characters in data are supported by symbology");
         throw new JposException(JposConst.JPOS_E_ILLEGAL, "Not all characters in data are supported by symbology.");
      }
      
      if (bmSource.getWidth() >= CUSTOM_CurrentPrinterSetting.cum005())
      {
         com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Barcode Width is Invalid");
         throw new JposException(JposConst.JPOS_E_ILLEGAL, "Barcode Width is Invalid.");
      }

      //
      //In page mode, the raster data is placed at the computed position.
      //In line mode, only the alignment is recorded before conversion.
      //
      byte[] bmBit = null;
      
      ImageEncoder bmFmt = new ImageEncoder();
      try
      {
         if (pmodeInfo.cum008) //If in page mode
         {
            int[] wh = new int[2];
            byte [] buf = bmFmt.encodeImageDefault(bmSource, -11, CUSTOM_iMapMode, CUSTOM_iRotateMode, wh);

            int width = bmSource.getWidth();
            if( arg_iJustification == -2 )
            {
               if(pmodeInfo.cum001==1||pmodeInfo.cum001==3)
               {
                  if( pmodeInfo.cum004>width )
                     pmodeInfo.cum006 = ((int)pmodeInfo.cum004-width) / 2;
                  else
                     pmodeInfo.cum006 = 0;
               }
               else
               {
                  if( pmodeInfo.cum005>width )
                     pmodeInfo.cum006 = ((int)pmodeInfo.cum005-width) / 2;
                  else
                     pmodeInfo.cum006 = 0;
               }
            }
            else if( arg_iJustification == -3 )
            {
               if(pmodeInfo.cum001==1||pmodeInfo.cum001==3)
               {
                  if( pmodeInfo.cum004>width )
                     pmodeInfo.cum006 = ((int)pmodeInfo.cum004-width);
                  else
                     pmodeInfo.cum006 = 0;
               }
               else
               {
                  if( pmodeInfo.cum005>width )
                     pmodeInfo.cum006 = ((int)pmodeInfo.cum005-width);
                  else
                     pmodeInfo.cum006 = 0;
               }
            }
            pmodeInfo.cum007 += arg_iHeight;
            
            if(pmodeInfo.cum006 < 0)   pmodeInfo.cum006 = 0;
            if(pmodeInfo.cum007 < 0)   pmodeInfo.cum007 = 0;
            
            ByteChunkBuffer cb = new ByteChunkBuffer();
            cb.append(cPrinterFunctions.cum021(pmodeInfo.cum007));
            cb.append(cPrinterFunctions.cum020(pmodeInfo.cum006));

            pmodeInfo.cum006 += width;
            cb.append(buf);
            bmBit = cb.toByteArray();
         }
         else //If in line mode
         {
        	// As for align
             if(arg_iJustification == -1)
             {
            	 align = -1;
             }
             else if(arg_iJustification == -2)
             {
            	 align = -2;
             }
             else if(arg_iJustification == -3)
             {
            	 align = -3;
             }
             else 
             {
            	 align = arg_iJustification;
             }
             
             int[] wh = new int[2];
             bmBit = bmFmt.encodeImage(bmSource, -11, CUSTOM_iMapMode, CUSTOM_iRotateMode, wh);
         }
      }
      catch (JposException e)
      {
    	  com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException:"+e.getMessage());
    	  throw e;
      }
      catch (Exception e)
      {
         com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The specifed file is either not a bitmap file, or it is an unsupported format.");
         throw new JposException(JposConst.JPOS_E_EXTENDED, 207, "The specifed file is either not a bitmap file, or it is an unsupported format.");
      }
      
      ByteChunkBuffer cbOut = new ByteChunkBuffer();

      cbOut.append(bmBit);

      return cbOut;
   }

   protected synchronized byte[] actualPrintBarcodeWithESCPOSCommands(int index, String data, int arg_iSymbology, int arg_iHeight, int arg_iWidth, int arg_iJustification, int arg_iTextPosition, int arg_iCalculatedBarcodeWidth) throws JposException
   {
       //
       //Adjust data
       //We add a code set if application does not do this
       //
       if (arg_iSymbology == 110)
       {
           if (data.length() == 0) 
           {
        	   com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Not all characters in data are supported by symbology.");
               throw new JposException(JposConst.JPOS_E_ILLEGAL, "Not all characters in data are supported by symbology.");
           }
           if (!((data.startsWith("{A") || (data.startsWith("{B") || data.startsWith("{C")))))
           {
               String sTemp = new String("");
               switch (CUSTOM_iCode128Type)
               {
                   case 0:
                       sTemp = "{A";
                       break;
                   case 1:
                       sTemp = "{B";
                       break;
                   case 2:
                       sTemp = "{C";
                       break;
                   default:
                       break;
               }
               data = sTemp + data;
           }
       }
       //
       //
      
       
       BarcodeCommand barcode = new BarcodeCommand(2, CUSTOM_CurrentPrinterSetting);
       ByteChunkBuffer cbOut = new ByteChunkBuffer();


       //
       //In page mode, move to the barcode position before the commands.
       //
       if (pmodeInfo.cum008)
       {
          //Compute the horizontal offset from the justification.
          if(arg_iJustification == -2 )
          {
              if(pmodeInfo.cum001==1||pmodeInfo.cum001==3)
              {
                  if( pmodeInfo.cum004>arg_iCalculatedBarcodeWidth )
                      pmodeInfo.cum006 = ((int)pmodeInfo.cum004-arg_iCalculatedBarcodeWidth) / 2;
                  else
                      pmodeInfo.cum006 = 0;
              }
              else
              {
                  if( pmodeInfo.cum005>arg_iCalculatedBarcodeWidth )
                      pmodeInfo.cum006 = ((int)pmodeInfo.cum005-arg_iCalculatedBarcodeWidth) / 2;
                  else
                      pmodeInfo.cum006 = 0;
              }
          }
          else if( arg_iJustification == -3 )
          {
              if(pmodeInfo.cum001==1||pmodeInfo.cum001==3)
              {
                  if( pmodeInfo.cum004>arg_iCalculatedBarcodeWidth )
                      pmodeInfo.cum006 = ((int)pmodeInfo.cum004-arg_iCalculatedBarcodeWidth);
                  else
                      pmodeInfo.cum006 = 0;
              }
              else
              {
                  if( pmodeInfo.cum005>arg_iCalculatedBarcodeWidth )
                      pmodeInfo.cum006 = ((int)pmodeInfo.cum005-arg_iCalculatedBarcodeWidth);
                  else
                      pmodeInfo.cum006 = 0;
              }
          }
          pmodeInfo.cum007 += arg_iHeight;

          if(pmodeInfo.cum006 < 0)   pmodeInfo.cum006 = 0;
          if(pmodeInfo.cum007 < 0)   pmodeInfo.cum007 = 0;

          
          //Shift to barcode position
          cbOut.append(cPrinterFunctions.cum021(pmodeInfo.cum007));
          cbOut.append(cPrinterFunctions.cum020(pmodeInfo.cum006));
          
          //Adjust position after the barcode
          pmodeInfo.cum006 += arg_iCalculatedBarcodeWidth;
       }

       if (data.length() == 0) 
       {
    	   com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : Not all characters in data are supported by symbology.");
           throw new JposException(JposConst.JPOS_E_ILLEGAL, "Not all characters in data are supported by symbology.");
       }

       //Clear print mode bits 0x80 and 0x08 before printing the barcode.
       CUSTOM_iCurrentPrintMode &= ~0x80;
       CUSTOM_iCurrentPrintMode &= ~8;

       cbOut.append(cPrinterFunctions.cum001(CUSTOM_iCurrentPrintMode));

       //Consider rotation mode of barcode
       cbOut.append(cPrinterFunctions.cum008(CUSTOM_iRotateSpecial));

       //Consider HRI position
       int iTextPosition = 0;
       if( arg_iTextPosition == -12 )
          iTextPosition = 1;
       else if( arg_iTextPosition == -13 )
          iTextPosition = 2;

       //Adjust the barcode to align
       if(arg_iJustification == -1)
           cbOut.append(cPrinterFunctions.cum001(TextFormat.Justification.PRINT_JUSTIFICATION_LEFT));
       else if(arg_iJustification == -2)
           cbOut.append(cPrinterFunctions.cum001(TextFormat.Justification.PRINT_JUSTIFICATION_CENTER));
       else if(arg_iJustification == -3)
           cbOut.append(cPrinterFunctions.cum001(TextFormat.Justification.PRINT_JUSTIFICATION_RIGHT));
       
       byte[] sCommands = barcode.cum001(data, arg_iSymbology, arg_iHeight, arg_iWidth, iTextPosition, 0);
       cbOut.append(sCommands);
       
       return cbOut.toByteArray();
   }

   protected boolean SyncVerifyPrintOperationAvailable()
   {
      boolean iRC = false;
      long errCnt = 0;
      long iStartTimeCounter = System.currentTimeMillis();

      while (true)
      {
         int iTimeout;
         try
         {
            long iStatus = super.CUSTOM_BaseCommPort.readFullStatus();
            int iCounter = super.CUSTOM_BaseCommPort.getPollCount();
            errCnt = 0;

            //Check overheat
            if ((iStatus & 0x10000L) == 0L)
            {
               //Paper rolling is waited for up to 15 seconds.
               iTimeout = 15000;
               if ((iStatus & 0x800L) == 0L)
               {
                  if ((iStatus & 0x400201L) != 0L)
                  {
                     com.prilabex.cup001.cuc008.cum003("[BasePrinterService] SyncVerifyPrintOperationAvailable STS COVEROPEN|NOPAPER|PAPERJAM. Wait counter changes");

                     //Wait some change occurs
                     while (super.CUSTOM_BaseCommPort.getPollCount() == iCounter)
                     {
                        Thread.sleep(5L);
                     }
                     com.prilabex.cup001.cuc008.cum003("[BasePrinterService] SyncVerifyPrintOperationAvailable STS counter changed, so exit");
                     return iRC;
                  }
                  com.prilabex.cup001.cuc008.cum003("[BasePrinterService] SyncVerifyPrintOperationAvailable STS OK!");
                  return iRC;
               }
               com.prilabex.cup001.cuc008.cum003("[BasePrinterService] SyncVerifyPrintOperationAvailable STS PAPERROLLING");
            }
            else
            {
               //Overheat is waited for up to 20 seconds.
               iTimeout = 20000;
               com.prilabex.cup001.cuc008.cum003("[BasePrinterService] SyncVerifyPrintOperationAvailable STS OVERTEMP");
            }
         }
         catch (Exception e2)
         {
            errCnt++;
            // 5回以上連続でエラーが発生（タイムアウト）した場合、エラー判定する
            if(errCnt>=5)
            {
               iRC = true;
               com.prilabex.cup001.cuc008.cum004("[BasePrinterService] SyncVerifyPrintOperationAvailable communication error...exit");
               return iRC;
            }
            
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] SyncVerifyPrintOperationAvailable communication error...retry");
            
            try
            {
               Thread.sleep(100L);
            }
            catch (Exception e)
            {
            }
            
            continue;
         }

         if ((iStartTimeCounter + iTimeout) < System.currentTimeMillis())
            break;
         
         try
         {
            Thread.sleep(10L);
         }
         catch(Exception ex)
         {
            
         }
      }
      
      iRC = true;
      com.prilabex.cup001.cuc008.cum004("[BasePrinterService] SyncVerifyPrintOperationAvailable Exit Timeout");
      return iRC;
   }

   protected void checkPrintOperationAvailable() throws JposException
   {
      if(CUSTOM_bAsyncMode)
      {
         // 非同期モードの場合は実行せず
      }
      else
      {
         if (CUSTOM_bCoverOpen)
         {
            com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JPOS_E_EXTENDED Cover Open");
            throw new JposException(JposConst.JPOS_E_EXTENDED, 201, "Printer Cover Open");
         }
         if (CUSTOM_bRecEmpty != null)
         {
            if (CUSTOM_bRecEmpty)
            {
               com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JPOS_E_EXTENDED Rec Empty");
               throw new JposException(JposConst.JPOS_E_EXTENDED, 203, "Printer No Paper");
            }
         }
         if (CUSTOM_bRecJam != null)
         {
            if (CUSTOM_bRecJam)
            {
               com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JPOS_E_EXTENDED Rec Empty");
               throw new JposException(JposConst.JPOS_E_EXTENDED, 203, "Printer Paper Jam");
            }
         }
      }
   }

   protected void readJposEntry(String deviceName)
   {
        try
        {
           super.CUSTOM_strPrinterModel = (String)super.CUSTOM_JposEntry.getPropertyValue(PrinterInfo.PRINTER_MODEL_KEY);
        }
        catch (Exception e)
        {
        }

        try
        {
          super.CUSTOM_strPrinterSubModel = (String)super.CUSTOM_JposEntry.getPropertyValue(PrinterInfo.PRINTER_SUB_MODEL_KEY);
        }
        catch (Exception e)
        {
        }

        try
        {
           super.CUSTOM_iLogOutput = Integer.parseInt((String)CUSTOM_JposEntry.getPropertyValue(PrinterInfo.logOutput));
        }
        catch (Exception e)
        {
        }
        
        try
        {
           super.CUSTOM_strLogPath = (String)CUSTOM_JposEntry.getPropertyValue(PrinterInfo.logPath);
        }
        catch (Exception e)
        {
        }
        
        try
        {
           super.CUSTOM_iSettings = Integer.parseInt((String)CUSTOM_JposEntry.getPropertyValue(PrinterInfo.genSettings));
        }
        catch(Exception e)
        {
        }
        
        try
        {
           super.CUSTOM_iDefCodePage = Integer.parseInt((String)CUSTOM_JposEntry.getPropertyValue(PrinterInfo.genDefCodePage));
        }
        catch(Exception e)
        {
        }
        
        try
        {
           super.CUSTOM_iNumLFBeforeCut = Integer.parseInt((String)CUSTOM_JposEntry.getPropertyValue(PrinterInfo.genNumLFBeforeCut));
        }
        catch(Exception e)
        {
        }
        
        try
        {
           super.CUSTOM_iPollingTime = Integer.parseInt((String)CUSTOM_JposEntry.getPropertyValue(PrinterInfo.cPollingTime));
           if(CUSTOM_iPollingTime<500)
              CUSTOM_iPollingTime = 500;
        }
        catch(Exception e)
        {
        }
        
        try
        {
           super.CUSTOM_iCommunicationPortType = com.prilabex.cup001.Settings.toSettingIndex((String)super.CUSTOM_JposEntry.getPropertyValue(PrinterInfo.cPortType));
        }
        catch(Exception e)
        {
        }
        
        if(CUSTOM_iCommunicationPortType == 0)
        {
            
            CUSTOM_strPortDescriptor = "COM_";
            
            try
            {
                CUSTOM_PortCOMPort = (String)super.CUSTOM_JposEntry.getPropertyValue(PrinterInfo.comPort);
                CUSTOM_strPortDescriptor += CUSTOM_PortCOMPort;                    
            }
            catch (Exception e) 
            {
            }

            try
            {
                CUSTOM_PortCOMBaudRate = Integer.parseInt((String)super.CUSTOM_JposEntry.getPropertyValue(PrinterInfo.comSpeed));
            }
            catch (Exception e) 
            {
            }

            try
            {
                CUSTOM_PortCOMFormat = (String)super.CUSTOM_JposEntry.getPropertyValue(PrinterInfo.comFormat);
            }
            catch (Exception e) 
            {
            }

            try
            {
                CUSTOM_PortCOMHandshake = Integer.parseInt((String)super.CUSTOM_JposEntry.getPropertyValue(PrinterInfo.comHandshake));
            }
            catch (Exception e) 
            {
            }
               
            try
            {
                CUSTOM_PortCOMSettings = Integer.parseInt((String)super.CUSTOM_JposEntry.getPropertyValue(PrinterInfo.comSettings));
            }
            catch (Exception e) 
            {
            }
        }
        else if(CUSTOM_iCommunicationPortType == 2)
        {            
            CUSTOM_strPortDescriptor = "USB_";
            try
            {
                CUSTOM_PortUSBId = (String)super.CUSTOM_JposEntry.getPropertyValue(PrinterInfo.usbId);
                CUSTOM_strPortDescriptor += CUSTOM_PortUSBId;                 
            }
            catch (Exception e) 
            {
            }
        }
        else if(CUSTOM_iCommunicationPortType == 1)
        {
            CUSTOM_strPortDescriptor = "ETH_";
            
            try
            {
               CUSTOM_PortETHAddress = (String)super.CUSTOM_JposEntry.getPropertyValue(PrinterInfo.ethIpAddress);
               CUSTOM_strPortDescriptor += CUSTOM_PortETHAddress;                    
            }
            catch (Exception e) 
            {
            }

            try
            {
               CUSTOM_PortETHPort = Integer.parseInt((String)super.CUSTOM_JposEntry.getPropertyValue(PrinterInfo.ethPort));
               CUSTOM_strPortDescriptor += "_"+CUSTOM_PortETHPort;
            }
            catch (Exception e) 
            {
            }
        }
        else if(CUSTOM_iCommunicationPortType == 3)
        {            
            CUSTOM_strPortDescriptor = "USBVP_";
            try
            {
                CUSTOM_PortUSBId = (String)super.CUSTOM_JposEntry.getPropertyValue(PrinterInfo.usbId);
                CUSTOM_strPortDescriptor += CUSTOM_PortUSBId;
            }
            catch (Exception e) 
            {
            }
        }
            
       com.prilabex.cup001.cuc008.LogMode fileL = com.prilabex.cup001.cuc008.LogMode.NONE;
       com.prilabex.cup001.cuc008.LogMode consL = com.prilabex.cup001.cuc008.LogMode.NONE;
       boolean isAppend = false;
        if (!com.prilabex.cup001.cuc008.cum006)
        {
            //Logging is configured by the JPOS entry
           if(CUSTOM_iLogOutput!=0)
           {
              //1 = file, 2 = video
              int iMode = 1;

              if(CUSTOM_iLogOutput==2)
              {
                 iMode = 2;
              }

              //File(Errors only)
              if(iMode == 1 && CUSTOM_strLogPath != null && CUSTOM_strLogPath.length() > 0)
              {
                 fileL = com.prilabex.cup001.cuc008.LogMode.FILE;
                 //Init file console
                 com.prilabex.cup001.cuc008.cum001(CUSTOM_strLogPath);
                 com.prilabex.cup001.cuc008.cum002(CUSTOM_strLogPath+"/"+"cujpos.log");
              }
              else if(iMode == 2)
                 fileL = com.prilabex.cup001.cuc008.LogMode.VIDEO;

              //Console
              if(iMode == 1)
              {
                 //Init file console
                 com.prilabex.cup001.cuc008.cum001(CUSTOM_strLogPath);
                 consL = com.prilabex.cup001.cuc008.LogMode.FILE;
                 
                 isAppend = true;
              }
              else
                 consL = com.prilabex.cup001.cuc008.LogMode.VIDEO;
           }

           com.prilabex.cup001.cuc008.cum001(fileL, consL, isAppend);
        }
   }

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
		CUSTOM_iState = JposConst.JPOS_S_IDLE;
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
		if (iValue == 0)
			return (0);

		double xDots = iDpi / 10;

		double MmByDot = 25.4f / xDots;

		int iRet = 0;
		switch (CUSTOM_iMapMode) //MAPMODE PLUS
		{
			case 1 : // dots
				iRet = iValue;
				break;

			case 2 : // twips
				iRet = (int) (iValue / xDots * 1440.0);
				break;

			case 3 : // English (0.001 inch)
				iRet = (int) (iValue / xDots * 1000.0);
				break;

			case 4 : // metric (0.01 mm)
				iRet = (int) (iValue * (MmByDot * 100.0));
				break;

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
		double xDots = iDpi / 10;

		double MmByDot = 25.4f / xDots;

		int iRet = 0;
		switch (CUSTOM_iMapMode) //MAPMODE PLUS
		{
			case 1 : // dots
				iRet = iValue;
				break;

			case 2 : // twips
				iRet = (int) (xDots * iValue / 1440.0);
				break;

			case 3 : // English (0.001 inch)
				iRet = (int) (xDots * iValue / 1000.0);
				break;

			case 4 : // metric (0.01 mm)
				iRet = (int) ((iValue) / (MmByDot * 100.0));
				break;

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
		CUSTOM_JposEventQueue.removeLocus1Errors();
	}

	/**
	 * Performs a direct IO command.
	 */
	protected abstract ByteChunkBuffer performDirectIO(
		int command,
		int[] data,
		Object obj,
		int[] something)
		throws JposException;

	/**
	 * End all communication, Close physical port and free objects
	 */
	protected void closePort() {

		CUSTOM_BaseCommPort.removeListener((com.prilabex.cup001.cup001.cup001.ThreadStatusListener) this);
		CUSTOM_BaseCommPort.removeListener((com.prilabex.cup001.cup001.cup001.OutputErrorListener) this);
		CUSTOM_BaseCommPort.removeListener((com.prilabex.cup001.cup001.cup001.OutputEmptyListener) this);
		try {
			CUSTOM_BaseCommPort.close();
		} catch (Exception ex) 
		{
		}

		CUSTOM_BaseCommPort = null;

	}

	/**
	 * Output empty notification. Not used.
	 * 
	 * @param outputempty
	 *                  Event data
	 */
	@Override
	public void outputEmptyAvailable(com.prilabex.cup001.cup001.cup001.OutputEmptyEvent outputempty) {
	}

	/**
	 * Fire error event if enabled and error
	 * 
	 * @param outputerrorevent
	 *                  Event data
	 */
	@Override
	public void outputErrorAvailable(com.prilabex.cup001.cup001.cup001.OutputErrorEvent outputerrorevent) {
		if (CUSTOM_bFireEvent && CUSTOM_bDeviceEnabled) {
			CUSTOM_eErrorEvent =
				new ErrorEvent(
					CUSTOM_EventSource,
					111,
					201,
					1,
					11);
			addEventObject(CUSTOM_eErrorEvent);
			if (CUSTOM_bAsyncMode) {
				CUSTOM_bOutputPending = true;
			}
		}
	}

	/**
	 * Set the receipt character font size from the current font
	 */
	protected void setRecCharacterFontInfo() {
		com.prilabex.cup001.cuc008.cum003("setRecCharacterFontInfo Begin");
		// CUSTOM_iFontArrayPosition must be a valid index into the font table returned by getFontArray.
		int iWidth =
			cPrinterFunctions
				.getFontArray()[CUSTOM_iFontArrayPosition]
					.cum002;
		int iHeight =
			cPrinterFunctions
				.getFontArray()[CUSTOM_iFontArrayPosition]
					.cum003;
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
	public void threadStatusUpdateAvailable(com.prilabex.cup001.cup001.cup001.ThreadStatusEvent thstatusupdateevent) {
		if (!thstatusupdateevent.cum007())
			 {
			return;
		}
		
		if (CUSTOM_bFireEvent && CUSTOM_bDeviceEnabled) {
			boolean bFireEvent = false;
			Boolean bPower;

			bPower = thstatusupdateevent.cum004();
			if (bPower.booleanValue()) {
				counterNumCommError = 0;
				CUSTOM_bPowerOn = true;

				long lStatusDevice = thstatusupdateevent.cum003();
				// off/offline -> online
				if (CUSTOM_iPowerState == JposConst.JPOS_PS_OFF_OFFLINE) {
					bFireEvent = true;
					CUSTOM_iPowerState = JposConst.JPOS_PS_ONLINE;
				}
				if (bFireEvent
					&& CUSTOM_iPowerNotify == JposConst.JPOS_PN_ENABLED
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

				if (CUSTOM_bCapCoverSensor == false) {
					bCover = false;
				}

				//*    *********************COVER STATUS ====**********************
				if (bCover && (CUSTOM_bCoverOpen == false)) {
					StatusUpdateEvent sue =
						new StatusUpdateEvent(
							CUSTOM_EventSource,
							POSPrinterConst.PTR_SUE_COVER_OPEN);

					addEventObject(sue);
					CUSTOM_strErrorString = "Printer Cover Open";
					com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString);

					CUSTOM_bCoverOpen = true;

				} else if (bCover == false && CUSTOM_bCoverOpen) {
					StatusUpdateEvent sue =
						new StatusUpdateEvent(
							CUSTOM_EventSource,
							POSPrinterConst.PTR_SUE_COVER_OK);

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

						if (CUSTOM_bRecEmpty != null && CUSTOM_bRecNearEnd != null) {
							if (CUSTOM_lastPaperStatus == POSPrinterConst.PTR_SUE_REC_NEAREMPTY) {
								StatusUpdateEvent sue =
									new StatusUpdateEvent(
										CUSTOM_EventSource,
										POSPrinterConst.PTR_SUE_REC_PAPEROK);

								addEventObject(sue);
								CUSTOM_strErrorString = "Printer Paper OK";
								com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->"
										+ CUSTOM_strErrorString
										+ " (2A)");
								CUSTOM_lastPaperStatus = POSPrinterConst.PTR_SUE_REC_PAPEROK;
							}
							else if (CUSTOM_lastPaperStatus == POSPrinterConst.PTR_SUE_REC_EMPTY) {
								StatusUpdateEvent sue =
									new StatusUpdateEvent(
										CUSTOM_EventSource,
										POSPrinterConst.PTR_SUE_REC_PAPEROK);

								addEventObject(sue);
								CUSTOM_strErrorString = "Printer Paper OK";
								com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->"
										+ CUSTOM_strErrorString
										+ " (3A)");
								CUSTOM_lastPaperStatus = POSPrinterConst.PTR_SUE_REC_PAPEROK;
							}									
							//else if status is PAPEROK then do nothing.
						}
						else {
							StatusUpdateEvent sue =
								new StatusUpdateEvent(
									CUSTOM_EventSource,
									POSPrinterConst.PTR_SUE_REC_PAPEROK);
							addEventObject(sue);
							CUSTOM_strErrorString = "Printer Paper OK";
							com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->"
									+ CUSTOM_strErrorString
									+ " (1A)");
							CUSTOM_lastPaperStatus = POSPrinterConst.PTR_SUE_REC_PAPEROK;
						}
					}
					else if ((bRec == true && bRecNe == false)
						)

					{
						if (CUSTOM_bRecEmpty != null && CUSTOM_bRecNearEnd != null) {
							if (CUSTOM_lastPaperStatus == POSPrinterConst.PTR_SUE_REC_NEAREMPTY) {
								StatusUpdateEvent sue = new StatusUpdateEvent(CUSTOM_EventSource, POSPrinterConst.PTR_SUE_REC_EMPTY);
								addEventObject(sue);
								CUSTOM_strErrorString = "Printer Out of Paper";
								com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString
										+ " (2B)");
								CUSTOM_lastPaperStatus = POSPrinterConst.PTR_SUE_REC_EMPTY;
							}
							else if(CUSTOM_lastPaperStatus == POSPrinterConst.PTR_SUE_REC_PAPEROK) {
								StatusUpdateEvent sue =new StatusUpdateEvent(CUSTOM_EventSource, POSPrinterConst.PTR_SUE_REC_EMPTY);
								addEventObject(sue);
								CUSTOM_strErrorString = "Printer Out of Paper";
								com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString
										+ " (4B)");
								CUSTOM_lastPaperStatus = POSPrinterConst.PTR_SUE_REC_EMPTY;
							}
							//else if status is emptypaper then do nothing
						}
						else
						{
							StatusUpdateEvent sue =new StatusUpdateEvent(CUSTOM_EventSource,POSPrinterConst.PTR_SUE_REC_EMPTY);
							addEventObject(sue);
							CUSTOM_strErrorString = "Printer Out of Paper";
							com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString +" (1B)");
							CUSTOM_lastPaperStatus = POSPrinterConst.PTR_SUE_REC_EMPTY;
						}
					}
					else if ((bRec == false && bRecNe == true)
						)

					{
						if (CUSTOM_bRecEmpty != null && CUSTOM_bRecNearEnd != null) {
							if (CUSTOM_lastPaperStatus != 25) {
								if (CUSTOM_lastPaperStatus == POSPrinterConst.PTR_SUE_REC_EMPTY) {
									StatusUpdateEvent sue =new StatusUpdateEvent(CUSTOM_EventSource,POSPrinterConst.PTR_SUE_REC_NEAREMPTY);
									addEventObject(sue);
									CUSTOM_strErrorString = "Printer Near Paper End";
									com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->"
											+ CUSTOM_strErrorString
											+ " (3C)");
									CUSTOM_lastPaperStatus = POSPrinterConst.PTR_SUE_REC_NEAREMPTY;
								}
								else if (CUSTOM_lastPaperStatus == POSPrinterConst.PTR_SUE_REC_PAPEROK){
									StatusUpdateEvent sue =new StatusUpdateEvent(CUSTOM_EventSource,POSPrinterConst.PTR_SUE_REC_NEAREMPTY);
									addEventObject(sue);
									CUSTOM_strErrorString = "Printer Near Paper End";
									com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->"
											+ CUSTOM_strErrorString
											+ " (4C)");
									CUSTOM_lastPaperStatus = POSPrinterConst.PTR_SUE_REC_NEAREMPTY;
								}										
							}
							//else if status is nearend, then do nothing,  DO NOT update CUSTOM_lastPaperStatus
						}
						else {
							StatusUpdateEvent sue =new StatusUpdateEvent(CUSTOM_EventSource,POSPrinterConst.PTR_SUE_REC_NEAREMPTY);
							addEventObject(sue);
							CUSTOM_strErrorString = "Printer Near Paper End";
							com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString +" (1C)");
							CUSTOM_lastPaperStatus =POSPrinterConst.PTR_SUE_REC_NEAREMPTY;
						}
					}
					else if (bRec == true && bRecNe == true)
						 
					{
						if (CUSTOM_bRecEmpty != null && CUSTOM_bRecNearEnd != null) {
							if (CUSTOM_lastPaperStatus == POSPrinterConst.PTR_SUE_REC_NEAREMPTY) {
								StatusUpdateEvent sue =new StatusUpdateEvent(CUSTOM_EventSource,POSPrinterConst.PTR_SUE_REC_EMPTY);
								addEventObject(sue);
								CUSTOM_strErrorString = "Printer Out of Paper";
								com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString + " (2D)");
								CUSTOM_lastPaperStatus = POSPrinterConst.PTR_SUE_REC_EMPTY;
							}
							else if(CUSTOM_lastPaperStatus == POSPrinterConst.PTR_SUE_REC_PAPEROK){
								StatusUpdateEvent sue =new StatusUpdateEvent(CUSTOM_EventSource,POSPrinterConst.PTR_SUE_REC_EMPTY);
								addEventObject(sue);
								CUSTOM_strErrorString = "Printer Out of Paper";
								com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString +" (4D)");
								CUSTOM_lastPaperStatus = POSPrinterConst.PTR_SUE_REC_EMPTY;
							}
							//else if status is emptypaper, then do nothing,  DO NOT update CUSTOM_lastPaperStatus
						}
						else {
							StatusUpdateEvent sue =new StatusUpdateEvent(CUSTOM_EventSource,POSPrinterConst.PTR_SUE_REC_EMPTY);
							addEventObject(sue);
							CUSTOM_strErrorString = "Printer Out of Paper";
							com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString + " (1D)");
							CUSTOM_lastPaperStatus = POSPrinterConst.PTR_SUE_REC_EMPTY;
						}
						 
					}
					CUSTOM_bRecEmpty = bRec;
					CUSTOM_bRecNearEnd = bRecNe;
				}

				CUSTOM_bRecJam = bJam;
				 
				// Ticket out status is reported only when enabled
				if (CUSTOM_bPrnToStsSignal) {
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
				counterNumCommError++;
				if (counterNumCommError
					> 0)
					{
					counterNumCommError = 0;
					bPower = false;

					// online -> off/offline
					if (CUSTOM_iPowerState
						== JposConst.JPOS_PS_ONLINE) {
						bFireEvent = true;
						CUSTOM_iPowerState =
							JposConst.JPOS_PS_OFF_OFFLINE;
					}

					if (bFireEvent
						&& CUSTOM_iPowerNotify
							== JposConst.JPOS_PN_ENABLED
						&& CUSTOM_bDeviceEnabled) {
						StatusUpdateEvent sue =
							new StatusUpdateEvent(
								CUSTOM_EventSource,
								CUSTOM_iPowerState);

						addEventObject(sue);

						CUSTOM_strErrorString = "Printer OFFLINE";

						com.prilabex.cup001.cuc008.cum003("StatusUpdateEvent->" + CUSTOM_strErrorString);

					}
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
	public void inputErrorAvailable(com.prilabex.cup001.cup001.cup001.InputErrorEvent ie) {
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
		state=false;

		try {
			int iDeviceID =CUSTOM_BaseCommPort.readPrinterId();
			if (!CUSTOM_BaseCommPort.isKnownPrinterId(iDeviceID)) {
				throw new Exception();
			}
			if (LST_PRNID5 !=null && LST_PRNID5.length> 0) {   //permite que si esta vacio no lo chequees
				int iPrinterID =CUSTOM_BaseCommPort.readPrinterId5();
				if (!CUSTOM_BaseCommPort.isKnownPrinterId5(iPrinterID)) {
					throw new Exception();
				}
			}
			if (CUSTOM_bCheckCustomerID) {
				int iCustomerID =CUSTOM_BaseCommPort.readCustomerId();
				if (!CUSTOM_BaseCommPort.isKnownCustomerId(iCustomerID)) {
					throw new Exception();
				}
			}

			state = true;
			return;

		} catch (Exception e)
			{
			try {
				if (Caller.equals("CLAIM")) {
					CUSTOM_bClaimed = false;
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException :" + "Device not claimed");
					throw new JposException(JposConst.JPOS_E_NOTCLAIMED,"Device not claimed");
				}
				if (Caller.equals("ENABLE")) {
					com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The physical device not Enabled");
					throw new JposException(JposConst.JPOS_E_DISABLED,"The physical device not Enabled");
				}
				return;
			} 
			catch (JposException ex) 
			{
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException:" + ex.getMessage());
				throw ex;
			}
		}
	}

	//pageMode sensitive methods

	public boolean getCapRecPageMode() throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		return(CUSTOM_bCapRecPageMode);
	}

	public boolean getCapConcurrentPageMode() throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		return(CUSTOM_bCapCurrentPageMode);
	}

	public boolean getCapSlpPageMode()throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		return(CUSTOM_bCapSlpPageMode);
	}	

	public String getPageModeArea()throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);   		
		if (!CUSTOM_bCapRecPageMode)
			return("0,0");        	
		if (CUSTOM_iPageModeStation == jpos.POSPrinterConst.PTR_S_RECEIPT) 			
			CUSTOM_strCapPageModeArea = String.format( "%d,%d",
					ConvertValueDotsToMapMode(CUSTOM_iPrnPaperWidth, CUSTOM_CurrentPrinterSetting.cum002()),
					ConvertValueDotsToMapMode((int)CUSTOM_lPageModeMaxPageLength, CUSTOM_CurrentPrinterSetting.cum001()));
		else
			CUSTOM_strCapPageModeArea = "";

		return(CUSTOM_strCapPageModeArea);
	}

	public int getPageModeDescriptor() throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		if (!CUSTOM_bCapRecPageMode)
			return(0);
		return(CUSTOM_iCapPageModeDescriptor);
	}

	public int getPageModeHorizontalPosition() throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);

		if (!CUSTOM_bCapRecPageMode)
			return(0);

		if (CUSTOM_iPageModeStation == jpos.POSPrinterConst.PTR_S_RECEIPT)
			return( ConvertValueDotsToMapMode(pmodeInfo.cum006, CUSTOM_CurrentPrinterSetting.cum002()) );
		else
			return(0);			
	}

	public void setPageModeHorizontalPosition(int iValue) throws JposException 
	{			    	
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {iValue});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModeHorizontalPosition Begin");

		if ( !CUSTOM_bCapRecPageMode )
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModeHorizontalPosition Error: PageMode Unsupported");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModeHorizontalPosition Error: PageMode Unsupported");
		}

		if ( !pmodeInfo.cum008 )
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModeHorizontalPosition Error: PAGE MODE Not Enabled");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModeHorizontalPosition Error: PAGE MODE Not Enabled");                    
		}
		if (CUSTOM_iPageModeStation != jpos.POSPrinterConst.PTR_S_RECEIPT)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModeHorizontalPosition Error: PAGE MODE Station not set");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModeHorizontalPosition Error: PAGE MODE Station not set");                    
		}

		checkOpenClaimEnable();

		com.prilabex.cup001.cuc008.cum003("PageModePosX = "+iValue+" (MapMode)");
		pmodeInfo.cum006 = ConvertValueMapModeToDots(iValue, CUSTOM_CurrentPrinterSetting.cum002());
		com.prilabex.cup001.cuc008.cum003("PageModePosH = "+pmodeInfo.cum006+" (Dots)");

		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModeHorizontalPosition End");
	}    

	public int getPageModeVerticalPosition()throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);

		if (!CUSTOM_bCapRecPageMode)
			return(0);

		if (CUSTOM_iPageModeStation == jpos.POSPrinterConst.PTR_S_RECEIPT)
			return( ConvertValueDotsToMapMode(pmodeInfo.cum007, CUSTOM_CurrentPrinterSetting.cum001()) );
		else
			return(0);        	
	}

	public void setPageModeVerticalPosition(int iValue) throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {iValue});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModeVerticalPosition Begin");

		if ( !CUSTOM_bCapRecPageMode ) 
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModeVerticalPosition Error: PageMode Unsupported");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModeVerticalPosition Error: PageMode Unsupported");
		}        

		if ( !pmodeInfo.cum008 ) 
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModeVerticalPosition Error: PAGE MODE Not Enabled");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModeVerticalPosition Error: PAGE MODE Not Enabled");        		   
		}

		if (CUSTOM_iPageModeStation != jpos.POSPrinterConst.PTR_S_RECEIPT)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModeVerticalPosition Error: PAGE MODE Station not set");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModeVerticalPosition Error: PAGE MODE Station not set");        		    
		}

		checkOpenClaimEnable();
		com.prilabex.cup001.cuc008.cum003("PageModePosY = "+iValue+" (MapMode)");
		pmodeInfo.cum007 = ConvertValueMapModeToDots(iValue, CUSTOM_CurrentPrinterSetting.cum001());
		com.prilabex.cup001.cuc008.cum003("PageModePosV = "+pmodeInfo.cum007+" (Dots)");

		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModeVerticalPosition End");
	}

	public String getPageModePrintArea()throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);

		if (!CUSTOM_bCapRecPageMode)
			return("0,0,0,0");

		if (CUSTOM_iPageModeStation == jpos.POSPrinterConst.PTR_S_RECEIPT)
		{
			ConvertValueDotsToMapMode(pmodeInfo.cum007, CUSTOM_CurrentPrinterSetting.cum001());
			CUSTOM_strCapPageModePrintArea = String.format( "%d,%d,%d,%d",
					ConvertValueDotsToMapMode(pmodeInfo.cum002, CUSTOM_CurrentPrinterSetting.cum002()),
					ConvertValueDotsToMapMode(pmodeInfo.cum003, CUSTOM_CurrentPrinterSetting.cum001()),
					ConvertValueDotsToMapMode((int)pmodeInfo.cum004, CUSTOM_CurrentPrinterSetting.cum002()),
					ConvertValueDotsToMapMode((int)pmodeInfo.cum005, CUSTOM_CurrentPrinterSetting.cum001()));
		}
		else
			CUSTOM_strCapPageModePrintArea = "";  

		return(CUSTOM_strCapPageModePrintArea);
	}

	/**
	 * Sets the page mode print area from a "left,top,width,height" string in map mode units
	 * and sends it to the printer.
	 * @param strData
	 * @throws JposException
	 */
	public void setPageModePrintArea(String strData) throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), new Object[] {strData});
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModePrintArea Begin");

		if ( !CUSTOM_bCapRecPageMode ) 
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: PageMode Unsupported");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: PageMode Unsupported");
		}                

		if ( !pmodeInfo.cum008 ) 
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: PAGE MODE Not Enabled");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: PAGE MODE Not Enabled");        		    
		}

		checkOpenClaimEnable();

		String lstPrintArea[];
		String strLeft = "", strTop = "", strWidth = "", strHeight = "";			    	

		lstPrintArea = strData.split(",");                      

		if (lstPrintArea.length != 4 )
		{   
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: String passed "+strData+" is wrong");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: String passed "+strData+" is wrong");
		}

		strLeft = lstPrintArea[0];
		strTop = lstPrintArea[1];
		strWidth = lstPrintArea[2];
		strHeight = lstPrintArea[3];

		com.prilabex.cup001.cuc008.cum003("PageModePrintArea Left = "+strLeft+" (MapMode)");
		com.prilabex.cup001.cuc008.cum003("PageModePrintArea Top = "+strTop+" (MapMode)");
		com.prilabex.cup001.cuc008.cum003("PageModePrintArea Width = "+strWidth+" (MapMode)");
		com.prilabex.cup001.cuc008.cum003("PageModePrintArea Height = "+strHeight+" (MapMode)");   		    	

		if (strLeft.length() == 0)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: PageModePrintArea Left value is empty");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: PageModePrintArea Left value is empty");
		}

		try
		{
			Integer.parseInt(strLeft);
		}
		catch(Exception expt)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: PageModePrintArea Left value "+strLeft+" is not a number");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: PageModePrintArea Left value "+strLeft+" is not a number");
		}

		if (strTop.length() == 0)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: PageModePrintArea Top value is empty");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: PageModePrintArea Top value is empty");
		}

		try
		{
			Integer.parseInt(strTop);
		}
		catch(Exception expt)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: PageModePrintArea Top value "+strTop+" is not a number");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: PageModePrintArea Top value "+strTop+" is not a number");
		}

		try
		{
			Integer.parseInt(strWidth);
		}
		catch(Exception expt)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: PageModePrintArea Width value "+strWidth+" is not a number");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: PageModePrintArea Width value "+strWidth+" is not a number");
		}

		if (strHeight.length() == 0)
		{
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModePrintArea Error: PageModePrintArea Height value is empty");
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "setPageModePrintArea Error: PageModePrintArea Height value is empty");
		}

		pmodeInfo.cum002 = ConvertValueMapModeToDots(Integer.parseInt(strLeft), CUSTOM_CurrentPrinterSetting.cum002());
		pmodeInfo.cum003= ConvertValueMapModeToDots(Integer.parseInt(strTop), CUSTOM_CurrentPrinterSetting.cum001());
		pmodeInfo.cum004 = ConvertValueMapModeToDots(Integer.parseInt(strWidth), CUSTOM_CurrentPrinterSetting.cum002());
		pmodeInfo.cum005 = ConvertValueMapModeToDots(Integer.parseInt(strHeight), CUSTOM_CurrentPrinterSetting.cum001());       

		com.prilabex.cup001.cuc008.cum003("PageModePrintArea Left = "+pmodeInfo.cum002+" (Dots)");
		com.prilabex.cup001.cuc008.cum003("PageModePrintArea Top = "+pmodeInfo.cum003+" (Dots)");
		com.prilabex.cup001.cuc008.cum003("PageModePrintArea Width = "+pmodeInfo.cum004+" (Dots)");
		com.prilabex.cup001.cuc008.cum003("PageModePrintArea Height = "+pmodeInfo.cum005+" (Dots)");

		if (((int)(pmodeInfo.cum002+pmodeInfo.cum004) > CUSTOM_iPrnPaperWidth))
		{                
			com.prilabex.cup001.cuc008.cum003("setPageModePrintArea Error: PageModePrintArea Left+Width value "+(pmodeInfo.cum002+pmodeInfo.cum004)+" is over the max width "+ CUSTOM_iPrnPaperWidth+". Force to Max Width");
			pmodeInfo.cum004 = CUSTOM_iPrnPaperWidth - pmodeInfo.cum002;                
			com.prilabex.cup001.cuc008.cum003("setPageModePrintArea PageModePrintArea New Width = "+pmodeInfo.cum004+" (Dots)");
		}

		if (((int)(pmodeInfo.cum003+pmodeInfo.cum005) > CUSTOM_lPageModeMaxPageLength))
		{
			com.prilabex.cup001.cuc008.cum003("setPageModePrintArea Error: PageModePrintArea Top+Height value "+(pmodeInfo.cum003+pmodeInfo.cum005)+" is over the max width "+ CUSTOM_lPageModeMaxPageLength+". Force to Max Height");

			pmodeInfo.cum005 = CUSTOM_lPageModeMaxPageLength - pmodeInfo.cum003;                
			com.prilabex.cup001.cuc008.cum003("setPageModePrintArea PageModePrintArea New Height = "+pmodeInfo.cum005+" (Dots)");
		}

		try
		{
			byte[] arrCommand;

			arrCommand = cPrinterFunctions.cum004((cPrinterFunctions.cum045()/10),
					(cPrinterFunctions.cum045()/10));            	
			super.CUSTOM_BaseCommPort.send(arrCommand);            	

			arrCommand = cPrinterFunctions.cum001(pmodeInfo.cum002, pmodeInfo.cum003, (int)pmodeInfo.cum004, (int)pmodeInfo.cum005);
			super.CUSTOM_BaseCommPort.send(arrCommand);            	

			pmodeInfo.cum006 = 0;
			pmodeInfo.cum007 = 0;
		}
		catch (Exception e)
		{
			com.prilabex.cup001.cuc008.cum001(e);
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposConst :The device can not perform the requested operation");
			throw new JposException(jpos.JposConst.JPOS_E_FAILURE, "The device can not perform the requested operation");
		}
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModePrintArea End");
	}	

	public int getPageModePrintDirection() throws JposException 
	{
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(), null);
		if (!CUSTOM_bCapRecPageMode)
			return(0);
		if (CUSTOM_iPageModeStation == jpos.POSPrinterConst.PTR_S_RECEIPT)
			return(pmodeInfo.cum001);        	
		else
			return(0); 
	}

	// opens the printer port(s) and takes the paper width from the print head
	 public void Chk_ValidPI_Dummy () throws JposException 
	  {    	
	  
	    	try
	    	{
		    	int iSelectedPort = super.CUSTOM_BaseCommPort.readPrinterId();
		    	boolean bPortOpened = super.CUSTOM_BaseCommPort.isKnownPrinterId(iSelectedPort);            	

		    	if ( bPortOpened == false )
		    		throw new Exception();

		    	if ( LST_PRNID5 != null && LST_PRNID5.length > 0 )
		    	{            	
		    		iSelectedPort = super.CUSTOM_BaseCommPort.readPrinterId5();
		    		bPortOpened = super.CUSTOM_BaseCommPort.isKnownPrinterId5 (iSelectedPort); 
		    		if ( bPortOpened == false )            		
		    			throw new Exception();
		    	}

		    	PortOpen = true;            	
	    	}
	    	catch(Exception ex)
	    	{            	
	    		PortOpen = false;
	    	}                              

	    	cPrinterFunctions.cum054();
	    	if (PortOpen && cPrinterFunctions.cum050())
	    	{        	
	    		try
	    		{        		                	
	        		int lWidth = super.CUSTOM_BaseCommPort.readHeadWidth();
	        		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] GetHeadWidth value="+lWidth);
	            	// -1 from readHeadWidth is treated as no width available.
	            	if (lWidth != -1)
	            	{        		    			
	            		if (cPrinterFunctions.cum002((long)lWidth))
	            		{            			
	            			// After cum002 accepts the head width, getPaperWidth is used for both the
	            			// receipt line width and the paper width.
	            			CUSTOM_iRecLineWidth = cPrinterFunctions.getPaperWidth();
	            			CUSTOM_strRecLineCharsList = cPrinterFunctions.getRecLineCharsList();
	            			CUSTOM_iPrnPaperWidth = cPrinterFunctions.getPaperWidth();
	            			// updated the passed parameters with correct data
	            			CUSTOM_CurrentPrinterSetting.cum003(CUSTOM_iRecLineWidth, CUSTOM_iLineSpacing, CUSTOM_iRecSidewaysMaxChars);
	            		}
	            		else
	            		{
	            			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] SetPaperWidth Error");        
	            		}
	            	}
	            	else
	            	{
	            		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] GetHeadWidth Error");        
	            	}
	        	}
	        	catch(Exception e)
	        	{
	        		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] Error asking GetHeadWidth");
	        	}                    
	    	}                                        
	    }

	// font width for the given code page
	int cum001(int CodePage) 
	{        		
		// CUSTOM_iFontArrayPosition must index into getFontArray(). Code pages 932, 936 and 950 use
		// cum005, 874 uses cum007, and all others use cum003.
		int iFontWidth = cPrinterFunctions.getFontArray()[CUSTOM_iFontArrayPosition].cum003;            	
		switch(CodePage)
		{        	
		case 932:  iFontWidth = cPrinterFunctions.getFontArray()[CUSTOM_iFontArrayPosition].cum005; break;  // Japanese
		case 936:  iFontWidth = cPrinterFunctions.getFontArray()[CUSTOM_iFontArrayPosition].cum005; break;  // Simplified Chinese
		case 950:  iFontWidth = cPrinterFunctions.getFontArray()[CUSTOM_iFontArrayPosition].cum005; break;  // Traditional Chinese
		case 874:  iFontWidth = cPrinterFunctions.getFontArray()[CUSTOM_iFontArrayPosition].cum007; break;  // Thai
		}
		return iFontWidth;
	}

	// font height for the given code page
	int cum002(int CodePage)
	{        		
		int iFontHeight = cPrinterFunctions.getFontArray()[CUSTOM_iFontArrayPosition].cum002;            	
		switch(CodePage)
		{        	
		case 932:  iFontHeight = cPrinterFunctions.getFontArray()[CUSTOM_iFontArrayPosition].cum004; break;  // Japanese
		case 936:  iFontHeight = cPrinterFunctions.getFontArray()[CUSTOM_iFontArrayPosition].cum004; break;  // Simplified Chinese
		case 950:  iFontHeight = cPrinterFunctions.getFontArray()[CUSTOM_iFontArrayPosition].cum004; break;  // Traditional Chinese
		case 874:  iFontHeight = cPrinterFunctions.getFontArray()[CUSTOM_iFontArrayPosition].cum006; break;  // Thai
		}      	      		
		return iFontHeight;
	}

	// font height; only Thai uses its own value
	int cum003(int CodePage)
	{        		
		int iFontHeight = cPrinterFunctions.getFontArray()[CUSTOM_iFontArrayPosition].cum002;            	
		switch(CodePage)
		{        	
		case 932:  iFontHeight = cPrinterFunctions.getFontArray()[CUSTOM_iFontArrayPosition].cum002; break;  // Japanese
		case 936:  iFontHeight = cPrinterFunctions.getFontArray()[CUSTOM_iFontArrayPosition].cum002; break;  // Simplified Chinese
		case 950:  iFontHeight = cPrinterFunctions.getFontArray()[CUSTOM_iFontArrayPosition].cum002; break;  // Traditional Chinese
		case 874:  iFontHeight = cPrinterFunctions.getFontArray()[CUSTOM_iFontArrayPosition].cum006; break;  // Thai
		}      	      		
		return iFontHeight;
	}	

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
		com.prilabex.cup001.cuc008.cum001(new Exception().getStackTrace()[0].getMethodName(),new Object[] { Integer.valueOf(iValue) });
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModePrintDirection Begin");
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

		switch (iValue) {
			case PTR_PD_LEFT_TO_RIGHT:
				com.prilabex.cup001.cuc008.cum003("[BasePrinterService] setPageModePrintDirection PAGE MODE PTR_PD_LEFT_TO_RIGHT");
			    pmodeInfo.cum001 = PTR_PD_LEFT_TO_RIGHT;
				try {
					byte []byteProcessData=this.cPrinterFunctions.cum019(pmodeInfo.cum001);
				    this.CUSTOM_BaseCommPort.send(byteProcessData);

				} catch(Exception pe) {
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
				    this.CUSTOM_BaseCommPort.send(byteProcessData);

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
				    this.CUSTOM_BaseCommPort.send(byteProcessData);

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
				    this.CUSTOM_BaseCommPort.send(byteProcessData);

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
		checkOpenClaimEnable();

		if (iValue!=PTR_S_RECEIPT) {
    		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] setPageModeStation Error: PAGE MODE Station not supported");		
    		throw new JposException
    		(JPOS_E_ILLEGAL,
    		"setPageModeStation Error: PAGE MODE Station not supported");
		}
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
		if (this.CUSTOM_iPageModeStation!=PTR_S_RECEIPT) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] pageModePrint Error: PAGE MODE Station not set");
			throw new JposException
			(JPOS_E_ILLEGAL,"pageModePrint Error: PAGE MODE Station not set");
		}

        checkOpenClaimEnable();

		if (SyncVerifyPrintOperationAvailable())
		{
				com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation (SyncVerifyPrintOperationAvailable )");			
				throw new JposException(JPOS_E_FAILURE,"The device can not perform the requested operation");									
		}
		
		checkPrintOperationAvailable();

		switch (iValue) {
					case PTR_PM_PAGE_MODE:
						com.prilabex.cup001.cuc008.cum003("PTR_PM_PAGE_MODE");
						
						if (!pmodeInfo.cum008) 
						{
							com.prilabex.cup001.cuc008.cum003("Enable PAGE MODE");
				        	try {
				        		byte []byteProcessData=this.cPrinterFunctions.cum074();
					        	this.CUSTOM_BaseCommPort.send(byteProcessData);
								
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
				        		byte []byteProcessData=this.cPrinterFunctions.cum003(false);
					        	this.CUSTOM_BaseCommPort.send(byteProcessData);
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
				        		byte []byteProcessData=this.cPrinterFunctions.cum003(true);
					        	this.CUSTOM_BaseCommPort.send(byteProcessData);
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
					case PTR_PM_CANCEL:
						com.prilabex.cup001.cuc008.cum003("PTR_PM_CANCEL");
						if (pmodeInfo.cum008) 
						{
							com.prilabex.cup001.cuc008.cum003("Cancel PAGE MODE");
                            try {
				        		byte []byteProcessData=this.cPrinterFunctions.cum076();
					        	this.CUSTOM_BaseCommPort.send(byteProcessData);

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
        	this.CUSTOM_BaseCommPort.send(byteProcessData);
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

		if (this.CUSTOM_bAsyncMode)
				super.CUSTOM_iState=JPOS_S_BUSY;

		try {
			ByteChunkBuffer cProcessData=getBitmapData (iBitmapNumber,
			bImageData, iWidth,iJustification);
			if (bTransactionPrint) 
			{
				byte[] byteData=cProcessData.toByteArray();
				transactionPrint.add(byteData);							
			} else 
				if (this.CUSTOM_bAsyncMode) 
				{						
					this.CUSTOM_iOutputID++;						
					super.addAsyncObject(new com.prilabex.cup001.OutputItem(cProcessData.toByteArray(),this.CUSTOM_iOutputID));
					super.notifyJposAsync();
				} else {
					this.CUSTOM_BaseCommPort.send(this,cProcessData.toByteArray());						
				} 			
		} catch(JposException prte) {
			com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException "+prte.getMessage());
			throw prte;

		} catch(Exception pe) {
    		com.prilabex.cup001.cuc008.cum001(pe);	
    		com.prilabex.cup001.cuc008.cum004("[BasePrinterService] JposException : The device can not perform the requested operation");			
    		throw new JposException(JPOS_E_FAILURE,"The device can not perform the requested operation");				
		}	 
		super.CUSTOM_iState=JPOS_S_IDLE;
		com.prilabex.cup001.cuc008.cum003("[BasePrinterService] printMemoryBitmap End");		
	}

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
