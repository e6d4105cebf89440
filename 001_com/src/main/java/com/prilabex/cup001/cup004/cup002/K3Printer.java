/*
 * Describes the K3 model as a PrinterCommandSet. Each overridden getter returns one public static
 * field unchanged, so all reported behaviour comes from these field values. The fields are shared
 * by every instance, and all except setting031 can be reassigned at runtime, which changes what
 * every K3Printer reports. Arrays are returned by reference, so altering the contents of
 * getCodePages() or getFontArray() alters them for all instances. The constructor only hands the
 * service context to PrinterCommandSet.
 */
package com.prilabex.cup001.cup004.cup002;

import com.prilabex.cup001.cup004.PrinterCommands;

public class K3Printer extends PrinterCommandSet implements PrinterCommands {

    public static String POS_PRINTER_NAME = "JPOS POSPrinter (K3)";
    public static String CASH_DRAWER_NAME = "JPOS CashDrawer (K3)";

    public static String SERVICE_NAME = "K3 Service";
    public static String MODEL_NAME = "K3";
    public static String MANUFACTURER = "Example Devices Inc.";

    /**
     * These back isTicketOutStatusSupported and isCustomerIdChecked respectively, so both report
     * false.
     */
    public static boolean option006 = false;
    public static boolean option007 = false;

    /**
     * Returned by getPrinterIds. The values 0x20a, 0x278 and 0x284 are 522, 632 and 644.
     * setting009 backs getCustomerIds with a single 0.
     */
    public static int[] setting008 = { 0x20a, 0x278, 0x284 };
    public static int[] setting009 = { 0 };

    /**
     * Returned by getRecLinesToPaperCut.
     */
    public static int setting010 = 5;

    /**
     * option011 through option019 back cum035 through cum043 in order, so all nine report true.
     */
    public static boolean option011 = true;
    public static boolean option012 = true;
    public static boolean option013 = true;
    public static boolean option014 = true;
    public static boolean option015 = true;
    public static boolean option016 = true;
    public static boolean option017 = true;
    public static boolean option018 = true;
    public static boolean option019 = true;

    /**
     * option020 backs cum044, option021 backs cum050 and option022 backs cum051. option023 and
     * option024 are mapped as the note above cum053 describes. All five start false.
     */
    public static boolean option020 = false;
    public static boolean option021 = false;
    public static boolean option022 = false;
    public static boolean option023 = false;
    public static boolean option024 = false;

    /**
     * Returned by cum045; 0x7f8 is 2040.
     */
    public static int setting025 = 0x7f8;
    /**
     * Returned by getFontArrayPosition. The value 1 lies inside 0–2, the index range of the
     * three-entry fonts array.
     */
    public static int setting026 = 1;
    /**
     * Returned by getCodePageModeId, and equal to the first codePages entry.
     */
    public static int setting027 = 437;
    /**
     * Thirty-two entries, returned by getCodePages in this order.
     */
    public static int[] codePages = { 437, 850, 860, 863, 865, 858, 290, 857, 737, 1252, 866, 852, 874, 720, 855,
            862, 864, 88592, 1125, 1250, 1251, 1253, 1254, 1255, 1256, 1257, 1258, 1048, 932, 936, 950, 949 };
    /**
     * option029 backs isPageModeSupported (false), and setting030 backs getPageModeDescriptor
     * (0xf).
     */
    public static boolean option029 = false;
    public static int setting030 = 0xf;
    public static final int setting031 = 0x240;

    /**
     * Three TextFormat entries whose last constructor argument, 0, 1 and 2, matches their array
     * position.
     */
    public static com.prilabex.cup001.cup004.TextFormat[] defaultFonts = {
            new com.prilabex.cup001.cup004.TextFormat(32, 18, 24, 24, 24, 18, 46, 11,
                    com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_1, 0),
            new com.prilabex.cup001.cup004.TextFormat(40, 13, 24, 24, 24, 13, 46, 15,
                    com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_2, 1),
            new com.prilabex.cup001.cup004.TextFormat(56, 10, 24, 24, 24, 10, 46, 20,
                    com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_3, 2) };

