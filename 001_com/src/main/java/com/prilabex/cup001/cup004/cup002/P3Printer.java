/*
 * Describes the P3 model to the shared printer service through public static fields, most of them
 * returned by an overriding getter, and adds two methods that change those fields. cum054 reads a
 * device ID through the owning service's port. When that ID equals 0x260, it turns off the paper
 * width query, programmable fonts and one-pass Thai flags, so capability queries give the reduced
 * answers only after it has run. cum002 switches between a narrow and a wide paper setting by
 * replacing the width, the active font array and the font index together. Because the fields are
 * static, every P3Printer instance sees these changes, not just the one that made them.
 */
package com.prilabex.cup001.cup004.cup002;

import com.prilabex.cup001.cup004.TextFormat;
import com.prilabex.cup001.cup004.PrinterCommands;

/**
 * P3 printer model description.
 */
public class P3Printer extends PrinterCommandSet implements PrinterCommands {
	
	// Service name
	public static String posPrinterName = "JPOS POSPrinter (P3)";
	public static String cashDrawerName = "JPOS CashDrawer (P3)";
	public static String serviceName = "P3 Service";
	
	// Service info
    public static String modelName = "P3";
    public static String vendorName = "CUSTOM S.p.A.";
    
    // POS Printer capabilities
    public static boolean sharable = false; 
    public static boolean claimedExclusively = false;
    /**
     * The same 0x260 that cum054 compares the reported device ID against.
     */
    public static int[] supportedCodes = {0x260}; // 608 : standard P3
    public static int[] fallbackCodes = {0};
    public static int statusLevel = 0;
    public static boolean supportsStatus = true;
    public static boolean supportsCut = true;
    public static boolean supportsBitmap = true;
    public static boolean supportsBarcode = true;
    public static boolean supportsCashDrawer = true;
    public static boolean supportsPaperSensor = true;
    public static boolean supportsRotation = true;
    public static boolean supportsDoubleWidth = true;
    public static boolean supportsUnderline = true;
    public static boolean supportsBold = false;
    /**
     * This flag, supportsProgrammableFonts and supportsThai1Pass start true and are cleared only
     * by cum054 when the device ID is 0x260. Nothing in this class sets them back, so once cleared
     * they stay false for every instance.
     */
    public static boolean supportsGetPaperWidth = true;
    public static boolean supportsProgrammableFonts = true;
    public static boolean supportsExtraFeature = false;
    public static boolean supportsThai1Pass = true;
    public static int maxBufferSize = 2040;
    public static int defaultCodePageIndex = 0x0001;
    public static int defaultCodePage = 0x01B5;
    public static int[] supportedCodePages = {
    	0x01B5, // 437
    	0x0352, // 850
    	0x035C, // 860
    	0x035F, // 863
    	0x0361, // 865
        0x035A, // 858
        0x0122, // 290
        0x0359, // 857
        0x02E1, // 737
        0x04E4, // 1252
        0x0362, // 866
        0x0354, // 852
        0x036A, // 874
        0x02D0, // 720
        0x0357, // 855
        0x035E, // 862
        0x0360, // 864
        0x15A10, // 88592
        0x0465, // 1125
        0x04E2, // 1250
        0x04E3, // 1251
        0x04E5, // 1253
        0x04E6, // 1254
        0x04E7, // 1255
        0x04E8, // 1256
        0x04E9, // 1257
        0x04EA, // 1258
        0x0418, // 1048
        0x03A4, // 932
        0x03A8, // 936
        0x03B6, // 950
        0x03B5  // 949
    };
    public static boolean legacyMode = false;
    public static int maxPrintDensity = 15;

    // Object to manage the fonts 
    public static final int narrowPrintableWidth = 416; 
    
    /**
     * The narrow and wide arrays hold the same second to eighth constructor values at each
     * position and differ only in the first argument, 23, 29 and 41 here against 33, 43 and 60. In
     * both arrays the third entry uses FONT_TYPE_4.
     */
    public static TextFormat[] narrowFonts = {
    	new TextFormat(23, 18,24,24,24,18,46,11, TextFormat.FontType.FONT_TYPE_1, 0),
    	new TextFormat(29, 14,24,24,24,14,46,15, TextFormat.FontType.FONT_TYPE_2, 1),
    	new TextFormat(41, 10,24,24,24,10,46,20, TextFormat.FontType.FONT_TYPE_4, 2)};
    
    public static int narrowFontIndex = 0;
    
    /**
     * Must stay a compile-time constant, like narrowPrintableWidth, because cum002 uses both as
     * switch case labels; the two values must also differ, or the switch would not compile.
     */
    public static final int widePrintableWidth = 608;
    
	public static TextFormat[] wideFonts = {
    	new TextFormat(33, 18,24,24,24,18,46,11, TextFormat.FontType.FONT_TYPE_1, 0),
    	new TextFormat(43, 14,24,24,24,14,46,15, TextFormat.FontType.FONT_TYPE_2, 1),
    	new TextFormat(60, 10,24,24,24,10,46,20, TextFormat.FontType.FONT_TYPE_4, 2)
    	};
	
	public static int wideFontIndex = 0;
    
    // Active printable width and fonts, switched by cum002
    public static int printableWidth = widePrintableWidth;
    /**
     * Starts in the wide setting, so getPaperWidth reports 608 and getFontArray returns the wide
     * fonts until cum002 is called with 416.
     */
    public static TextFormat[] activeFonts = wideFonts;
    public static int activeFontIndex = wideFontIndex;
    
