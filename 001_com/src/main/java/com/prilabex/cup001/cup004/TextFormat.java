package com.prilabex.cup001.cup004;

public class TextFormat
{

	public int x;
	public int y;
	public int width;
	public int height;
	public int charSpacing;
	public int lineSpacing;
	public int marginLeft;
	public int marginTop;
	public FontType fontType;
	public int fontSize;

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

		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.charSpacing = charSpacing;
		this.lineSpacing = lineSpacing;
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;
		this.fontType = fontType;
		this.fontSize = fontSize;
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

		public static FontType fromValue(int val) throws Exception
		{
			FontType[] values = FontType.values();
			for( int i = 0; i < values.length; i++)
			{
				if( values[ i ].getValue() == val) return values[ i ];
			}
			throw new Exception();
		}

		public int getValue()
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

		public static Justification fromValue(int val) throws Exception
		{
			Justification[] values = Justification.values();
			for( int i = 0; i < values.length; i++)
			{
				if( values[ i ].getValue() == val) return values[ i ];
			}
			throw new Exception();
		}

		public int getValue()
		{
			return value;
		}
	}

}
