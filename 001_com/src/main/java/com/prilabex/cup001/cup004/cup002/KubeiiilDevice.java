/*
 * Describes one printer model as fixed static settings and answers each query method of
 * PrinterCommands by returning one of these fields. All state is static, so every instance shares
 * it. Only cum002 changes anything: a supported width swaps the shared paper width, text format
 * table and mode index together. Until it is called, the 76 value and its table apply. The three
 * getters that read these fields always reflect the last successful call.
 */
package com.prilabex.cup001.cup004.cup002;

import com.prilabex.cup001.cuc008;
import com.prilabex.cup001.cup004.TextFormat;
import com.prilabex.cup001.cup004.PrinterCommands;

/**
 * KUBEIIIL printer specific device class, functions and parameters.
 */
public class KubeiiilDevice extends PrinterCommandSet implements PrinterCommands {
    
    // Printer specific
    public static String posPrinterName = "JPOS POSPrinter (KUBEIIIL)";
    public static String cashDrawerName = "JPOS CashDrawer (KUBEIIIL)";
    public static String serviceName = "KUBEIIIL Service";
    public static String deviceName = "KUBEIIIL";
    public static String manufacturerName = "Example Devices Ltd.";
    public static boolean statusSupported = false;
    public static boolean exclusiveAccess = false;
    /**
     * These arrays are handed out as is by getPrinterIds, getPrinterIds5 and getCustomerIds, so a
     * caller that writes into one changes it for every instance.
     */
    public static int[] primaryCodes = new int[] {0x5F};
    public static int[] secondaryCodes = new int[] {0x29C};
    public static int[] tertiaryCodes = new int[] {0};
    public static int printerType = 4;
    public static boolean supportFlag12 = true;
    public static boolean supportFlag13 = true;
    public static boolean supportFlag14 = true;
    public static boolean supportFlag15 = true;
    public static boolean supportFlag16 = true;
    public static boolean supportFlag17 = true;
    public static boolean supportFlag18 = true;
    public static boolean supportFlag19 = true;
    public static boolean supportFlag20 = true;
    public static boolean supportFlag21 = false;
    public static boolean supportFlag22 = true;
    public static boolean supportFlag23 = true;
    public static boolean supportFlag24 = true;
    public static boolean supportFlag25 = false;
    public static int maxCharacterSet = 2040;
    public static int defaultMode = 1;
    public static int codePage = 437;
    /**
     * getCodePages returns this same array object rather than a copy.
     */
    public static int[] supportedCodePages = new int[] {437, 850, 860, 863, 865, 858, 290, 857, 737, 1252, 866, 852,
        720, 862, 864, 88592, 1251, 1253, 1254, 1255, 1256, 1257, 1258, 932, 936};
    public static boolean supportFlag30 = false;
    public static int maxRows = 15;