    public static int setting033 = 0;
    /**
     * Starts equal to the final setting031 but stays assignable. getPaperWidth returns this field.
     */
    public static int setting034 = 0x240;

    /**
     * Aliases defaultFonts. Element changes show through both names, but assigning a new array to
     * fonts leaves defaultFonts unchanged.
     */
    public static com.prilabex.cup001.cup004.TextFormat[] fonts = defaultFonts;

    /**
     * Copies setting033 once during class initialization. Later changes to setting033 don't reach
     * setting036, which is what cum061 returns.
     */
    public static int setting036 = setting033;

    @Override
    public String getPhysicalDeviceDescription() {
        return K3Printer.POS_PRINTER_NAME;
    }

    @Override
    public String getCashDrawerDescription() {
        return K3Printer.CASH_DRAWER_NAME;
    }

    @Override
    public String getDeviceServiceDescription() {
        return K3Printer.SERVICE_NAME;
    }

    @Override
    public String getManufacturerName() {
        return K3Printer.MANUFACTURER;
    }

    @Override
    public String getPhysicalDeviceName() {
        return K3Printer.MODEL_NAME;
    }

    @Override
    public boolean isTicketOutStatusSupported() {
        return K3Printer.option006;
    }

    @Override
    public boolean isCustomerIdChecked() {
        return K3Printer.option007;
    }

    @Override
    public int getPaperWidth() {
        return K3Printer.setting034;
    }

    @Override
    public int getRecLinesToPaperCut() {
        return K3Printer.setting010;
    }

    @Override
    public boolean cum035() {
        return K3Printer.option011;
    }

    @Override
    public boolean cum036() {
        return K3Printer.option012;
    }

    @Override
    public boolean cum037() {
        return K3Printer.option013;
    }

    @Override
    public boolean cum038() {
        return K3Printer.option014;
    }

    @Override
    public boolean cum039() {
        return K3Printer.option015;
    }

    @Override
    public boolean cum040() {
        return K3Printer.option016;
    }

    @Override
    public boolean cum041() {
        return K3Printer.option017;
    }

    @Override
    public boolean cum042() {
        return K3Printer.option018;
    }

    @Override
    public boolean cum043() {
        return K3Printer.option019;
    }

    @Override
    public boolean cum044() {
        return K3Printer.option020;
    }

    @Override
    public int cum045() {
        return K3Printer.setting025;
    }

    @Override
    public com.prilabex.cup001.cup004.TextFormat[] getFontArray() {
        return K3Printer.fonts;
    }

    @Override
    public int getFontArrayPosition() {
        return K3Printer.setting026;
    }

    @Override
    public int getCodePageModeId() {
        return K3Printer.setting027;
    }

    @Override
    public int[] getCodePages() {
        return K3Printer.codePages;
    }

    @Override
    public boolean cum050() {
        return K3Printer.option021;
    }

    @Override
    public boolean cum051() {
        return K3Printer.option022;
    }

    /**
     * cum053 maps to option024 and isStatisticsReportingSupported to option023, even though their order here is swapped.
     */
    @Override
    public boolean cum053() {
        return K3Printer.option024;
    }

    @Override
    public boolean isStatisticsReportingSupported() {
        return K3Printer.option023;
    }

    @Override
    public int[] getPrinterIds() {
        return K3Printer.setting008;
    }

    @Override
    public int[] getCustomerIds() {
        return K3Printer.setting009;
    }

    @Override
    public boolean isPageModeSupported() {
        return K3Printer.option029;
    }

    @Override
    public int getPageModeDescriptor() {
        return K3Printer.setting030;
    }

    @Override
    public int cum061() {
        return K3Printer.setting036;
    }

    public K3Printer(com.prilabex.cup001.cup004.BasePrinterService context) {
        super(context);
    }
}
