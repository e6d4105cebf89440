package com.prilabex.cup001.cup004;

import jpos.JposConst;
import jpos.JposException;

/**
 * Builds the ESC/POS command bytes of a 1D barcode: GS H (HRI position), GS f (HRI font),
 * GS h (height), GS w (module width), then GS k m n d1..dn with the data.
 */
public class BarcodeCommand {
	/**
	 * @param format the GS k form; 2, the one callers use, is m = 65..73 followed by a data length
	 * @param setting the service's printer setting; the command bytes do not depend on it
	 */
	public BarcodeCommand(int format, PrinterSetting setting) {
	}

	/**
	 * @param data the data; for Code 128 it already starts with its code set ("{A", "{B" or "{C")
	 * @param symbology the UnifiedPOS symbology (PTR_BCS_...)
	 * @param height height in dots, at most 255
	 * @param moduleWidth module width factor
	 * @param hriPosition 0 none, 1 above, 2 below
	 * @param hriFont 0 font A, 1 font B
	 */
	public byte[] cum001(String data, int symbology, int height, int moduleWidth, int hriPosition, int hriFont) throws JposException {
		int m;
		switch (symbology) {
		case 101: m = 65; break; // UPC-A
		case 102: m = 66; break; // UPC-E
		case 103: m = 68; break; // EAN-8 / JAN-8
		case 104: m = 67; break; // EAN-13 / JAN-13
		case 106: m = 70; break; // ITF
		case 107: m = 71; break; // Codabar
		case 108: m = 69; break; // Code 39
		case 109: m = 72; break; // Code 93
		case 110: m = 73; break; // Code 128
		default:
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "Symbology not supported");
		}
		byte[] bytes = data.getBytes();
		ByteChunkBuffer command = new ByteChunkBuffer();
		command.append(new byte[] { 0x1d, 0x48, (byte) hriPosition });
		command.append(new byte[] { 0x1d, 0x66, (byte) hriFont });
		command.append(new byte[] { 0x1d, 0x68, (byte) Math.min(height, 255) });
		command.append(new byte[] { 0x1d, 0x77, (byte) moduleWidth });
		command.append(new byte[] { 0x1d, 0x6b, (byte) m, (byte) bytes.length });
		command.append(bytes);
		return command.toByteArray();
	}
}
