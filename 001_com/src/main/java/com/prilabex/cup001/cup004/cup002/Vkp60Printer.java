/*
 * Reports one printer profile through getters over public static fields. Descriptions, capability
 * flags, IDs and code pages are fixed values, while the printable width can be switched at run
 * time. Because every field is static, a width chosen through one instance holds for all instances
 * until the next successful cum002 call. Read getPaperWidth, getFontArray and cum061 after any
 * cum002 call, since they follow whatever that call last selected. cum012 builds a byte sequence
 * that depends only on its argument and carries no state between calls.
 */
package com.prilabex.cup001.cup004.cup002;

import com.prilabex.cup001.cuc008;
import com.prilabex.cup001.cup004.ByteChunkBuffer;
import com.prilabex.cup001.cup004.PrinterCommands;

import jpos.JposException;

/**
 * Holds four width, font table and value triples. cum002 copies one triple into cum043, cum044 and
 * cum045, which getPaperWidth(), getFontArray() and cum061() report.
 */
public class Vkp60Printer extends PrinterCommandSet implements PrinterCommands
{
    /**
     * Each description getter returns one of these strings unchanged, though not in declaration
     * order: getManufacturerName returns cum005 and getPhysicalDeviceName returns cum004.
     */
    public static String cum001 = "JPOS POSPrinter (VKP60)";
    public static String cum002 = "JPOS CashDrawer (VKP60)";
    public static String cum003 = "VKP60 Service";
    public static String cum004 = "VKP60";
    public static String cum005 = "CUSTOM S.p.A.";

    public static boolean cum006 = false;
    public static boolean cum007 = false;
    /**
     * getPrinterIds returns this array itself, so writing an entry changes the IDs every instance
     * reports.
     */
    public static int [] cum008 = new int [] {0x288};
    public static int [] cum009 = new int [] {0};
    public static int cum010 = 0;
    /**
     * cum011 to cum020 are returned in order by the methods cum035 to cum044. cum021, cum022 and
     * cum024 feed cum050, cum051 and cum053, and cum023 feeds isStatisticsReportingSupported.
     */
    public static boolean cum011 = true;
    public static boolean cum012 = true;
    public static boolean cum013 = true;
    public static boolean cum014 = true;
    public static boolean cum015 = true;
    public static boolean cum016 = true;
    public static boolean cum017 = true;
    public static boolean cum018 = true;
    public static boolean cum019 = false;
    public static boolean cum020 = false;
    public static boolean cum021 = true;
    public static boolean cum022 = true;
    public static boolean cum023 = true;
    public static boolean cum024 = false;
    /**
     * The method cum045 returns this value, 2040. The field named cum045 is a different value,
     * reported by cum061.
     */
    public static int cum025 = 2040;
    public static int cum026 = 1;
    /**
     * 437 is also the first entry of cum028, so the default is one of the listed code pages.
     */
    public static int cum027 = 437;
    /**
     * getCodePages returns this shared array, not a copy, so edits to it reach every instance.
     */
    public static int [] cum028 = {437,850,860,863,865,858,290,857,737,1252,866,852,874,720,855,862,864,
    		88592, 0x465, 1250, 1251, 1253, 1254, 1255, 1256, 1257, 1258, 0x418,0x3a4,0x3a8,0x3b6,0x3b5};
    public static boolean cum029 = false;
    public static int cum030 = 15;

    /**
     * The four widths are static final because the switch in cum002 needs constant case labels.
     * Dropping final stops it compiling.
     */
    public static final int cum031 = 336;
  
    /**
     * Row products for 336 are 18*18 = 324, 25*13 = 325 and 33*10 = 330, each within the width.
     * The later tables keep the second column and grow the first. At 448 this gives 24*18 = 432,
     * 34*13 = 442 and 44*10 = 440.
     */
    public static com.prilabex.cup001.cup004.TextFormat [] cum032 = new com.prilabex.cup001.cup004.TextFormat[]
    {
        new com.prilabex.cup001.cup004.TextFormat(18,  18,           24,          24,           24,          18,            46,       11,         com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_1, 0),
        new com.prilabex.cup001.cup004.TextFormat(25,  13,           24,          24,           24,          13,            46,       15,         com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_2, 1),
        new com.prilabex.cup001.cup004.TextFormat(33,  10,           24,          24,           24,          10,            46,       20,         com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_3, 2),
    };
    /**
     * All four per-width values are 0, so cum061 reports 0 whichever width is selected, unless one
     * of these fields is written.
     */
    public static int cum033 = 0;
    
    
    /**
     * Row products for 384 are 21*18 = 378, 29*13 = 377 and 38*10 = 380, each within the width.
     */
    public static final int cum034 = 384;
    
    public static com.prilabex.cup001.cup004.TextFormat [] cum035 = new com.prilabex.cup001.cup004.TextFormat[]
    {
        new com.prilabex.cup001.cup004.TextFormat(21,  18,           24,          24,           24,          18,            46,       11,         com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_1, 0),
        new com.prilabex.cup001.cup004.TextFormat(29,  13,           24,          24,           24,          13,            46,       15,         com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_2, 1),
        new com.prilabex.cup001.cup004.TextFormat(38,  10,           24,          24,           24,          10,            46,       20,         com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_3, 2),
    };
    public static int cum036 = 0;
    
    
    
    /**
     * Row products for 416 are 23*18 = 414, 32*13 = 416 and 41*10 = 410. The middle row fills the
     * width exactly.
     */
    public static final int cum037 = 416;
    
