package com.prilabex.cup001.cup004;

public class Session {

    /**
     * The states run consecutively from zero.
     */
    public final static int STATE_1 = 0;
    public final static int STATE_2 = 1;
    public final static int STATE_3 = 2;

    /**
     * Package-private counters that each start at zero.
     */
    int count1 = 0;
    int count2 = 0;
    int count3 = 0;
    int count4 = 0;
}
