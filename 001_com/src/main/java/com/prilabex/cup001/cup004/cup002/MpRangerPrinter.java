/*
 * Describes one printer model to the shared printer service as public static fields, most of them
 * returned unchanged by an overriding getter. Three methods, cum012, cum068 and cum069, build
 * short byte commands in a new ByteChunkBuffer on every call. Because every field is static, all
 * MpRangerPrinter instances share one copy. A change made to a field, or to an array a getter
 * returns, is therefore seen by every instance at once. No method here changes any field, so the
 * values stay as initialized unless other code assigns them. The constructor only hands the owning
 * service to PrinterCommandSet.
 */
package com.prilabex.cup001.cup004.cup002;

import com.prilabex.cup001.cup004.ByteChunkBuffer;
import com.prilabex.cup001.cup004.TextFormat;
import com.prilabex.cup001.cup004.PrinterCommands;

import jpos.JposException;

/**
 * MPRanger printer model description.
 */
public class MpRangerPrinter extends PrinterCommandSet implements PrinterCommands {
	// Service name
	public static String posPrinterName = "JPOS POSPrinter (MPRanger)";
	public static String cashDrawerName = "JPOS CashDrawer (MPRanger)";
	public static String serviceName = "MPRanger Service";
	
	// Service info
    public static String modelName = "MPRanger";
    public static String vendorName = "CUSTOM S.p.A.";
    
    // POS Printer capabilities
    public static boolean sharable = false; 
    public static boolean claimedExclusively = false;
    /**
     * The only device ID listed; getPrinterIds returns this array itself, so a caller that edits
     * it changes the list for every instance.
     */
    public static int[] supportedCodes = {0x0269}; // 617
    public static int[] fallbackCodes = {0};
    public static int statusLevel = 0;
    public static boolean supportsStatus = true;
    public static boolean supportsCut = false;
    public static boolean supportsBitmap = true;
    public static boolean supportsBarcode = true;
    public static boolean supportsCashDrawer = false;
    public static boolean supportsPaperSensor = true;
    public static boolean supportsRotation = true;
    public static boolean supportsDoubleWidth = true;
    public static boolean supportsUnderline = false;
    public static boolean supportsBold = false;
    public static boolean supportsGetPaperWidth = false;
    public static boolean supportsProgrammableFonts = false;
    public static boolean supportsExtraFeature = false;
    public static boolean supportsThai1Pass = false;
    /**
     * Reported by cum045; the P3 and Q3X descriptions use the same 2040, while VK80 uses 3000.
     */
    public static int maxBufferSize = 2040;
    /**
     * The value is 1, while defaultCodePage below is the first entry (position 0) of
     * supportedCodePages; getFontArrayPosition and getCodePageModeId return the two separately.
     */
    public static int defaultCodePageIndex = 0x0001;
    public static int defaultCodePage = 0x01B5;
    /**
     * Thirty-two pages, each written in hex with its decimal value after it. getCodePages hands
     * out this array itself, not a copy. The entry at position 0 has the same value as
     * defaultCodePage.
     */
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
    public static final int defaultPrintableWidth = 576; 
    
    /**
     * Three fonts whose last constructor argument, 0, 1 and 2, matches the entry's position in the
     * array, so defaultFontIndex 0 selects the first.
     */
    public static TextFormat[] defaultFonts = {
    	new TextFormat(32, 18,24,24,24,18,46,11, TextFormat.FontType.FONT_TYPE_1, 0),
    	new TextFormat(42, 13,24,24,24,13,46,15, TextFormat.FontType.FONT_TYPE_2, 1),
    	new TextFormat(57, 10,24,24,24,10,46,20, TextFormat.FontType.FONT_TYPE_3, 2)
    	};
 
    public static int defaultFontIndex = 0;
    
    // Active printable width and fonts
    public static int printableWidth = defaultPrintableWidth;
    /**
     * This assigns the same array object, not a copy, so a change made through activeFonts or
     * through getFontArray's result also shows in defaultFonts.
     */
    public static TextFormat[] activeFonts = defaultFonts;
    /**
     * Copied once when the class is initialized, so a later change to defaultFontIndex does not
     * reach activeFontIndex, which cum061 returns.
     */
    public static int activeFontIndex = defaultFontIndex;
    
	/**
	 * Create the printer model description.
	 * 
	 * @param port the owning printer object
	 */
	public MpRangerPrinter(com.prilabex.cup001.cup004.BasePrinterService port) {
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
		// The answer is the sharable field, false here, so changing sharable changes what this
		// query reports.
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
		// Reports the statusLevel field, 0 for this model, as the line count.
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
	 * Index 100 yields two 0x0A bytes; any other index an empty command.
	 *  @param index command index
	 */
	@Override
	public byte[] cum012(int index) throws JposException {
		// A new buffer per call means each caller gets its own array and no bytes carry over from
		// an earlier call.
		ByteChunkBuffer esc = new ByteChunkBuffer();
		// Only the exact value 100 adds bytes; for example, index 99 or 101 takes the else branch
		// and yields a zero-length array.
		if (index == 100) {
			esc.append(0x0A);
			esc.append(0x0A);
			return esc.toByteArray();
		} else
			return esc.toByteArray();
	}
	
	/**
	 * Returns an empty command buffer.
	 */
	@Override
	public byte[] cum068() {
		// Built from a new, untouched buffer, so the array holds no bytes and callers get an empty
		// array rather than null.
		return (new ByteChunkBuffer()).toByteArray();
	}
	
	/**
	 * Returns the 0x1D 0xF6 command.
	 */
	@Override
	public byte[] cum069() {
		// The bytes are appended in this order and the array keeps it, so 0x1D is always the first
		// of the two.
		ByteChunkBuffer esc = new ByteChunkBuffer();
		esc.append(0x1D);
		esc.append(0xF6);
		return esc.toByteArray();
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
		// Reports the maxPrintDensity field, 15 here, under this descriptor query.
		return maxPrintDensity;
	}

	@Override
	public int cum061() {	
		// Stays 0 unless other code reassigns activeFontIndex, since nothing in this class changes
		// it.
		return activeFontIndex;
	}
	
	
	
}
