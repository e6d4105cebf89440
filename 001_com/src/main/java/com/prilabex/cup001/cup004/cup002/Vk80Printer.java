/*
 * Describes the VK80 300dpi model to the shared printer service purely through public static
 * fields, most of them returned unchanged by a one-line overriding getter. Unlike P3Printer, it
 * defines no method that changes a field. The active width, fonts and index therefore stay equal
 * to the defaults unless other code assigns them. All instances share the static fields and the
 * arrays the getters return.
 */
package com.prilabex.cup001.cup004.cup002;

import com.prilabex.cup001.cup004.TextFormat;
import com.prilabex.cup001.cup004.PrinterCommands;

/**
 * VK80 300dpi printer model description.
 */
public class Vk80Printer extends PrinterCommandSet implements PrinterCommands {
    // Service name
    public static String posPrinterName = "JPOS POSPrinter (VK80 300dpi)";
    public static String cashDrawerName = "JPOS CashDrawer (VK80 300dpi)";
    public static String serviceName = "VK80 300dpi Service";

    // Service info
    public static String modelName = "VK80 300dpi";
    public static String vendorName = "CUSTOM S.p.A.";

    // POS Printer capabilities
    public static boolean sharable = false;
    public static boolean claimedExclusively = false;
    /**
     * The single device ID this description lists; getPrinterIds returns the array itself.
     */
    public static int[] supportedCodes = {0x0212};
    public static int[] fallbackCodes = {0};
    public static int statusLevel = 0;
    public static boolean supportsStatus = true;
    public static boolean supportsCut = true;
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
     * 3000, larger than the 2040 of the other models here; cum045 reports it.
     */
    public static int maxBufferSize = 3000;
    public static int defaultCodePageIndex = 0x0001;
    public static int defaultCodePage = 0x01B5;
    /**
     * Only six pages, the same six that open the longer lists of the other models. The comma after
     * the last entry is legal in a Java array initializer and adds no element.
     */
    public static int[] supportedCodePages = {
            0x01B5, // 437
            0x0352, // 850
            0x035C, // 860
            0x035F, // 863
            0x0361, // 865
            0x035A, // 858
    };
    public static boolean legacyMode = false;
    public static int maxPrintDensity = 15;

    // Default printable width and fonts
    public static final int defaultPrintableWidth = 960;

    /**
     * The first arguments, 52, 67 and 94, are the largest of the models in this package. The last
     * argument of each entry equals its position, so defaultFontIndex 0 selects the first.
     */
    public static TextFormat[] defaultFonts = {
            new TextFormat(52, 18,24,24,24,18,46,11, TextFormat.FontType.FONT_TYPE_1, 0),
            new TextFormat(67, 13,24,24,24,13,46,15, TextFormat.FontType.FONT_TYPE_2, 1),
            new TextFormat(94, 10,24,24,24,10,46,20, TextFormat.FontType.FONT_TYPE_3, 2)
    };

    public static int defaultFontIndex = 0;

    // Active font list and width (same as default for VK80)
    public static int printableWidth = defaultPrintableWidth;
    /**
     * The same array object as defaultFonts, so getFontArray hands out defaultFonts itself and a
     * change to an entry shows through both fields.
     */
    public static TextFormat[] activeFonts = defaultFonts;
    /**
     * Copied once at class initialization, so later changes to defaultFontIndex do not reach it.
     */
    public static int activeFontIndex = defaultFontIndex;

    /**
     * Create the printer model description.
     *
     * @param pnt the owning printer object
     */
    public Vk80Printer(com.prilabex.cup001.cup004.BasePrinterService pnt) {
        super(pnt);
    }

    @Override
    public String getPhysicalDeviceDescription() { return posPrinterName; }

    @Override
    public String getCashDrawerDescription() { return cashDrawerName; }

    @Override
    public String getDeviceServiceDescription() { return serviceName; }

    @Override
    public String getManufacturerName() { return vendorName; }

    @Override
    public String getPhysicalDeviceName() { return modelName; }

    /**
     * The answer is the sharable field, false here.
     */
    @Override
    public boolean isTicketOutStatusSupported() { return sharable; }

    @Override
    public boolean isCustomerIdChecked() { return claimedExclusively; }

    @Override
    public int getPaperWidth() { return printableWidth; }

    /**
     * Reports the statusLevel field, 0 here.
     */
    @Override
    public int getRecLinesToPaperCut() { return statusLevel; }

    @Override
    public boolean cum035() { return supportsStatus; }

    @Override
    public boolean cum036() { return supportsCut; }

    @Override
    public boolean cum037() { return supportsBitmap; }

    @Override
    public boolean cum038() { return supportsBarcode; }

    @Override
    public boolean cum039() { return supportsCashDrawer; }

    @Override
    public boolean cum040() { return supportsPaperSensor; }

    @Override
    public boolean cum041() { return supportsRotation; }

    @Override
    public boolean cum042() { return supportsDoubleWidth; }

    @Override
    public boolean cum043() { return supportsUnderline; }

    @Override
    public boolean cum044() { return supportsBold; }

    @Override
    public int cum045() { return maxBufferSize; }

    @Override
    public TextFormat[] getFontArray() { return activeFonts; }

    /**
     * Returns 1, the value of defaultCodePageIndex, while the page 0x01B5 sits at position 0 of
     * supportedCodePages.
     */
    @Override
    public int getFontArrayPosition() { return defaultCodePageIndex; }

    @Override
    public int getCodePageModeId() { return defaultCodePage; }

    @Override
    public int[] getCodePages() { return supportedCodePages; }

    @Override
    public boolean cum050() { return supportsGetPaperWidth; }

    @Override
    public boolean cum051() { return supportsProgrammableFonts; }

    @Override
    public boolean cum053() { return supportsThai1Pass; }

    @Override
    public boolean isStatisticsReportingSupported() { return supportsExtraFeature; }

    @Override
    public int[] getPrinterIds() { return supportedCodes; }

    @Override
    public int[] getCustomerIds() { return fallbackCodes; }

    @Override
    public boolean isPageModeSupported() { return legacyMode; }

    /**
     * Reports the maxPrintDensity field, 15 here.
     */
    @Override
    public int getPageModeDescriptor() { return maxPrintDensity; }

    @Override
    public int cum061() { return activeFontIndex; }



}
