/*
 * Holds the layout of a text block in public mutable fields and defines two enums with int codes.
 * The constructor stores its arguments in order. cum001 to cum008 take x, y, width, height,
 * character spacing, line spacing, left margin and top margin; cum009 takes the FontType and
 * cum010 the font size.
 */
package com.prilabex.cup001.cup004;

public class TextFormat
{

	public int cum001;
	public int cum002;
	public int cum003;
	public int cum004;
	public int cum005;
	public int cum006;
	public int cum007;
	public int cum008;
	public FontType cum009;
	public int cum010;

	public TextFormat(
			int x,
			int y,
			int width,
			int height,
			int charSpacing,
			int lineSpacing,
			int marginLeft,
			int marginTop,
			FontType fontType,
			int fontSize)
	{

		this.cum001 = x;
		this.cum002 = y;
		this.cum003 = width;
		this.cum004 = height;
		this.cum005 = charSpacing;
		this.cum006 = lineSpacing;
		this.cum007 = marginLeft;
		this.cum008 = marginTop;
		this.cum009 = fontType;
		this.cum010 = fontSize;
	}

	public enum FontType
	{
		FONT_TYPE_1(0),
		FONT_TYPE_2(1),
		FONT_TYPE_3(2),
		FONT_TYPE_4(3),
		FONT_TYPE_5(4);

		private int value;

		FontType(int value)
		{
			this.value = value;
		}

		/**
		 * Linear search by code: fromValue(2) returns FONT_TYPE_3, and any code outside 0..4
		 * throws a plain Exception with no message.
		 */
		public static FontType fromValue(int val) throws Exception
		{
			FontType[] values = FontType.values();
			for( int i = 0; i < values.length; i++)
			{
				if( values[ i ].cum001() == val) return values[ i ];
			}
			throw new Exception();
		}

		public int cum001()
		{
			return value;
		}
	}

	public enum Justification
	{
		PRINT_JUSTIFICATION_LEFT(0),
		PRINT_JUSTIFICATION_CENTER(1),
		PRINT_JUSTIFICATION_RIGHT(2);

		private int value;

		Justification(int value)
		{
			this.value = value;
		}

		/**
		 * Same lookup for justification: 1 gives PRINT_JUSTIFICATION_CENTER, and anything outside
		 * 0..2 throws.
		 */
		public static Justification fromValue(int val) throws Exception
		{
			Justification[] values = Justification.values();
			for( int i = 0; i < values.length; i++)
			{
				if( values[ i ].cum001() == val) return values[ i ];
			}
			throw new Exception();
		}

		public int cum001()
		{
			return value;
		}
	}

}
