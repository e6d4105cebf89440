/*
 * Holder of page-mode values: the constructor sets cum001 to ModeConstants.MODE_2, cum008 to false
 * and cum002 to cum007 to 0, leaving cum009 to cum011 at Java defaults.
 */
package com.prilabex.cup001.cup004;

public class PageModeInfo {
    public int cum001;
    public int cum002;
    public int cum003;
    public long cum004;
    public long cum005;
    public int cum006;
    public int cum007;
    boolean cum008;
    public long cum009;
    boolean cum010;
    boolean cum011;

    public PageModeInfo() {
        this.cum008 = false;

        this.cum001 = ModeConstants.MODE_2;
        this.cum002 = 0;
        this.cum003 = 0;

        this.cum004 = 0;
        this.cum005 = 0;
        this.cum006 = 0;
        this.cum007 = 0;
    }
}
