/*
 * Maps printer code page numbers to human-readable descriptions for display. A static table pairs
 * each number with its label, and GetCPDescription looks a number up in that table. Each label
 * starts with its own number, padded with spaces so the descriptions line up in a list.
 */
package com.cu.jposdemo.posprinter;

public class CPDescription {
	
	// Code page value paired with its display description.
	public static class CPModel {
		int dwCPValue;
		String strCPDescr;
		
		/**
		 * Takes the numeric code page and its label as given, without checking that they agree.
		 */
		public CPModel(int _dwCPValue, String _strCPDescr) {
			dwCPValue = _dwCPValue;
			strCPDescr = _strCPDescr;
		}
	}
	
	/**
	 * No two entries in this table share a number, so each lookup has at most one match.
	 */
	public static CPModel PRN_CODEPAGES[] = { new CPModel(437, "437   (OEM - United States)"), new CPModel(850, "850   (OEM - Multilingual Latin I)"), new CPModel(860, "860   (OEM - Portuguese)"), 
			new CPModel(863, "863   (OEM - Canadian French)"), new CPModel(865, "865   (OEM - Nordic)"), new CPModel(858, "858   (OEM - Multilingual Latin I + Euro)"), new CPModel(290, "290   (Japanese Katakana Extended)"), 
			new CPModel(857, "857   (OEM - Turkish)"), new CPModel(737, "737   (OEM - Greek 437G)"), new CPModel(1252, "1252  (ANSI - Latin I)"), new CPModel(866, "866   (OEM - Russian)"), 
			new CPModel(852, "852   (OEM - Latin II)"), new CPModel(874, "874   (OEM - Thai)"), new CPModel(720, "720   (Arabic - Transparent ASMO)"), new CPModel(855, "855   (OEM - Cyrillic)"), 
			new CPModel(862, "862   (OEM - Hebrew)"), new CPModel(864, "864   (OEM - Arabic)"), new CPModel(88592, "88592 (ISO 8859-2 Central European; Central European)"), 
			new CPModel(1098, "1098  (Farsi)"), new CPModel(1125, "1125  (Cyrillic - Ukrainian)"), new CPModel(1250, "1250  (ANSI - Central Europe)"), new CPModel(1251, "1251  (ANSI - Cyrillic)"), 
			new CPModel(1253, "1253  (ANSI - Greek)"), new CPModel(1254, "1254  (ANSI - Turkish)"), new CPModel(1255, "1255  (ANSI - Hebrew)"), new CPModel(1256, "1256  (ANSI - Arabic)"), 
			new CPModel(1257, "1257  (ANSI - Baltic)"), new CPModel(1258, "1258  (ANSI / OEM - Viet Nam)"), new CPModel(1048, "1048  (Kazakhstan)"), new CPModel(932 , "932   (ANSI / OEM - Japanese Shift - JIS)"), 
			new CPModel(936 , "936   (ANSI / OEM - Simplified Chinese GBK)"), new CPModel(950 , "950   (ANSI / OEM - Traditional Chinese Big5)"), 
			new CPModel(949 , "949   (ANSI / OEM - Korean)"), new CPModel(998, "998   (ASCII character set)"), new CPModel(999, "999   (ANSI character set)")
	};
	
	/**
	 * Scans the table in order and returns the label of the first entry whose number equals iCP.
	 * For example, 850 gives "850   (OEM - Multilingual Latin I)", while a number not in the
	 * table, such as 1200, gives null, so callers must handle a null result.
	 */
	public static String GetCPDescription(int iCP) {
		for (int i = 0; i < PRN_CODEPAGES.length; i++)
			if (PRN_CODEPAGES[i].dwCPValue == iCP) return PRN_CODEPAGES[i].strCPDescr;
		
		// not found.
		return null;
	}
}
