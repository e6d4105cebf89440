/*
 * Three state constants, 0 to 2, and four package-private int fields that each start at 0.
 */
package com.prilabex.cup001.cup004;

public class AreaSize {

    public final static int STATE_1 = 0;
    public final static int STATE_2 = 1;
    public final static int STATE_3 = 2;

    int cum004 = 0;
    int cum005 = 0;
    int cum006 = 0;
    int cum007 = 0;
}