    public static com.prilabex.cup001.cup004.TextFormat [] cum038 = new com.prilabex.cup001.cup004.TextFormat[]
    {
        new com.prilabex.cup001.cup004.TextFormat(23,  18,           24,          24,           24,          18,            46,       11,         com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_1, 0),
        new com.prilabex.cup001.cup004.TextFormat(32,  13,           24,          24,           24,          13,            46,       15,         com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_2, 1),
        new com.prilabex.cup001.cup004.TextFormat(41,  10,           24,          24,           24,          10,            46,       20,         com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_3, 2),
    };
    public static int cum039 = 0;

    
    
    
    public static final int cum040 = 448;    
    public static com.prilabex.cup001.cup004.TextFormat [] cum041 = new com.prilabex.cup001.cup004.TextFormat[]
    {
        new com.prilabex.cup001.cup004.TextFormat(24,  18,           24,          24,           24,          18,            46,       11,         com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_1, 0),
        new com.prilabex.cup001.cup004.TextFormat(34,  13,           24,          24,           24,          13,            46,       15,         com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_2, 1),
        new com.prilabex.cup001.cup004.TextFormat(44,  10,           24,          24,           24,          10,            46,       20,         com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_3, 2),
    };
    public static int cum042 = 0;
    
    
    
    /**
     * Until cum002 accepts a width, the 448 triple is active. cum044 shares the cum041 array and
     * must be declared after it.
     */
    public static int cum043 = cum040;
    public static com.prilabex.cup001.cup004.TextFormat [] cum044 = cum041;    
   
    /**
     * Starts as 0, copied from cum042, and is replaced only by a successful cum002 call.
     */
    public static int cum045 = cum042;

    
   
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
        // Reports the width from the last successful cum002 call, or 448 if none has succeeded.
        return cum043;
    }

    public int getRecLinesToPaperCut()
    {
        return cum010;
    }

    /**
     * This method cum035 returns the flag cum011, not the font table field that is also named
     * cum035. Java keeps field and method names apart, so both compile.
     */
    public boolean cum035()
    {
        return cum011;
    }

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

    /**
     * Returns cum025 (2040). Reading the field cum045 instead would give the selected per-width
     * value.
     */
    public int cum045()
    {
        return cum025;
    }

    public com.prilabex.cup001.cup004.TextFormat [] getFontArray()
    {
        // Returns the selected table array itself. Changing an entry alters that table for every
        // instance, and the change remains if the table is selected again later.
        return cum044;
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
	
	// 1C 50 with argument 0 for command 100, argument 1 for any other command
	public byte[] cum012(int command) throws JposException
	{
		// In both branches the Commands prefix is written before 1C 50, and a 0 byte always follows
		// the argument byte.
		ByteChunkBuffer result = new ByteChunkBuffer();
		// The check is exact, so only 100 takes this branch. It uses the Commands.cum010 prefix
		// and argument byte 0.
		if(command == 100)
		{
			result.append(Commands.cum001(Commands.cum010));			
			result.append(0x1c);
			result.append(0x50);
			result.append(0);
			result.append(0);
		}
		else
		{
			// Every other command, including 0 and negative values, uses the Commands.cum011
			// prefix and argument byte 1.
			result.append(Commands.cum001(Commands.cum011));	
			result.append(0x1c);
			result.append(0x50);
			result.append(1);
			result.append(0);
		}
		
		// A new buffer is made on each call, so repeated calls give identical bytes for the same
		// command.
		return result.toByteArray();
		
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
		// Returns the per-width value copied by cum002, which is 0 for all four shipped triples.
		return cum045;
	}
	
	public Vkp60Printer(com.prilabex.cup001.cup004.BasePrinterService parent)
	{
		// Only the parent is passed on. No per-instance state is set here, because everything this
		// class reports is static.
		super(parent);
	}
	
	// Selects the font table matching the given printable width; unknown widths are rejected
	public Boolean cum002(long width)
	{
		// The long is narrowed to int before matching. A value like 4294967680 (2^32 + 384) loses
		// its high bits and selects the 384 table.
		switch( (int) width )
		{
			// Case labels must be compile-time constants, which is why they refer to the final
			// width fields. For example, cum002(336) logs a message, selects the 336 triple and
			// returns TRUE.
			case cum031: 
				cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_44");
				// Width, table and value are always assigned together, so the three getters stay
				// consistent. A new case has to set all three.
				cum043 = cum031;
				cum044 = cum032;
				cum045 = cum033;
				return Boolean.TRUE;
		
			// Trace for cum002(384): cum043 becomes 384, cum044 becomes the cum035 table and
			// cum045 becomes 0. The call returns TRUE, and getPaperWidth then reports 384.
			case cum034: 
				cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_50");
				cum043 = cum034;
				cum044 = cum035;
				cum045 = cum036;
				return Boolean.TRUE;
		
			// A call with 416 selects the cum038 table, whose rows use 25 to 32 more dots than the
			// 384 table's rows.
			case cum037: 
				cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_54");
				cum043 = cum037;
				cum044 = cum038;
				cum045 = cum039;
				return Boolean.TRUE;
			

			// Passing 448 restores the triple that is active at class load, which gives a way back
			// to the starting width.
			case cum040: 
				cuc008.cum003("[SetPaperWidth] SetPaperWidth PRINTABLE_WIDTH_60");
				cum043 = cum040;
				cum044 = cum041;
				cum045 = cum042;
				return Boolean.TRUE;
			

			// Any other width, including 0 and negative values, lands here and leaves the current
			// triple unchanged.
			default: return Boolean.FALSE;
			
		}
		
	}
	
	
}
