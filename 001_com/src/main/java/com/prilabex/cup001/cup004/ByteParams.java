/*
 * Keeps six byte values in int fields and converts them to and from a six-byte array, with each
 * value passing through Conversions.cum001. A new instance is reset so bytes 1–4 are 0xff and
 * bytes 5–6 are 0x00. cum002 packs the fields in order, and cum001(byte[]) unpacks them back into
 * the same fields. The nested Justification enum maps three constants to 0, 1 and 2.
 */
package com.prilabex.cup001.cup004;

import com.prilabex.cup001.Conversions;

import java.util.ArrayList;
import java.util.List;

public class ByteParams {
	
	public enum Justification {
		SWFONT_JUSTIFICATION_NONE(0), SWFONT_JUSTIFICATION_LEFT(1), SWFONT_JUSTIFICATION_RIGHT(2);

		private int value;
		private Justification(int val) {
			this.value = val;
		}

		public int cum001() {
			return this.value;
		}

		/**
		 * Scans values() in declaration order, so 2 returns SWFONT_JUSTIFICATION_RIGHT, while 3 or
		 * -1 throws a bare Exception with no message.
		 */
		public static Justification fromValue(int val) throws Exception {
			Justification[] all = Justification.values();
			for (int i = 0; i < all.length; i++) {
				if(all[i].cum001() == val) return all[i];
			}
			throw new Exception();
		}
	}

	// Byte 1
	int cum001;

	// Byte 2
	int cum002;

	// Byte 3
	int cum003;

	// Byte 4
	int cum004;

	// Byte 5
	int cum005;

	// Byte 6
	int cum006;

	public ByteParams() {
		this.cum001();
	}

	void cum001() {
		this.cum001 = 0xff;
		this.cum002 = 0xff;
		this.cum003 = 0xff;
		this.cum004 = 0xff;
		this.cum005 = 0x00;
		this.cum006 = 0x00;
	}

	public byte[] cum002() {
		List<Integer> values = new ArrayList<Integer>();
		values.add(this.cum001);
		values.add(this.cum002);
		values.add(this.cum003);
		values.add(this.cum004);
		values.add(this.cum005);
		values.add(this.cum006);
		return Conversions.cum001(values.toArray(new Integer[values.size()]));
	}

	/**
	 * Reads indices 0 to 5 only. A shorter array throws ArrayIndexOutOfBoundsException partway,
	 * after the earlier fields are already overwritten. Extra entries are ignored.
	 */
	public void cum001(byte[] values) {
		this.cum001 = Conversions.cum001(values[0]);
		this.cum002 = Conversions.cum001(values[1]);
		this.cum003 = Conversions.cum001(values[2]);
		this.cum004 = Conversions.cum001(values[3]);
		this.cum005 = Conversions.cum001(values[4]);
		this.cum006 = Conversions.cum001(values[5]);
	}
}
