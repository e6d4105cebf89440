/*
 * Integer constants: CODE_014 and CODE_015 are plain values, and the rest are single-bit flags
 * from 0x1 to 0x200 that can be ORed into one mask. CODE_003 is zero, CODE_001 equals CODE_004 and
 * CODE_002 equals CODE_005.
 */
package com.prilabex.cup001;

public class Codes {
	public final static int CODE_014 = 8;
    public final static int CODE_015 = 3000;
    public final static int CODE_001 = 0x00000001;
    public final static int CODE_002 = 0x00000002;
    public final static int CODE_003 = 0x00000000;
    public final static int CODE_004 = 0x00000001;
    public final static int CODE_005 = 0x00000002;
    public final static int CODE_006 = 0x00000004;
    public final static int CODE_007 = 0x00000008;

	public final static int CODE_008 = 0x00000010;
	public final static int CODE_009 = 0x00000020;
    public final static int CODE_010 = 0x00000040;
    public final static int CODE_011 = 0x00000080;
    public final static int CODE_012 = 0x00000100;
    public final static int CODE_013 = 0x00000200;
}
