package com.prilabex.cup001;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The statistics of retrieveStatistics, named as in UnifiedPOS. A statistic's code is what the
 * service sends in its statistics request (two bytes, high byte first): the high byte is the group
 * (0 equipment, 1 every device, 2 printer, 3 cash drawer), the low byte the position in the group
 * counted from 1. The device answers ACK (06) and the value: equipment as ASCII text, counters as an
 * unsigned number, high byte first.
 */
public class Statistics {
	static final String[][] NAMES = {
		{ "SerialNumber", "FirmwareRevision", "Interface" },
		{ "HoursPoweredCount", "CommunicationErrorCount" },
		{ "BarcodePrintedCount", "FormInsertionCount", "HomeErrorCount", "JournalCharacterPrintedCount",
			"JournalLinePrintedCount", "MaximumTempReachedCount", "NVRAMWriteCount", "PaperCutCount",
			"FailedPaperCutCount", "PrinterFaultCount", "PrintSideChangeCount", "FailedPrintSideChangeCount",
			"ReceiptCharacterPrintedCount", "ReceiptCoverOpenCount", "ReceiptLineFeedCount",
			"ReceiptLinePrintedCount", "SlipCharacterPrintedCount", "SlipCoverOpenCount", "SlipLineFeedCount",
			"SlipLinePrintedCount", "StampFiredCount" },
		{ "DrawerGoodOpenCount", "DrawerFailedOpenCount" } };

	/**
	 * The counter codes for the Event part: those of every device, then those of kind 1 (printer)
	 * or 2 (cash drawer).
	 */
	public static short[] cum001(String selector, int kind) {
		List<Short> codes = new ArrayList<Short>();
		select(selector, 1, codes);
		select(selector, kind + 1, codes);
		return toArray(codes);
	}

	/** The codes for the Equipment part. */
	public static short[] cum001(String selector) {
		List<Short> codes = new ArrayList<Short>();
		select(selector, 0, codes);
		return toArray(codes);
	}

	/** The XML element text of an answer (answer[0] is the ACK). */
	public static String cum001(short code, byte[] answer) {
		int group = code >> 8;
		String name = NAMES[group][(code & 0xFF) - 1];
		if (group == 0) {
			String text = new String(answer, 1, answer.length - 1, StandardCharsets.US_ASCII).trim();
			return "<" + name + ">" + text + "</" + name + ">\n";
		}
		long value = 0;
		for (int i = 1; i < answer.length; i++) {
			value = (value << 8) | (answer[i] & 0xFF);
		}
		return "<Parameter>\n<Name>" + name + "</Name>\n<Value>" + value + "</Value>\n</Parameter>\n";
	}

	/**
	 * "" or "M_" (any case) selects the whole group; otherwise the statistics named in the
	 * comma-separated selector.
	 */
	private static void select(String selector, int group, List<Short> codes) {
		List<String> asked = new ArrayList<String>();
		for (String name : selector.split(",")) {
			asked.add(name.trim());
		}
		for (int i = 0; i < NAMES[group].length; i++) {
			if (selector.length() == 0 || selector.equalsIgnoreCase("M_") || asked.contains(NAMES[group][i])) {
				codes.add((short) ((group << 8) | (i + 1)));
			}
		}
	}

	private static short[] toArray(List<Short> codes) {
		short[] result = new short[codes.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = codes.get(i);
		}
		return result;
	}
}
