/*
 * Describes one printer model to the surrounding printer service as a set of fixed answers plus
 * one changeable paper-width setting. Nearly every method is a getter over a public static field,
 * so the values are shared by all instances and by any code that writes those fields. The only
 * path that changes state is cum002. It maps a width in pixels to one of seventeen font tables and
 * stores the width, the table and its start index in three static fields. getPaperWidth,
 * getFontArray and cum061 then read those fields. cum012 is the only method that builds bytes,
 * assembling a short command from a Commands prefix plus fixed trailer bytes.
 */
package com.prilabex.cup001.cup004.cup002;

import com.prilabex.cup001.cuc008;
import com.prilabex.cup001.cup004.ByteChunkBuffer;
import com.prilabex.cup001.cup004.TextFormat;
import com.prilabex.cup001.cup004.PrinterCommands;

import jpos.JposException;

/**
 * Instances carry no fields of their own and every getter reads class-level state, so a second
 * instance is not isolated from width changes made through the first.
 */
public class Modus3xPrinter extends PrinterCommandSet implements PrinterCommands {
    /**
     * The five identity strings are returned unchanged by the getters below. Each getter reads its
     * field at call time, so reassigning one of these non-final fields changes what every instance
     * reports.
     */
    public static String posPrinterDescription = "JPOS POSPrinter (MODUS3X)";
    public static String cashDrawerDescription = "JPOS CashDrawer (MODUS3X)";
    public static String serviceDescription = "MODUS3X Service";
    public static String productName = "MODUS3X";
    public static String manufacturerName = "CUSTOM S.p.A.";

    /**
     * Read by isTicketOutStatusSupported and isCustomerIdChecked respectively; both start false.
     */
    public static boolean capabilityFlag006 = false;
    public static boolean capabilityFlag007 = false;

    /**
     * Single-element arrays that getPrinterIds and getCustomerIds return as the same array object,
     * so a caller that writes into the returned array alters the value every later caller sees.
     */
    public static int[] characterSets = { 646 };
    public static int[] countryCodes = { 0 };
    /**
     * Returned by getRecLinesToPaperCut, which therefore reports 0 unless this field is
     * reassigned.
     */
    public static int defaultCharacterSet = 0;

    /**
     * Flags 011 through 020 feed cum035 through cum044 in order, 021 and 022 feed cum050 and
     * cum051, 023 feeds isStatisticsReportingSupported and 024 feeds cum053. Only 019 and 020
     * start false.
     */
    public static boolean capabilityFlag011 = true;
    public static boolean capabilityFlag012 = true;
    public static boolean capabilityFlag013 = true;
    public static boolean capabilityFlag014 = true;
    public static boolean capabilityFlag015 = true;
    public static boolean capabilityFlag016 = true;
    public static boolean capabilityFlag017 = true;
    public static boolean capabilityFlag018 = true;
    public static boolean capabilityFlag019 = false;
    public static boolean capabilityFlag020 = false;
    public static boolean capabilityFlag021 = true;
    public static boolean capabilityFlag022 = true;
    public static boolean capabilityFlag023 = true;
    public static boolean capabilityFlag024 = true;
    /**
     * Returned as-is by cum045.
     */
    public static int maxCommandLength = 2040;

    /**
     * getFontArrayPosition returns defaultCodePageIndex and getCodePageModeId returns
     * defaultCodePage. This class keeps the two as separate fields and derives neither from the
     * other or from codePages.
     */
    public static int defaultCodePageIndex = 1;
    public static int defaultCodePage = 437;
    /**
     * Thirty-two entries, handed out as the same array object by getCodePages.
     */
    public static int[] codePages = {
        437, 850, 860, 863, 865, 858, 290, 857,
        737, 1252, 866, 852, 874, 720, 855, 862,
        864, 88592, 1125, 1250, 1251, 1253, 1254, 1255,
        1256, 1257, 1258, 1048, 932, 936, 950, 949 };

