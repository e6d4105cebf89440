/*
 * Describes one printer model to the printer service. Names, feature flags, id lists, code pages
 * and a three-row font table live in public static fields, and each getter returns one of them
 * unchanged. Because the fields are static and, apart from cum031, not final, a write to any of
 * them changes what every instance reports. Arrays are handed out as the same objects, not copies.
 * The constructor only passes the service on to PrinterCommandSet, and no getter depends on
 * another getter or on call order.
 */
package com.prilabex.cup001.cup004.cup002;

import com.prilabex.cup001.cup004.TextFormat;
import com.prilabex.cup001.cup004.PrinterCommands;

public class Vkp558Printer extends PrinterCommandSet implements PrinterCommands
{
    public static String cum001 = "JPOS POSPrinter (VKP558)";
    public static String cum002 = "JPOS CashDrawer (VKP558)";
    public static String cum003 = "VKP558 Service";
    public static String cum004 = "VKP558";
    public static String cum005 = "CUSTOM S.p.A.";

    public static boolean cum006 = false;
    public static boolean cum007 = false;
    /**
     * getPrinterIds() returns this same array object, so a change to one of its elements is seen
     * by every instance and every caller.
     */
    public static int [] cum008 = new int [] {0x297};
    public static int [] cum009 = new int [] {0};
    public static int cum010 = 0;
    public static boolean cum011 = false;
    public static boolean cum012 = true;
    public static boolean cum013 = true;
    public static boolean cum014 = true;
    public static boolean cum015 = true;
    public static boolean cum016 = false;
    public static boolean cum017 = false;
    public static boolean cum018 = true;
    public static boolean cum019 = false;
    public static boolean cum020 = false;
    public static boolean cum021 = false;
    public static boolean cum022 = false;
    public static boolean cum023 = false;
    public static boolean cum024 = false;
    public static int cum025 = 2040;
    public static int cum026 = 1;
    public static int cum027 = 437;
    /**
     * The default code page in cum027, 437, is also the first entry here. getCodePages() returns
     * this array itself, not a copy.
     */
    public static int [] cum028 = {437,850,860,863,865,858,290,857,737,1252,866,852,874,720,855,862,864,
    		88592, 0x465, 1250, 1251, 1253, 1254, 1255, 1256, 1257, 1258, 0x418,0x3a4,0x3a8,0x3b6,0x3b5};
    public static boolean cum029 = false;
    public static int cum030 = 15;

    public static final int cum031 = 384;

    /**
     * The last constructor argument of each row is 0, 1 and 2, matching the row's position in the
     * array. The rows also differ in their first argument: 24, 32 and 42.
     */
    public static TextFormat [] cum032 = new TextFormat[]
    {
        new TextFormat(24,  16,           24,          24,           24,          16,            46,       11,         TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(32,  12,           24,          24,           24,          12,            46,       16,         TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(42,  9,            24,          24,           24,          9,             46,       22,         TextFormat.FontType.FONT_TYPE_5, 2),
    };
    public static int cum033 = 0;
    /**
     * cum034 and cum035 start as the width and the same array reference as cum031 and cum032.
     * cum035 must stay declared after cum032, or its initializer will not compile. Nothing in this
     * class reassigns them, so getPaperWidth() and getFontArray() report 384 and the table above unless another
     * class writes the fields.
     */
    public static int cum034 = cum031;
    public static TextFormat [] cum035 = cum032;

    /**
     * The value of cum033 is copied once, when the class is initialized. A later write to cum033
     * does not change what cum061() returns.
     */
    public static int cum036 = cum033;

    public String getPhysicalDeviceDescription()
    {
        return cum001;
    }

    public String getCashDrawerDescription()
    {
        return cum002;
    }

    public String getDeviceServiceDescription()
    {
        return cum003;
    }

    public String getManufacturerName()
    {
        return cum005;
    }

    public String getPhysicalDeviceName()
    {
        return cum004;
    }

    public boolean isTicketOutStatusSupported()
    {
        return cum006;
    }

    public boolean isCustomerIdChecked()
    {
        return cum007;
    }

    public int getPaperWidth()
    {
        return cum034;
    }

    public int getRecLinesToPaperCut()
    {
        return cum010;
    }

    /**
     * This method and the field cum035 share a name but are separate members. The method returns
     * the flag cum011, not the font array.
     */
    public boolean cum035()
    {
        return cum011;
    }

    /**
     * Returns the flag cum012. The int field of the same name is what cum061() reports.
     */
    public boolean cum036()
    {
        return cum012;
    }

    public boolean cum037()
    {
        return cum013;
    }

    public boolean cum038()
    {
        return cum014;
    }

    public boolean cum039()
    {
        return cum015;
    }

    public boolean cum040()
    {
        return cum016;
    }

    public boolean cum041()
    {
        return cum017;
    }

    public boolean cum042()
    {
        return cum018;
    }

    public boolean cum043()
    {
        return cum019;
    }

    public boolean cum044()
    {
        return cum020;
    }

    public int cum045()
    {
        return cum025;
    }

    public TextFormat [] getFontArray()
    {
        return cum035;
    }

    public int getFontArrayPosition()
    {
        return cum026;
    }

    public int getCodePageModeId()
    {
        return cum027;
    }

	public int[] getCodePages() 
	{
		return cum028;
	}

	public boolean cum050() 
	{
		return cum021;
	}

	public boolean cum051() 
	{
		return cum022;
	}
	
	
	public boolean cum053() 
	{
		return cum024;
	}
	
	public boolean isStatisticsReportingSupported() 
	{
		return cum023;
	}

	public int[] getPrinterIds() 
	{
		return cum008;		
	}

	public int[] getCustomerIds() 
	{
		return cum009;
	}

	public boolean isPageModeSupported() 
	{
		return cum029;
	}

	public int getPageModeDescriptor() 
	{
		return cum030;
	}

	public int cum061() 
	{
		return cum036;
	}
	

	/**
	 * The class adds no instance fields, so every instance reports the same static values. Only
	 * the state held by PrinterCommandSet can differ between instances.
	 */
	public Vkp558Printer(com.prilabex.cup001.cup004.BasePrinterService parent)
	{
		super(parent);
	}
	
}
