/*
 * Describes the Q3X model to the shared printer service as public static fields, most of them
 * returned unchanged by an overriding getter. Three methods build byte commands, each in a new
 * ByteChunkBuffer per call. cum012 picks one of two six-byte sequences by its index, cum068
 * returns two bytes and cum069 returns none. The fields are static, so all Q3xPrinter instances
 * share them, and no method here changes any of them.
 */
package com.prilabex.cup001.cup004.cup002;

import com.prilabex.cup001.cup004.ByteChunkBuffer;
import com.prilabex.cup001.cup004.TextFormat;
import com.prilabex.cup001.cup004.PrinterCommands;

import jpos.JposException;

/**
 * Q3X printer model description.
 */
public class Q3xPrinter extends PrinterCommandSet implements PrinterCommands {
	// Service name
	public static String posPrinterName = "JPOS POSPrinter (Q3X)";
	public static String cashDrawerName = "JPOS CashDrawer (Q3X)";
	public static String serviceName = "Q3X Service";
	
	// Service info
    public static String modelName = "Q3X";
    public static String vendorName = "CUSTOM S.p.A.";
    
    // POS Printer capabilities
    public static boolean sharable = false; 
    public static boolean claimedExclusively = false;
    /**
     * Two device IDs are listed, and getPrinterIds returns this array itself, so callers receive
     * both.
     */
    public static int[] supportedCodes = {0x008E, 0x018E}; // 142 & 398
    public static int[] fallbackCodes = {0};
    /**
     * 2 here, while the other models in this package use 0; getRecLinesToPaperCut reports it.
     */
    public static int statusLevel = 2;
    public static boolean supportsStatus = true;
    public static boolean supportsCut = false;
    public static boolean supportsBitmap = true;
    public static boolean supportsBarcode = true;
    public static boolean supportsCashDrawer = true;
    public static boolean supportsPaperSensor = true;
    public static boolean supportsRotation = true;
    public static boolean supportsDoubleWidth = true;
    public static boolean supportsUnderline = true;
    public static boolean supportsBold = false;
    public static boolean supportsGetPaperWidth = false;
    public static boolean supportsProgrammableFonts = false;
    public static boolean supportsExtraFeature = false;
    public static boolean supportsThai1Pass = false;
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
    /**
     * Returned by getPageModeDescriptor, under that query's name.
     */
    public static int maxPrintDensity = 15;
    

    // Object to manage the fonts 
    public static final int defaultPrintableWidth = 576; 
    
    /**
     * Same as the MPRanger fonts except the third entry, whose first argument is 48 rather than
     * 57; the last argument of each entry matches its position, 0 to 2.
     */
    public static TextFormat[] defaultFonts = {
    	new TextFormat(32, 18,24,24,24,18,46,11, TextFormat.FontType.FONT_TYPE_1, 0),
    	new TextFormat(42, 13,24,24,24,13,46,15, TextFormat.FontType.FONT_TYPE_2, 1),
    	new TextFormat(48, 10,24,24,24,10,46,20, TextFormat.FontType.FONT_TYPE_3, 2)
    	};
 
    public static int defaultFontIndex = 0;
    
    // Active printable width and fonts
    public static int printableWidth = defaultPrintableWidth;
    /**
     * This is the same array object as defaultFonts, not a copy. Because the fields are static, a
     * change through getFontArray's result is seen by every instance.
     */
    public static TextFormat[] activeFonts = defaultFonts;
    /**
     * Taken from defaultFontIndex once, at class initialization, so a later change to
     * defaultFontIndex does not reach it.
     */
    public static int activeFontIndex = defaultFontIndex;
    
	/**
	 * Create the printer model description.
	 * 
	 * @param port the owning printer object
	 */
	public Q3xPrinter(com.prilabex.cup001.cup004.BasePrinterService port) {
		super(port);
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
		// Returns the same array on every call; Q3X lists the same thirty-two pages as MPRanger
		// and P3.
		return supportedCodePages;
	}

	@Override
	public boolean cum050() {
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

	/**
	 * Index 100 selects the 0x1C 0xC0 0x31 variant, any other index the 0x1C 0xC0 0x32 one;
	 * both are followed by 0x1C 0xC0 0x30.
	 *  @param index command index
	 */
	@Override
	public byte[] cum012(int index) throws JposException {
		// A new buffer on each call keeps the returned arrays independent, so a caller that edits
		// one does not affect the next.
		ByteChunkBuffer esc = new ByteChunkBuffer();
		// Only exactly 100 takes the first branch; every other value, including 0 and negative
		// numbers, gets the 0x32 variant, so no index is rejected here.
		if (index == 100) {
			esc.append(0x1C);
			esc.append(0xC0);
			esc.append(0x31);
			esc.append(0x1C);
			esc.append(0xC0);
			// Both branches end with the same three bytes and differ only in the third byte, so
			// each result is six bytes long.
			esc.append(0x30);
		} else {
			esc.append(0x1C);
			esc.append(0xC0);
			esc.append(0x32);
			esc.append(0x1C);
			esc.append(0xC0);
			esc.append(0x30);
		}
		return esc.toByteArray();
	}
	
	/**
	 * Returns the 0x1D 0xF8 command.
	 */
	@Override
	public byte[] cum068() {
		// The two bytes are appended in this order, and the returned array keeps it.
		ByteChunkBuffer esc = new ByteChunkBuffer();
		esc.append(0x1D);
		esc.append(0xF8);
		return esc.toByteArray();  		
	}
	
	/**
	 * Returns an empty command buffer.
	 */
	@Override
	public byte[] cum069() {
		// Gives an empty array rather than null.
		return (new ByteChunkBuffer()).toByteArray();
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
		return activeFontIndex;
	}
	
	
}