    // 76mm paper mode information
    public static final int PAPER_WIDTH_76 = 76 * 8;
    /**
     * The three entries are read through currentModes once this width is chosen. The last
     * constructor argument runs 0, 1, 2 in array order.
     */
    public static TextFormat modes76[] = new TextFormat[] {
        new TextFormat(33, 18, 24, 24, 24, 18, 46, 11, TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(42, 13, 24, 24, 24, 13, 46, 15, TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(56, 10, 24, 24, 24, 10, 46, 20, TextFormat.FontType.FONT_TYPE_4, 2)};
    /**
     * Copied into currentModeIndex each time cum002 selects the 76 width.
     */
    public static int modeIndex76 = 0;
    
    // 80mm paper mode information
    public static final int PAPER_WIDTH_80 = 80 * 8;
    public static TextFormat modes80[] = new TextFormat[] {
        new TextFormat(35, 18, 24, 24, 24, 18, 46, 11, TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(45, 13, 24, 24, 24, 13, 46, 15, TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(64, 10, 24, 24, 24, 10, 46, 20, TextFormat.FontType.FONT_TYPE_4, 2)};
    public static int modeIndex80 = 0;
    

    @Override public String getPhysicalDeviceDescription() { return posPrinterName;  }
    @Override public String getCashDrawerDescription() { return cashDrawerName; }
    @Override public String getDeviceServiceDescription() { return serviceName; }
    @Override public String getManufacturerName() { return manufacturerName; }
    @Override public String getPhysicalDeviceName() { return deviceName; }
    @Override public boolean isTicketOutStatusSupported() { return statusSupported; }
    @Override public boolean isCustomerIdChecked() { return exclusiveAccess; }
    @Override public int getPaperWidth() { return paperWidth; }
    @Override public int getRecLinesToPaperCut() { return printerType; }
    @Override public boolean cum035() { return supportFlag12; }
    @Override public boolean cum036() { return supportFlag13; }
    @Override public boolean cum037() { return supportFlag14; }
    @Override public boolean cum038() { return supportFlag15; }
    @Override public boolean cum039() { return supportFlag16; }
    @Override public boolean cum040() { return supportFlag17; }
    @Override public boolean cum041() { return supportFlag18; }
    @Override public boolean cum042() { return supportFlag19; }
    @Override public boolean cum043() { return supportFlag20; }
    @Override public boolean cum044() { return supportFlag21; }
    @Override public int cum045() { return maxCharacterSet; }
    /**
     * Returns whichever table cum002 last selected: modes76 by default, or modes80 after a call
     * with 640.
     */
    @Override public TextFormat[] getFontArray() { return currentModes; }
    @Override public int getFontArrayPosition() { return defaultMode; }
    @Override public int getCodePageModeId() { return codePage; }
    @Override public int[] getCodePages() { return supportedCodePages; }
    @Override public boolean cum050() { return supportFlag22; }
    @Override public boolean cum051() { return supportFlag23; }
    @Override public boolean cum053() { return supportFlag25; }
    @Override public boolean isStatisticsReportingSupported() { return supportFlag24; }
    @Override public int[] getPrinterIds() { return primaryCodes; }
    @Override public int[] getPrinterIds5() { return secondaryCodes; }
    @Override public int[] getCustomerIds() { return tertiaryCodes; }
    @Override public boolean isPageModeSupported() { return supportFlag30; }
    @Override public int getPageModeDescriptor() { return maxRows; }
    @Override public int cum061() { return currentModeIndex; }
    
    /**
     * Must stay below the constants and tables it reads. Java runs static initializers in textual
     * order, and a forward reference by simple name would not compile. With the default,
     * paperWidth starts at 76 * 8 = 608.
     */
    public static int paperWidth = PAPER_WIDTH_76; // define default
    
    public static TextFormat[] currentModes = modes76;
    public static int currentModeIndex = modeIndex76;
    
    /**
     * The socket only goes to the superclass; this class keeps no per-instance state of its own.
     */
    public KubeiiilDevice(com.prilabex.cup001.cup004.BasePrinterService socket) {
        super(socket);
    }
    
    @Override
    public Boolean cum002(long width) {
        boolean retResult = false;
        
        // The case labels need compile-time int constants, which is why the PAPER_WIDTH fields are
        // final. The cast keeps only the low 32 bits of the long, so a width of 2^32 + 608 also
        // matches the first case. For example, width 640 selects the 80 tables and returns true.
        // Width 700 falls to default, returns false and leaves all three fields unchanged.
        switch ((int) width) {
        case PAPER_WIDTH_76:
            cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_76");
            paperWidth = PAPER_WIDTH_76;
            currentModes = modes76;
            // The mode index is reset with each switch, so a width change always starts from entry
            // 0 of the new table.
            currentModeIndex = modeIndex76;
            retResult = true;
            break;
            
        case PAPER_WIDTH_80:
            cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_80");
            paperWidth = PAPER_WIDTH_80;
            currentModes = modes80;
            currentModeIndex = modeIndex80;
            retResult = true;
            break;
        default:
            retResult = false;
            break;
        }
        // Returned as a Boolean wrapper by autoboxing, so the result is never null.
        return retResult;
    }

}
