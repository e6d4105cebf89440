package com.prilabex.cup001.cup004;

import com.prilabex.cup001.cuc009;

import java.util.ArrayList;
import java.util.List;

public class ByteParams {
	
	public enum Justification {
		SWFONT_JUSTIFICATION_NONE(0), SWFONT_JUSTIFICATION_LEFT(1), SWFONT_JUSTIFICATION_RIGHT(2);

		private int value;
		private Justification(int val) {
			this.value = val;
		}

		public int getValue() {
			return this.value;
		}

		/**
		 * Scans all constants. An unmatched value throws a bare checked Exception with no message.
		 */
		public static Justification fromValue(int val) throws Exception {
			Justification[] all = Justification.values();
			for (int i = 0; i < all.length; i++) {
				if(all[i].getValue() == val) return all[i];
			}
			throw new Exception();
		}
	}

	// Byte 1
	int first;

	// Byte 2
	int second;

	// Byte 3
	int third;

	// Byte 4
	int fourth;

	// Byte 5
	int fifth;

	// Byte 6
	int sixth;

	public ByteParams() {
		this.reset();
	}

	/**
	 * The first four fields default to 0xff and the last two to 0x00. The constructor relies on
	 * this for a fresh instance.
	 */
	void reset() {
		this.first = 0xff;
		this.second = 0xff;
		this.third = 0xff;
		this.fourth = 0xff;
		this.fifth = 0x00;
		this.sixth = 0x00;
	}

	/**
	 * Always yields six entries, in field order first through sixth.
	 */
	public byte[] toBytes() {
		List<Integer> values = new ArrayList<Integer>();
		values.add(this.first);
		values.add(this.second);
		values.add(this.third);
		values.add(this.fourth);
		values.add(this.fifth);
		values.add(this.sixth);
		return cuc009.cum001(values.toArray(new Integer[values.size()]));
	}

	/**
	 * Needs at least six entries. A shorter array throws ArrayIndexOutOfBoundsException, and
	 * entries past the sixth are ignored.
	 */
	public void fromBytes(byte[] values) {
		this.first = cuc009.cum001(values[0]);
		this.second = cuc009.cum001(values[1]);
		this.third = cuc009.cum001(values[2]);
		this.fourth = cuc009.cum001(values[3]);
		this.fifth = cuc009.cum001(values[4]);
		this.sixth = cuc009.cum001(values[5]);
	}
}
