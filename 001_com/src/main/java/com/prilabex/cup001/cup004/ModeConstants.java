/*
 * Declares eight integer mode constants in three runs: 0–1, 0x3e8–0x3ea (1000–1002) and
 * 0x7d0–0x7d2 (2000–2002).
 */
package com.prilabex.cup001.cup004;

public interface ModeConstants {
    public static final int MODE_1 = 0x0;
    public static final int MODE_2 = 0x1;
    public static final int MODE_3 = 0x3e8;
    public static final int MODE_4 = 0x3e9;
    public static final int MODE_5 = 0x3ea;
    public static final int MODE_6 = 0x7d0;
    public static final int MODE_7 = 0x7d1;
    public static final int MODE_8 = 0x7d2;
}
