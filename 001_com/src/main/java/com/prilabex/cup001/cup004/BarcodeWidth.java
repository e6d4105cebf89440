package com.prilabex.cup001.cup004;

/**
 * The width in dots of a 1D barcode as the printer draws it (quiet zones not counted). A narrow
 * element is moduleWidth dots; a wide one (ITF, Codabar, Code 39) is 2.5 times that, rounded up.
 */
public class BarcodeWidth {
	private static final String DIGITS = "0123456789";
	private static final String CODE39 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";

	/**
	 * @param data the data bytes as sent (Code 128 with its "{" codes)
	 * @param length how many bytes of data count
	 * @param symbology the UnifiedPOS symbology (PTR_BCS_...)
	 * @param moduleWidth module width factor
	 * @return the width in dots, or 0 when it cannot be computed: a byte the symbology does not
	 *         encode, or a length it cannot take
	 */
	public int cum001(byte[] data, int length, int symbology, int moduleWidth) {
		int n = moduleWidth;
		int w = (5 * n + 1) / 2;
		if (length <= 0) {
			return 0;
		}
		switch (symbology) {
		case 101: // UPC-A: 11 digits, 12 with the check digit
			return only(data, length, DIGITS) && (length == 11 || length == 12) ? 95 * n : 0;
		case 104: // EAN-13: 12 digits, 13 with the check digit
			return only(data, length, DIGITS) && (length == 12 || length == 13) ? 95 * n : 0;
		case 102: // UPC-E: 6 digits, 7 or 8 with number system and check digit, or the UPC-A number
			return only(data, length, DIGITS) && (length >= 6 && length <= 8 || length == 11 || length == 12) ? 51 * n : 0;
		case 103: // EAN-8: 7 digits, 8 with the check digit
			return only(data, length, DIGITS) && (length == 7 || length == 8) ? 67 * n : 0;
		case 106: // ITF: start, digit pairs of 2 x (2 wide + 3 narrow), stop
			if (!only(data, length, DIGITS) || length % 2 != 0) {
				return 0;
			}
			return 4 * n + (length / 2) * (4 * w + 6 * n) + (w + 2 * n);
		case 107: { // Codabar: 7 elements a character, narrow gaps between characters
			if (!only(data, length, "0123456789-$:/.+ABCDabcd")) {
				return 0;
			}
			int width = (length - 1) * n;
			for (int i = 0; i < length; i++) {
				int wide = "0123456789-$".indexOf(data[i]) >= 0 ? 2 : 3;
				width += wide * w + (7 - wide) * n;
			}
			return width;
		}
		case 108: { // Code 39: 3 wide + 6 narrow a character, with the start/stop "*" added if missing
			if (!only(data, length, CODE39 + "*")) {
				return 0;
			}
			int chars = data[0] == '*' ? length : length + 2;
			return chars * (3 * w + 6 * n) + (chars - 1) * n;
		}
		case 109: // Code 93: start, data, 2 check characters, stop of 9 modules, termination bar
			return only(data, length, CODE39) ? ((length + 4) * 9 + 1) * n : 0;
		case 110: { // Code 128: 11 modules a symbol ("{x" is one), check symbol, stop of 13
			int symbols = 0;
			for (int i = 0; i < length; i++) {
				if (data[i] == '{' && i + 1 < length) {
					i++;
				}
				symbols++;
			}
			return ((symbols + 1) * 11 + 13) * n;
		}
		default:
			return 0;
		}
	}

	/** Whether each of the first length bytes of data is one of chars. */
	private static boolean only(byte[] data, int length, String chars) {
		for (int i = 0; i < length; i++) {
			if (chars.indexOf(data[i]) < 0) {
				return false;
			}
		}
		return true;
	}
}
