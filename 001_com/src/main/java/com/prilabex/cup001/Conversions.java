package com.prilabex.cup001;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

/**
 * Static conversions between ints and bytes, hex text and the installation date.
 */
public class Conversions {
	/** The low 8 bits of value, e.g. 0xFF gives (byte) -1. */
	public static byte cum001(int value) {
		return (byte) value;
	}

	/** The byte read as unsigned, 0 to 255. */
	public static int cum001(byte value) {
		return value & 0xFF;
	}

	/** One byte per entry, each the low 8 bits. */
	public static byte[] cum001(int[] values) {
		byte[] result = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = (byte) values[i];
		}
		return result;
	}

	/** One byte per entry, each the low 8 bits. */
	public static byte[] cum001(Integer[] values) {
		byte[] result = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = (byte) values[i].intValue();
		}
		return result;
	}

	/** One unsigned int (0 to 255) per byte. */
	public static int[] cum001(byte[] values) {
		int[] result = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = values[i] & 0xFF;
		}
		return result;
	}

	/** The index of the first c at or after from, or -1. */
	public static int cum001(int[] values, int from, char c) {
		for (int i = from; i < values.length; i++) {
			if (values[i] == c) {
				return i;
			}
		}
		return -1;
	}

	/** Upper-case hex, zero-padded to digits, e.g. (0x1A, 4) gives "001A". */
	public static String cum001(int value, int digits) {
		return String.format("%0" + digits + "X", value);
	}

	/**
	 * Sounds a beep of frequency Hz for duration ms on the computer's sound output. Without a
	 * sound device nothing is heard.
	 */
	public static void cum002(int frequency, int duration) {
		try {
			float rate = 44100f;
			byte[] tone = new byte[(int) (rate * duration / 1000)];
			for (int i = 0; i < tone.length; i++) {
				tone[i] = (byte) (Math.sin(2 * Math.PI * frequency * i / rate) * 100);
			}
			AudioFormat format = new AudioFormat(rate, 8, 1, true, false);
			SourceDataLine line = AudioSystem.getSourceDataLine(format);
			line.open(format);
			line.start();
			line.write(tone, 0, tone.length);
			line.drain();
			line.close();
		} catch (Exception e) {
			cuc008.cum004("Beep not sounded: " + e);
		}
	}

	/**
	 * The installation date as yyyy-MM-dd: the date the service's classes (their folder or jar)
	 * were last written; "" if that cannot be read.
	 */
	public static String cum001() {
		try {
			File code = new File(Conversions.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			return new SimpleDateFormat("yyyy-MM-dd").format(new Date(code.lastModified()));
		} catch (Exception e) {
			return "";
		}
	}
}