    /**
     * Read only by isPageModeSupported, which therefore reports false.
     */
    public static boolean capabilityFlag029 = false;

    /**
     * Returned by getPageModeDescriptor; nothing else in this class reads it.
     */
    public static int defaultFontIndex = 15;

    //Width 48 - 384 Pixels
    public static final int PRINTABLE_WIDTH_48 = 48*8;
    /**
     * Each widthNNFonts table holds three TextFormat entries for FONT_TYPE_1, FONT_TYPE_2 and
     * FONT_TYPE_3, and the last constructor argument equals the entry's position in the array.
     * Across all seventeen tables only the first argument, charactersPerLine, differs; here it is
     * 21, 29 and 38 for the 384-pixel width. The PRINTABLE_WIDTH constants are final with constant
     * initializers because cum002 uses them as switch case labels, which must be compile-time
     * constants.
     */
    public static TextFormat[] width48Fonts = {
        new TextFormat(
            21, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            29, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            38, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    /**
     * Copied into currentFontIndex only when cum002 selects this width, so a later change to this
     * field has no effect until cum002 runs again with 384.
     */
    public static int width48FontIndex = 0;
    
    //Width 50 - 400 Pixels
    public static final int PRINTABLE_WIDTH_50 = 50*8;
    /**
     * At 400 pixels the three entries allow 22, 30 and 40 characters per line, one or two more
     * than the 384-pixel table.
     */
    public static TextFormat[] width50Fonts = {
        new TextFormat(
            22, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            30, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            40, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    /**
     * Like every widthNNFontIndex field, this starts at 0 and is read only inside the matching
     * cum002 case.
     */
    public static int width50FontIndex = 0;
    //Width 52 - 416 Pixels
    public static final int PRINTABLE_WIDTH_52 = 52*8;
    /**
     * At 416 pixels: 23, 32 and 41 characters per line.
     */
    public static TextFormat[] width52Fonts = {
        new TextFormat(
            23, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            32, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            41, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    public static int width52FontIndex = 0;    
    //Width 54 - 432 Pixels
    public static final int PRINTABLE_WIDTH_54 = 54*8;
    /**
     * At 432 pixels: 24, 33 and 43 characters per line.
     */
    public static TextFormat[] width54Fonts = {
        new TextFormat(
            24, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            33, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            43, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    public static int width54FontIndex = 0;    
    //Width 56 - 448 Pixels
    public static final int PRINTABLE_WIDTH_56 = 56*8;
    /**
     * At 448 pixels FONT_TYPE_1 stays at 24 characters, as in the 432-pixel table, while the other
     * two rise to 34 and 44. charactersPerLine is therefore not a fixed formula of the width and
     * has to be read from each table.
     */
    public static TextFormat[] width56Fonts = {
        new TextFormat(
            24, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            34, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            44, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    public static int width56FontIndex = 0;    
    //Width 58 - 464 Pixels
    public static final int PRINTABLE_WIDTH_58 = 58*8;
    /**
     * At 464 pixels: 25, 35 and 46 characters per line.
     */
    public static TextFormat[] width58Fonts = {
        new TextFormat(
            25, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            35, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            46, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    public static int width58FontIndex = 0;    
    //Width 60 - 480 Pixels
    public static final int PRINTABLE_WIDTH_60 = 60*8;
    /**
     * At 480 pixels: 26, 36 and 48 characters per line.
     */
    public static TextFormat[] width60Fonts = {
        new TextFormat(
            26, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            36, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            48, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    public static int width60FontIndex = 0;    
    //Width 62 - 496 Pixels
    public static final int PRINTABLE_WIDTH_62 = 62*8;
    /**
     * At 496 pixels: 27, 38 and 49 characters per line.
     */
    public static TextFormat[] width62Fonts = {
        new TextFormat(
            27, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            38, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            49, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    public static int width62FontIndex = 0;    
    //Width 64 - 512 Pixels
    public static final int PRINTABLE_WIDTH_64 = 64*8;
    /**
     * At 512 pixels: 28, 39 and 51 characters per line.
     */
    public static TextFormat[] width64Fonts = {
        new TextFormat(
            28, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            39, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            51, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    public static int width64FontIndex = 0;    
    //Width 66 - 528 Pixels
    public static final int PRINTABLE_WIDTH_66 = 66*8;
    /**
     * At 528 pixels: 29, 40 and 52 characters per line.
     */
    public static TextFormat[] width66Fonts = {
        new TextFormat(
            29, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            40, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            52, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    public static int width66FontIndex = 0;    
    //Width 68 - 544 Pixels
    public static final int PRINTABLE_WIDTH_68 = 68*8;
    /**
     * At 544 pixels: 30, 41 and 54 characters per line.
     */
    public static TextFormat[] width68Fonts = {
        new TextFormat(
            30, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            41, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            54, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    public static int width68FontIndex = 0;    
    //Width 70 - 560 Pixels
    public static final int PRINTABLE_WIDTH_70 = 70*8;
    /**
     * At 560 pixels: 31, 43 and 56 characters per line.
     */
    public static TextFormat[] width70Fonts = {
        new TextFormat(
            31, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            43, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            56, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    public static int width70FontIndex = 0;    
    //Width 72 - 576 Pixels
    public static final int PRINTABLE_WIDTH_72 = 72*8;
    /**
     * At 576 pixels: 32, 44 and 56 characters per line; the third entry equals the one in the
     * 560-pixel table.
     */
    public static TextFormat[] width72Fonts = {
        new TextFormat(
            32, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            44, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            56, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    public static int width72FontIndex = 0;    
    //Width 74 - 592 Pixels
    public static final int PRINTABLE_WIDTH_74 = 74*8;
    /**
     * At 592 pixels: 32, 45 and 59 characters per line; the first entry equals the one in the
     * 576-pixel table.
     */
    public static TextFormat[] width74Fonts = {
        new TextFormat(
            32, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            45, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            59, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    public static int width74FontIndex = 0;    
    //Width 76 - 608 Pixels
    public static final int PRINTABLE_WIDTH_76 = 76*8;
    /**
     * At 608 pixels, the start-up width: 33, 46 and 60 characters per line.
     */
    public static TextFormat[] width76Fonts = {
        new TextFormat(
            33, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            46, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            60, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    public static int width76FontIndex = 0;    
    //Width 78 - 624 Pixels
    public static final int PRINTABLE_WIDTH_78 = 78*8;
    /**
     * At 624 pixels: 34, 48 and 62 characters per line.
     */
    public static TextFormat[] width78Fonts = {
        new TextFormat(
            34, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            48, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            62, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    public static int width78FontIndex = 0;       
    //Width 80 - 640 Pixels
    public static final int PRINTABLE_WIDTH_80 = 80*8;
    /**
     * At 640 pixels, the widest table: 35, 49 and 64 characters per line.
     */
    public static TextFormat[] width80Fonts = {
        new TextFormat(
            35, // charactersPerLine
            18,
            24,
            24,
            24,
            18,
            46,
            11,
            TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(
            49, 
            13, 
            24, 
            24, 
            24, 
            13, 
            46,
            15,
            TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(
            64, 
            10, 
            24, 
            24, 
            24, 
            10, 
            46,
            20,
            TextFormat.FontType.FONT_TYPE_3, 2)
    };
    public static int width80FontIndex = 0;          
    /**
     * Start-up state points at the 608-pixel table before any cum002 call. These three lines must
     * stay after the width76 declarations, because Java rejects a static initializer that reads a
     * later-declared static field by simple name.
     */
    public static int paperWidth = PRINTABLE_WIDTH_76;
    /**
     * This assigns the array reference, not a copy, so getFontArray hands out the very array
     * width76Fonts names, and edits to its elements change that table.
     */
    public static TextFormat[] currentFonts = width76Fonts;
    /**
     * Takes the value width76FontIndex holds during class initialization, which is 0.
     */
    public static int currentFontIndex = width76FontIndex;
    

    /**
     * The getters from here down read their static field at each call, so they reflect any
     * reassignment or cum002 change made since the last call.
     */
    @Override
    public String getPhysicalDeviceDescription() {
        return posPrinterDescription;
    }

    @Override
    public String getCashDrawerDescription() {
        return cashDrawerDescription;
    }

    @Override
    public String getDeviceServiceDescription() {
        return serviceDescription;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    @Override
    public String getPhysicalDeviceName() {
        return productName;
    }

    /**
     * Returns capabilityFlag006, false unless reassigned.
     */
    @Override
    public boolean isTicketOutStatusSupported() {
        return capabilityFlag006;
    }

    @Override
    public boolean isCustomerIdChecked() {
        return capabilityFlag007;
    }

    /**
     * Holds a pixel count: 608 at start-up, or whatever width cum002 last accepted. A rejected
     * width leaves it unchanged.
     */
    @Override
    public int getPaperWidth() {
        return paperWidth;
    }

    /**
     * Returns defaultCharacterSet, 0 as initialized.
     */
    @Override
    public int getRecLinesToPaperCut() {
        return defaultCharacterSet;
    }

    /**
     * cum035 through cum042 each return their own flag, all true as initialized.
     */
    @Override
    public boolean cum035() {
        return capabilityFlag011;
    }

    @Override
    public boolean cum036() {
        return capabilityFlag012;
    }

    @Override
    public boolean cum037() {
        return capabilityFlag013;
    }

    @Override
    public boolean cum038() {
        return capabilityFlag014;
    }

    @Override
    public boolean cum039() {
        return capabilityFlag015;
    }

    @Override
    public boolean cum040() {
        return capabilityFlag016;
    }

    @Override
    public boolean cum041() {
        return capabilityFlag017;
    }

    @Override
    public boolean cum042() {
        return capabilityFlag018;
    }

    /**
     * cum043 and cum044 are the two members of the cum035 to cum044 run that report false as
     * initialized.
     */
    @Override
    public boolean cum043() {
        return capabilityFlag019;
    }

    @Override
    public boolean cum044() {
        return capabilityFlag020;
    }

    /**
     * Returns maxCommandLength, 2040 unless reassigned.
     */
    @Override
    public int cum045() {
        return maxCommandLength;
    }

    /**
     * Returns the table cum002 last selected. For example, after cum002(640) this yields
     * width80Fonts, whose third entry allows 64 characters.
     */
    @Override
    public TextFormat[] getFontArray() {
        return currentFonts;
    }

    /**
     * Returns defaultCodePageIndex, 1 as initialized.
     */
    @Override
    public int getFontArrayPosition() {
        return defaultCodePageIndex;
    }

    /**
     * Returns defaultCodePage, 437 as initialized.
     */
    @Override
    public int getCodePageModeId() {
        return defaultCodePage;
    }

    @Override
    public int[] getCodePages() {
        return codePages;
    }

    /**
     * cum050 and cum051 return capabilityFlag021 and capabilityFlag022, both true as initialized.
     */
    @Override
    public boolean cum050() {
        return capabilityFlag021;
    }

    @Override
    public boolean cum051() {
        return capabilityFlag022;
    }

    /**
     * cum053 reads capabilityFlag024, while isStatisticsReportingSupported below reads
     * capabilityFlag023; both start true.
     */
    @Override
    public boolean cum053() {
        return capabilityFlag024;
    }

    @Override
    public boolean isStatisticsReportingSupported() {
        return capabilityFlag023;
    }

    /**
     * Builds a fresh command on every call, starting with a prefix from Commands and ending in four
     * trailer bytes. Only intItem == 100 takes the first form. Every other value, negative ones
     * included, takes the second.
     */
    @Override
    public byte[] cum012(int intItem) throws JposException {
        byte[] commandBuffer;
        // A new buffer per call means no bytes carry over between commands, and the method keeps
        // no reference to what it returns.
        ByteChunkBuffer byteBuffer = new ByteChunkBuffer();

        // Apart from the prefix, the third trailer byte is the only difference between the
        // branches. cum012(100) yields the Commands.cum010 prefix then 28, 80, 0, 0, while
        // cum012(0) or cum012(-1) yields the Commands.cum011 prefix then 28, 80, 1, 0.
        if (intItem == 100) {
            byteBuffer.append(Commands.cum001(Commands.cum010));
            byteBuffer.append(28); // <File Separator>
            byteBuffer.append(80); // P
            byteBuffer.append(0);
            byteBuffer.append(0);
        } else {
            byteBuffer.append(Commands.cum001(Commands.cum011));
            byteBuffer.append(28); // <File Separator>
            byteBuffer.append(80); // P
            byteBuffer.append(1);
            byteBuffer.append(0);
        }

        // The result is as long as the prefix plus the four appended bytes.
        commandBuffer = byteBuffer.toByteArray();
        return commandBuffer;
    }
    
    
    /**
     * Returns the characterSets array object itself, holding 646.
     */
    @Override
    public int[] getPrinterIds(){
        return characterSets;
    }

    /**
     * Returns the countryCodes array object itself, holding 0.
     */
    @Override
    public int[] getCustomerIds() {
        return countryCodes;
    }

    /**
     * Returns capabilityFlag029, false unless reassigned.
     */
    @Override
    public boolean isPageModeSupported() {
        return capabilityFlag029;
    }
    
    
    /**
     * Returns defaultFontIndex, 15 as initialized.
     */
    @Override
    public int getPageModeDescriptor() {
        return defaultFontIndex;
    }

    /**
     * Returns currentFontIndex, which cum002 overwrites from the chosen width's index field. Every
     * such field starts at 0, so this is 0 unless a widthNNFontIndex field was reassigned before
     * the matching cum002 call.
     */
    @Override
    public int cum061() {
        return currentFontIndex;
    }    

    /**
     * The printer object is handed to PrinterCommandSet unchanged. This class keeps no instance state of its
     * own.
     */
    public Modus3xPrinter(com.prilabex.cup001.cup004.BasePrinterService printer) {
        // Construction leaves the static paper-width state alone, so a new instance reports
        // whatever width a previous cum002 call on any instance set.
        super(printer);
    }
    
    
    /**
     * Accepts only the seventeen multiples of 16 from 384 to 640 pixels. On a match it updates
     * paperWidth, currentFonts and currentFontIndex and returns Boolean.TRUE; otherwise it changes
     * nothing and returns Boolean.FALSE, never null.
     */
    @Override
    public Boolean cum002(long paperWidth) {
        // The cast keeps only the low 32 bits of the long, so 4294967680 (2 to the 32nd plus 384)
        // matches the 384 case, while 600 matches no case and falls to default.
        switch((int)paperWidth){
            case PRINTABLE_WIDTH_48:
                // Each case passes a message naming its constant to cuc008.cum003 before changing
                // any state.
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_48");
                // The class-name qualifier is required because the parameter paperWidth shadows
                // the static field; an unqualified assignment would write only the parameter.
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_48;
                // Switching the table and index in the same case keeps getFontArray and cum061
                // describing the same width that getPaperWidth reports.
                Modus3xPrinter.currentFonts = width48Fonts;
                Modus3xPrinter.currentFontIndex = width48FontIndex;
                // Returning inside every case is what stops fall-through into the next width's
                // assignments.
                return Boolean.TRUE;
            case PRINTABLE_WIDTH_50:
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_50");
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_50;
                Modus3xPrinter.currentFonts = width50Fonts;
                Modus3xPrinter.currentFontIndex = width50FontIndex;
                return Boolean.TRUE;
            case PRINTABLE_WIDTH_52:
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_52");
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_52;
                Modus3xPrinter.currentFonts = width52Fonts;
                Modus3xPrinter.currentFontIndex = width52FontIndex;
                return Boolean.TRUE;
            case PRINTABLE_WIDTH_54:
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_54");
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_54;
                Modus3xPrinter.currentFonts = width54Fonts;
                Modus3xPrinter.currentFontIndex = width54FontIndex;
                return Boolean.TRUE;
            case PRINTABLE_WIDTH_56:
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_56");
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_56;
                Modus3xPrinter.currentFonts = width56Fonts;
                Modus3xPrinter.currentFontIndex = width56FontIndex;
                return Boolean.TRUE;
            case PRINTABLE_WIDTH_58:
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_58");
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_58;
                Modus3xPrinter.currentFonts = width58Fonts;
                Modus3xPrinter.currentFontIndex = width58FontIndex;
                return Boolean.TRUE;
            case PRINTABLE_WIDTH_60:
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_60");
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_60;
                Modus3xPrinter.currentFonts = width60Fonts;
                Modus3xPrinter.currentFontIndex = width60FontIndex;
                return Boolean.TRUE;
            case PRINTABLE_WIDTH_62:
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_62");
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_62;
                Modus3xPrinter.currentFonts = width62Fonts;
                Modus3xPrinter.currentFontIndex = width62FontIndex;
                return Boolean.TRUE;
            case PRINTABLE_WIDTH_64:
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_64");
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_64;
                Modus3xPrinter.currentFonts = width64Fonts;
                Modus3xPrinter.currentFontIndex = width64FontIndex;
                return Boolean.TRUE;
            case PRINTABLE_WIDTH_66:
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_66");
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_66;
                Modus3xPrinter.currentFonts = width66Fonts;
                Modus3xPrinter.currentFontIndex = width66FontIndex;
                return Boolean.TRUE;
            case PRINTABLE_WIDTH_68:
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_68");
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_68;
                Modus3xPrinter.currentFonts = width68Fonts;
                Modus3xPrinter.currentFontIndex = width68FontIndex;
                return Boolean.TRUE;
            case PRINTABLE_WIDTH_70:
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_70");
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_70;
                Modus3xPrinter.currentFonts = width70Fonts;
                Modus3xPrinter.currentFontIndex = width70FontIndex;
                return Boolean.TRUE;
            case PRINTABLE_WIDTH_72:
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_72");
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_72;
                Modus3xPrinter.currentFonts = width72Fonts;
                Modus3xPrinter.currentFontIndex = width72FontIndex;
                return Boolean.TRUE;
            case PRINTABLE_WIDTH_74:
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_74");
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_74;
                Modus3xPrinter.currentFonts = width74Fonts;
                Modus3xPrinter.currentFontIndex = width74FontIndex;
                return Boolean.TRUE;
            // The 608-pixel case re-selects the start-up state, so calling it after another width
            // restores the initial paperWidth, table and index.
            case PRINTABLE_WIDTH_76:
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_76");
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_76;
                Modus3xPrinter.currentFonts = width76Fonts;
                Modus3xPrinter.currentFontIndex = width76FontIndex;
                return Boolean.TRUE;
            case PRINTABLE_WIDTH_78:
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_78");
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_78;
                Modus3xPrinter.currentFonts = width78Fonts;
                Modus3xPrinter.currentFontIndex = width78FontIndex;
                return Boolean.TRUE;    
            case PRINTABLE_WIDTH_80:
                cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_80");
                Modus3xPrinter.paperWidth = PRINTABLE_WIDTH_80;
                Modus3xPrinter.currentFonts = width80Fonts;
                Modus3xPrinter.currentFontIndex = width80FontIndex;
                return Boolean.TRUE;                
            // Any other value, including 0 and negative numbers, leaves all three static fields as
            // they were.
            default:
                return Boolean.FALSE;
        }
    }
    
    

}
