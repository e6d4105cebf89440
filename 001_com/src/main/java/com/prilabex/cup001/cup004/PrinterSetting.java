package com.prilabex.cup001.cup004;

import java.awt.Dimension;
import java.util.Hashtable;

/**
 * The printer setting and page layout of a service: resolution, character and line sizes, the
 * printable width, and the bitmaps stored by setBitmap for line mode and page mode.
 */
public class PrinterSetting {
	/** Highest bitmap number in line mode. */
	public int cum001 = 20;
	/** Highest bitmap number in page mode. */
	public int cum002 = 20;
	/** Line-mode bitmaps by number. */
	public Hashtable<Integer, ByteChunkBuffer> cum003 = new Hashtable<Integer, ByteChunkBuffer>();
	/** Page-mode bitmaps by number. */
	public Hashtable<Integer, ByteChunkBuffer> cum004 = new Hashtable<Integer, ByteChunkBuffer>();
	/** Bitmap sizes in dots by number. */
	public Dimension[] cum005 = new Dimension[cum001 + 1];

	/** Resolutions in dots per inch times 10. */
	private int horizontalDpi;
	private int verticalDpi;
	/** Line height in dots. */
	private int lineHeight;
	/** Printable width in dots. */
	private int printableWidth;

	public void cum001(int horizontal, int vertical) {
		horizontalDpi = horizontal;
		verticalDpi = vertical;
	}

	/** Character width and height, and the line height, in dots; only the line height is kept. */
	public void cum001(int width, int height, int lineHeight) {
		this.lineHeight = lineHeight;
	}

	/** Printable width in dots, line spacing and sideways characters; only the width is kept. */
	public void cum003(int width, int spacing, int sidewaysChars) {
		printableWidth = width;
	}

	/** Stores a line-mode bitmap of w x h dots. */
	public void cum001(int number, ByteChunkBuffer bitmap, int w, int h) {
		cum003.put(number, bitmap);
		cum005[number] = new Dimension(w, h);
	}

	/** Stores a page-mode bitmap of w x h dots. */
	public void cum002(int number, ByteChunkBuffer bitmap, int w, int h) {
		cum004.put(number, bitmap);
		cum005[number] = new Dimension(w, h);
	}

	/*
	 * The service also sets these defaults, which nothing reads back, so they are not kept.
	 */
	public void cum001(boolean value) {
	}

	public void cum002(boolean value) {
	}

	public void cum003(boolean value) {
	}

	public void cum002(int value) {
	}

	public void cum001(boolean a, boolean b, boolean c) {
	}

	public void cum002(boolean a, boolean b, boolean c) {
	}

	public void cum002(int a, int b, int c) {
	}

	/** Vertical resolution, dots per inch times 10. */
	public int cum001() {
		return verticalDpi;
	}

	/** Horizontal resolution, dots per inch times 10. */
	public int cum002() {
		return horizontalDpi;
	}

	/** Line height in dots. */
	public int cum004() {
		return lineHeight;
	}

	/** Printable width in dots. */
	public int cum005() {
		return printableWidth;
	}
}