    // Owning printer object, used to query the device ID
	com.prilabex.cup001.cup004.BasePrinterService port;
    
	/**
	 * Create the printer model description.
	 * 
	 * @param pnt the owning printer object
	 */
	public P3Printer( com.prilabex.cup001.cup004.BasePrinterService pnt) {
		
		super(pnt);
		// Stored here so that cum054 can reach the communication port through it.
		port = pnt;
	} 


	@Override
	public void cum054() {
		
	    // A standard P3 (device ID 608) lacks paper width query, programmable fonts and one-pass Thai
		try {
			// If port or its CUSTOM_BaseCommPort is null, or readPrinterId5 throws, the catch
			// below only logs and all three flags keep their current values.
			int deviceID = port.CUSTOM_BaseCommPort.readPrinterId5();
			com.prilabex.cup001.cuc008.cum003("[InitExtraInfoPrinter] GetDeviceID5 = " + deviceID );
			// Only an exact match changes anything; any other ID, for example 0x261, leaves the
			// flags as they are.
			if ((deviceID == 0x260)) {
				com.prilabex.cup001.cuc008.cum003("[InitExtraInfoPrinter] Standard P3 so disable GetPaperWidth, prog.fonts and Thai 1 pass");
				// Not GetPaperWidth command
				supportsGetPaperWidth = false;
				supportsProgrammableFonts = false;
				// Not Thai in 1 step.
				supportsThai1Pass = false;
			}
		} catch(Exception ex) { com.prilabex.cup001.cuc008.cum003("[InitExtraInfoPrinter] GetDeviceID5 Error. keep default model (P3X)");}
		
		
	}		
	
	@Override
	public String getPhysicalDeviceDescription() {
		return posPrinterName;
	}

	@Override
	public String getCashDrawerDescription() {
		return cashDrawerName;
	}

	@Override
	public String getDeviceServiceDescription() {
		return serviceName;
	}

	@Override
	public String getManufacturerName() {
		return vendorName;
	}

	@Override
	public String getPhysicalDeviceName() {
		return modelName;
	}

	@Override
	public boolean isTicketOutStatusSupported() {
		return sharable;
	}

	@Override
	public boolean isCustomerIdChecked() {
		return claimedExclusively;
	}

	@Override
	public int getPaperWidth() {
		// Reports the width chosen by the latest successful cum002 call, or 608 before any such
		// call.
		return printableWidth;
	}
	
	@Override
	public int getRecLinesToPaperCut() {
		return statusLevel;
	}
	
	@Override
	public boolean cum035() {
		return supportsStatus;
	}


	@Override
	public boolean cum036() {
		return supportsCut;
	}

	@Override
	public boolean cum037() {
		return supportsBitmap;
	}

	@Override
	public boolean cum038() {
		return supportsBarcode;
	}

	@Override
	public boolean cum039() {
		return supportsCashDrawer;
	}

	@Override
	public boolean cum040() {
		return supportsPaperSensor;
	}

	@Override
	public boolean cum041() {
		return supportsRotation;
	}

	@Override
	public boolean cum042() {
		return supportsDoubleWidth;
	}

	@Override
	public boolean cum043() {
		return supportsUnderline;
	}

	@Override
	public boolean cum044() {
		return supportsBold;
	}

	@Override
	public int cum045() {
		return maxBufferSize;
	}

	@Override
	public TextFormat[] getFontArray() {
		return activeFonts;
	}

	@Override
	public int getFontArrayPosition() {
		return defaultCodePageIndex;
	}

	@Override
	public int getCodePageModeId() {
		return defaultCodePage;
	}

	@Override
	public int[] getCodePages() {
		return supportedCodePages;
	}

	@Override
	public boolean cum050() {
		// The answer depends on whether cum054 has already run on a standard P3: true before,
		// false after.
		return supportsGetPaperWidth;
	}

	@Override
	public boolean cum051() {
		return supportsProgrammableFonts;
	}

	@Override
	public boolean cum053() {
		return supportsThai1Pass;
	}

	
	@Override
	public boolean isStatisticsReportingSupported() {
		return supportsExtraFeature;
	}


	@Override
	public int[] getPrinterIds() {	
		return supportedCodes;
	}

	@Override
	public int[] getCustomerIds() {	
		return fallbackCodes;
	}

	@Override
	public boolean isPageModeSupported() {
		return legacyMode;
	}

	@Override
	public int getPageModeDescriptor() {
		return maxPrintDensity;
	}

	@Override
	public int cum061() {	
		// Both font indexes are 0, so this returns 0 in either paper setting.
		return activeFontIndex;
	}
	
	@Override
	public Boolean cum002(long value) {
		
		// The long is narrowed to int first, so only its low 32 bits are matched; 4294967712,
		// which is 2^32 plus 416, therefore also selects the narrow setting.
		switch((int)value) {
		
		case narrowPrintableWidth:{
			com.prilabex.cup001.cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_52");
			// Width, font array and font index are set together so that getPaperWidth, getFontArray and cum061
			// always describe the same setting.
			printableWidth = narrowPrintableWidth;
			activeFonts = narrowFonts;
			activeFontIndex = narrowFontIndex;
			// Returns true only for the two known widths; the boxed Boolean is never null here.
			return true;
		}
		case widePrintableWidth:{
			com.prilabex.cup001.cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_76");
			printableWidth = widePrintableWidth;
			activeFonts = wideFonts;
			activeFontIndex = wideFontIndex;
			return true;
		}
		// Any other width, such as 576, leaves the width, fonts and index unchanged and reports
		// false.
		default: return false;
		}
		
	}
	
}
