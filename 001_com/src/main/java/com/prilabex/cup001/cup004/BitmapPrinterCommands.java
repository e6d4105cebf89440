package com.prilabex.cup001.cup004;

public interface BitmapPrinterCommands extends PrinterCommands  
{  
	cuc007 getRasterData  ();
	cuc007 getBitmapData  ();
	cuc007 getLogoData();
	cuc007 getPrintData ();
	cuc007 getCutData ();
	cuc007 getFeedData();
}
