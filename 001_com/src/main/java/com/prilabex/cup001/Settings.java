package com.prilabex.cup001;

import java.text.NumberFormat;
import java.util.Locale;

public class Settings {
	public Settings() {
	}
	
	/**
	 * Only "0" to "3" are recognized; any other text, including an empty string, returns 0xFF
	 * (255).
	 */
	public static int cum001(String typeStr) {
		String lc = typeStr.toLowerCase();
	   	if ( lc.equals("0") ) {
			return 0;
	   	} else if ( lc.equals("1") ) {
	   		return 1;
	   	} else if ( lc.equals("2") ) {
	   		return 2;
	   	} else if ( lc.equals("3") ) {
	   		return 3;
	   	} 
   		return 0xFF;
	}
	
	public static com.prilabex.cup001.cup004.BasePrinterService.cuc001 parseHandshake(final String s) {
		return com.prilabex.cup001.cup004.BasePrinterService.cuc001.NONE;
	}
	
	/**
	 * Only "true" in any letter case gives true; anything else gives false.
	 */
	public static boolean isTrue(final String s) {
		final String lc = s.toLowerCase();
		boolean result = false;
		
		if (lc.equals("true")) {
			result = true;
		}
		
		return result;
	}

	/**
	 * Any parse failure, such as "12a", returns def.
	 */
	public static int parseIntOrDefault(String expr, int def) {
		String needed = expr.toLowerCase();
		try {
			return Integer.parseInt(needed);
		} catch (Exception ex) {
			return def;
		}
	}

	public static double parseDoubleOrDefault(String expr, double def) {
		// A dot becomes a comma and the number is read with Italian number rules, where the comma
		// is the decimal mark. Both "1.5" and "1,5" give 1.5.
		String needed = expr.replace('.', ',');
		try {
			return NumberFormat.getNumberInstance(Locale.ITALY).parse(needed).doubleValue();
		} catch (Exception ex) {
			return def;
		}
	}

	/**
	 * These strings are setting key names.
	 */
	public static String cum001 = "LogOutput";
	public static String cum002 = "LogPath";
	public static String cum003 = "GenSettings";
	public static String cum004 = "GenDefCodePage";
	public static String cum005 = "GenNumLFBeforeCut";
	public static String cum006 = "CPortType"; 
	public static String cum007 = "CTimeoutRX";
	public static String cum008 = "CTimeoutTX";
	public static String cum009 = "CPollingTime";
	public static String cum010 = "UsbID";
	public static String cum011 = "ComFormat";
	public static String cum012 = "ComHandshake";
	public static String cum013 = "ComPort";
	public static String cum014 = "ComSpeed";
	public static String cum015 = "ComSettings";
	public static String cum016 = "EthIpAddress";
	public static String cum017 = "EthPort";
}
