/*
 * Helpers for right-to-left text. reverseText hands an array of long values to a native routine
 * and returns that routine's result. containsRtl walks a string one code point at a time and tests
 * each against fixed tables of right-to-left code points. It returns true at the first code point
 * that matches and false otherwise.
 */
package com.prilabex.cup001.cup002;

import com.cu.services.nat.nativef;

public final class BidiUtil
{
	/**
	 * Reverses the text through the native library; the reverse flag is not used.
	 */
	public static long []reverseText(long []text_in, boolean reverse) 
	{
		long []text_out;
		// The native result is returned as it comes back, with no copy or check made here.
		text_out = nativef.ReverseTextRWC(text_in);
		return text_out;
	}

	/**
	 * Returns true if the text contains at least one right-to-left character.
	 */
	public static Boolean containsRtl(String text)
	{
		int ch;
		// The flag starts false, so an empty string, which never enters the loop, gives false.
		Boolean retval = false;
		
		// Stepping by Character.charCount moves past both halves of a surrogate pair, so a
		// supplementary code point is read whole. For example, a pair at index 3 moves the index
		// to 5. A null text throws NullPointerException at text.length().
		for (int it = 0; it < text.length(); it += Character.charCount(ch))
		{
			ch = text.codePointAt(it);
		
			// Code points below 0x5be or above 0x10b7f can never match, so they skip every
			// comparison below. For example 'A' (0x41) is rejected here.
			if (ch >= 0x5be  && ch <= 0x10b7f)  // Do a fast calculation to filter Range Values
			{
				// Values up to 0x085e use the first table; higher values go to the test for 0x200f
				// and the table that starts at 0xfb1d.
				if (ch <= 0x085e)
				{
					if (ch == 0x05be)
						retval = true;
					else if (ch == 0x05c0)
						retval = true;
					else if (ch == 0x05c3)
						retval = true;
					else if (ch == 0x05c6)
						retval = true;
					else if (0x05d0 <= ch && ch <= 0x05ea)
						retval = true;
					else if (0x05f0 <= ch && ch <= 0x05f4)
						retval = true;
					else if (ch == 0x0608)
						retval = true;
					else if (ch == 0x060b)
						retval = true;
					else if (ch == 0x060d)
						retval = true;
					else if (ch == 0x061b)
						retval = true;
					else if (0x061e <= ch && ch <= 0x064a)
						retval = true;
					else if (0x066d <= ch && ch <= 0x066f)
						retval = true;
					else if (0x0671 <= ch && ch <= 0x06d5)
						retval = true;
					else if (0x06e5 <= ch && ch <= 0x06e6)
						retval = true;
					else if (0x06ee <= ch && ch <= 0x06ef)
						retval = true;
					else if (0x06fa <= ch && ch <= 0x070d)
						retval = true;
					else if (ch == 0x0710)
						retval = true;
					else if (0x0712 <= ch && ch <= 0x072f)
						retval = true;
					else if (0x074d <= ch && ch <= 0x07a5)
						retval = true;
					else if (ch == 0x07b1)
						retval = true;
					else if (0x07c0 <= ch && ch <= 0x07ea)
						retval = true;
					else if (0x07f4 <= ch && ch <= 0x07f5)
						retval = true;
					else if (ch == 0x07fa)
						retval = true;
					else if (0x0800 <= ch && ch <= 0x0815)
						retval = true;
					else if (ch == 0x081a)
						retval = true;
					else if (ch == 0x0824)
						retval = true;
					else if (ch == 0x0828)
						retval = true;
					else if (0x0830 <= ch && ch <= 0x083e)
						retval = true;
					else if (0x0840 <= ch && ch <= 0x0858)
						retval = true;
					else if (ch == 0x085e)
						retval = true;
				}
				else
				{
					// Between 0x085f and 0xfb1c only 0x200f matches. For example 0x0900 fails both
					// tests and leaves retval false.
					if (ch == 0x200f)
						retval = true;
					else if (ch >= 0xfb1d)
					{
						// The ranges are in ascending order. A value in a gap, such as 0xfb1e,
						// fails every test and retval stays false.
						if (ch == 0xfb1d)
							retval = true;
						else if (0xfb1f <= ch && ch <= 0xfb28)
							retval = true;
						else if (0xfb2a <= ch && ch <= 0xfb36)
							retval = true;
						else if (0xfb38 <= ch && ch <= 0xfb3c)
							retval = true;
						else if (ch == 0xfb3e)
							retval = true;
						else if (0xfb40 <= ch && ch <= 0xfb41)
							retval = true;
						else if (0xfb43 <= ch && ch <= 0xfb44)
							retval = true;
						else if (0xfb46 <= ch && ch <= 0xfbc1)
							retval = true;
						else if (0xfbd3 <= ch && ch <= 0xfd3d)
							retval = true;
						else if (0xfd50 <= ch && ch <= 0xfd8f)
							retval = true;
						else if (0xfd92 <= ch && ch <= 0xfdc7)
							retval = true;
						else if (0xfdf0 <= ch && ch <= 0xfdfc)
							retval = true;
						else if (0xfe70 <= ch && ch <= 0xfe74)
							retval = true;
						else if (0xfe76 <= ch && ch <= 0xfefc)
							retval = true;
						else if (0x010800 <= ch && ch <= 0x010805)
							retval = true;
						else if (ch == 0x010808)
							retval = true;
						else if (0x01080a <= ch && ch <= 0x010835)
							retval = true;
						else if (0x010837 <= ch && ch <= 0x010838)
							retval = true;
						else if (ch == 0x01083c)
							retval = true;
						else if (0x01083f <= ch && ch <= 0x010855)
							retval = true;
						else if (0x010857 <= ch && ch <= 0x01085f)
							retval = true;
						else if (0x010900 <= ch && ch <= 0x01091b)
							retval = true;
						else if (0x010920 <= ch && ch <= 0x010939)
							retval = true;
						else if (ch == 0x01093f)
							retval = true;
						else if (ch == 0x010a00)
							retval = true;
						else if (0x010a10 <= ch && ch <= 0x010a13)
							retval = true;
						else if (0x010a15 <= ch && ch <= 0x010a17)
							retval = true;
						else if (0x010a19 <= ch && ch <= 0x010a33)
							retval = true;
						else if (0x010a40 <= ch && ch <= 0x010a47)
							retval = true;
						else if (0x010a50 <= ch && ch <= 0x010a58)
							retval = true;
						else if (0x010a60 <= ch && ch <= 0x010a7f)
							retval = true;
						else if (0x010b00 <= ch && ch <= 0x010b35)
							retval = true;
						else if (0x010b40 <= ch && ch <= 0x010b55)
							retval = true;
						else if (0x010b58 <= ch && ch <= 0x010b72)
							retval = true;
						else if (0x010b78 <= ch && ch <= 0x010b7f)
							retval = true;
					}
				}
			}
			// Nothing in the loop sets retval back to false, so later code points cannot change
			// the answer once one has matched.
			if (retval)
				break;
		}
		// False here means no code point in the string fell inside any of the listed ranges.
		return retval;
	}
}
