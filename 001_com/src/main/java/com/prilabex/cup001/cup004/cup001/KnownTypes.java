/*
 * Tests whether a mode is one of four listed ModeConstants values.
 */
package com.prilabex.cup001.cup004.cup001;

import com.prilabex.cup001.cup004.ModeConstants;

public class KnownTypes {
    // Possible Values
    public static int[] values = {
            ModeConstants.MODE_1,
            ModeConstants.MODE_2,
            ModeConstants.MODE_4,
            ModeConstants.MODE_5};

    /**
     * A linear scan, so MODE_3 (0x3e8) returns false. Replacing the public values array changes
     * the answer.
     */
    public static boolean cum001(int mode) {
        for (int i = 0; i < values.length; i++) {
            if (mode == values[i]) {
                return true;
            }
        }
        return false;
    }
}
