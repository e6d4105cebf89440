package com.prilabex.cup001.cup004;

public class StatusData {
    public int mode;
    public int count;
    public int index;
    public long timeA;
    public long timeB;
    public long timeC;
    public long timeD;
    boolean active;
    public long timeE;
    boolean flagA;
    boolean flagB;

    /**
     * timeE, flagA and flagB keep the Java defaults of 0 and false. mode starts at MODE_2, not
     * MODE_1.
     */
    public StatusData() {
        this.active = false;

        this.mode = ModeConstants.MODE_2;
        this.count = 0;
        this.index = 0;

        this.timeA = 0;
        this.timeB = 0;
        this.timeC = 0;
        this.timeD = 0;
    }
}
