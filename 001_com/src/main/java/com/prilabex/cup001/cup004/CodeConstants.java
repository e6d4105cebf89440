/*
 * Declares thirteen integer codes in consecutive runs: five from 0x1b58, then pairs from 0x1bbc,
 * 0x1c20 and 0x1c84.
 */
package com.prilabex.cup001.cup004;

public interface CodeConstants {

    public static final int CODE_1 = 0x1b58;
    public static final int CODE_2 = 0x1b59;
    public static final int CODE_3 = 0x1b5a;
    public static final int CODE_4 = 0x1b5b;
    public static final int CODE_5 = 0x1b5c;

    public static final int CODE_6 = 0x1bbc;
    public static final int CODE_7 = 0x1bbd;

    public static final int CODE_8 = 0x1c20;
    public static final int CODE_9 = 0x1c21;

    public static final int CODE_10 = 0x1c84;
    public static final int CODE_11 = 0x1c85;

    /**
     * Same values as CODE_10 and CODE_11, so a switch statement can't list both pairs as case
     * labels.
     */
    public static final int CODE_12 = 0x1c84;
    public static final int CODE_13 = 0x1c85;
}
