/*
 * Static helpers that turn configuration strings into values, plus the key names those values are
 * stored under.
 */
package com.prilabex.cup001;

import java.text.NumberFormat;
import java.util.Locale;

public class Settings {
	public Settings() {
	}
	
	/**
	 * Only "0" to "3" map to their own index; anything else, such as "4" or "", returns 0xFF
	 * (255). A null argument throws NullPointerException.
	 */
	public static int toSettingIndex(String typeStr) {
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
	
	/**
	 * The argument is ignored and NONE is always returned.
	 */
	public static com.prilabex.cup001.cup004.BasePrinterService.cuc001 parseHandshake(final String s) {
		return com.prilabex.cup001.cup004.BasePrinterService.cuc001.NONE;
	}
	
	/**
	 * Case-insensitive exact match: "TRUE" gives true, while " true" or "yes" give false.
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
	 * toLowerCase runs outside the try, so null throws instead of returning def; "12" gives 12,
	 * and "0x10" or "" give def.
	 */
	public static int parseIntOrDefault(String expr, int def) {
		String needed = expr.toLowerCase();
		try {
			return Integer.parseInt(needed);
		} catch (Exception ex) {
			return def;
		}
	}

	/**
	 * Dots become commas before parsing with the Italian format, whose decimal separator is a
	 * comma: "1.5" becomes "1,5" and parses to 1.5. Only a leading number is needed, so "2.5kg"
	 * gives 2.5, while "abc" gives def.
	 */
	public static double parseDoubleOrDefault(String expr, double def) {
		String needed = expr.replace('.', ',');
		try {
			return NumberFormat.getNumberInstance(Locale.ITALY).parse(needed).doubleValue();
		} catch (Exception ex) {
			return def;
		}
	}

	/**
	 * Configuration key names; the fields are public and non-final, so any code can reassign them.
	 */
	public static String logOutput = "LogOutput";
	public static String logPath = "LogPath";
	public static String genSettings = "GenSettings";
	public static String genDefCodePage = "GenDefCodePage";
	public static String genNumLFBeforeCut = "GenNumLFBeforeCut";
	public static String cPortType = "CPortType"; 
	public static String cTimeoutRX = "CTimeoutRX";
	public static String cTimeoutTX = "CTimeoutTX";
	public static String cPollingTime = "CPollingTime";
	public static String usbId = "UsbID";
	public static String comFormat = "ComFormat";
	public static String comHandshake = "ComHandshake";
	public static String comPort = "ComPort";
	public static String comSpeed = "ComSpeed";
	public static String comSettings = "ComSettings";
	public static String ethIpAddress = "EthIpAddress";
	public static String ethPort = "EthPort";
}
