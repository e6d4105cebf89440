package com.prilabex.cup001.cup004;

public class cuc012
{

	public int cum001;
	public int cum002;
	public int cum003;
	public int cum004;
	public int cum005;
	public int cum006;
	public int cum007;
	public int cum008;
	public cuc001 cum009;
	public int cum010;

	public cuc012(
			int x,
			int y,
			int width,
			int height,
			int charSpacing,
			int lineSpacing,
			int marginLeft,
			int marginTop,
			cuc001 fontType,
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

	public enum cuc001
	{
		FONT_TYPE_1(0),
		FONT_TYPE_2(1),
		FONT_TYPE_3(2),
		FONT_TYPE_4(3),
		FONT_TYPE_5(4);

		private int value;

		cuc001(int value)
		{
			this.value = value;
		}

		public static cuc001 fromValue(int val) throws Exception
		{
			cuc001[] values = cuc001.values();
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

	public enum cuc002
	{
		PRINT_JUSTIFICATION_LEFT(0),
		PRINT_JUSTIFICATION_CENTER(1),
		PRINT_JUSTIFICATION_RIGHT(2);

		private int value;

		cuc002(int value)
		{
			this.value = value;
		}

		public static cuc002 fromValue(int val) throws Exception
		{
			cuc002[] values = cuc002.values();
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
