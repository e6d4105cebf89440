/*
 * Describes a second printer model in the same way, through public static fields that getters
 * return unchanged, with a paper width of 640. It also builds two byte sequences. cum012(int)
 * returns a fixed sequence for command 100 and an empty one otherwise. cum011(int) returns two
 * bytes for every value except two code pages. Each call starts from a new ByteChunkBuffer, so no
 * output carries over between calls or instances.
 */
package com.prilabex.cup001.cup004.cup002;

import com.prilabex.cup001.cup004.ByteChunkBuffer;
import com.prilabex.cup001.cup004.TextFormat;
import com.prilabex.cup001.cup004.PrinterCommands;

import jpos.JposException;

public class Vkp80iiiPrinter extends PrinterCommandSet implements PrinterCommands
{
    public static String cum001 = "JPOS POSPrinter (VKP80III)";
    public static String cum002 = "JPOS CashDrawer (VKP80III)";
    public static String cum003 = "VKP80III Service";
    public static String cum004 = "VKP80III";
    public static String cum005 = "CUSTOM S.p.A.";

    public static boolean cum006 = false;
    public static boolean cum007 = false;
    public static int [] cum008 = new int [] {0x205};
    public static int [] cum009 = new int [] {0};
    public static int cum010 = 0;
    public static boolean cum011 = true;
    public static boolean cum012 = true;
    public static boolean cum013 = true;
    public static boolean cum014 = true;
    public static boolean cum015 = false;
    public static boolean cum016 = true;
    public static boolean cum017 = true;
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
     * Contains 0x3a4 and 0x3a8, the two values for which cum011(int) returns an empty sequence.
     * The default 437 in cum027 is the first entry.
     */
    public static int [] cum028 = {437,850,860,863,865,858,290,857,737,1252,866,852,88592,1250,1251,1253,
    		1254, 1257,0x3a4
    		,0x3a8};
    public static boolean cum029 = false;
    public static int cum030 = 15;

    public static final int cum031 = 640;
   

    /**
     * The rows use font types 1, 2 and 3, and their last argument (0, 1, 2) matches the row's
     * index.
     */
    public static TextFormat [] cum032 = new TextFormat[]
    {
        new TextFormat(35,  18,           24,          24,           24,          18,            46,       11,         TextFormat.FontType.FONT_TYPE_1, 0),
        new TextFormat(45,  14,           24,          24,           24,          14,            46,       15,         TextFormat.FontType.FONT_TYPE_2, 1),
        new TextFormat(64,  10,           24,          24,           24,          10,            46,       20,         TextFormat.FontType.FONT_TYPE_3, 2),
    };
    public static int cum033 = 0;    	
    /**
     * getPaperWidth() reads cum034, not the final cum031. Assigning cum034 therefore changes the
     * reported width, while cum031 stays 640.
     */
    public static int cum034 = cum031;
    /**
     * Holds the same array object as cum032. An element changed through either field shows up in
     * getFontArray().
     */
    public static TextFormat [] cum035 = cum032;    
   
    /**
     * Copies cum033's value once, at class initialization, so cum061() does not follow later
     * writes to cum033.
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
     * Returns the flag cum011. The field named cum035 is the font array, a separate member.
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
	
	
	
	// Only command 100 produces a sequence; any other command yields an empty one
	public byte[] cum012(int command) throws JposException
	{
		// For command 100 the output is 1D 65 FF 01, then the bytes from
		// Commands.cum001(Commands.cum010), then 1D 65 03 00, then 1D 65 08 05. That is twelve
		// bytes from this method plus whatever that call supplies. Any other value, including 0 or
		// a negative number, leaves the buffer untouched and gives a zero-length array.
		ByteChunkBuffer result = new ByteChunkBuffer();
		
		// Three 1D 65 groups with two argument bytes each, with the Commands prefix placed after the
		// first group. Keep this order when editing.
		if(command == 100)
		{
			result.append(0x1d);
			result.append(0x65);
			result.append(0xff);
			result.append(1);			
		 	result.append(Commands.cum001(Commands.cum010));	
		 	result.append(0x1d);
		 	result.append(0x65);
		 	result.append(0x03);
		 	result.append(0);	 			
		 	result.append(0x1d);
		 	result.append(0x65); 	
			result.append(0x08);
			result.append(0x05);
		}
		
		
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
		return cum036;
	}
	
	// Sends 1C 2E for every code page except 932 and 936
	public byte[] cum011(int value)
	{
		ByteChunkBuffer result = new ByteChunkBuffer();

		// Example: 437 gives {0x1C, 0x2E}, and 0x3a4 gives a zero-length array. The test checks
		// only these two values, so a number missing from cum028, even 0, still gets the two
		// bytes.
		if(value !=  0x3a4 && value != 0x3a8)
		{
			result.append(0x1c);	
	 		result.append(0x2e);		
		}
		
		return result.toByteArray();
		
	}
	
	/**
	 * Only forwards the service to PrinterCommandSet. Every field this class declares is static,
	 * so instances differ only in the superclass state.
	 */
	public Vkp80iiiPrinter(com.prilabex.cup001.cup004.BasePrinterService parent)
	{
		super(parent);
	}
	
}
