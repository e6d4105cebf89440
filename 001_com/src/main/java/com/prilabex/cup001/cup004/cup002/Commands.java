/*
 * Holds printer command byte sequences as int arrays and turns them into byte arrays through
 * Conversions.cum001, either as they are or with one argument byte appended. Storing ints lets
 * literals above 0x7f, such as 0xff or 0xc1, appear without byte casts, and the narrowing to bytes
 * happens only inside the two cum001 helpers. Short sequences such as cum019, cum025 or cum035 can
 * be completed with the two-argument helper.
 */
package com.prilabex.cup001.cup004.cup002;

class Commands {

    /**
     * The arrays are final references, but their elements can still be reassigned. Several entries
     * are byte-for-byte identical: cum003 and cum073, cum019 and cum039, cum025 and
     * cum040, cum036 and cum053.
     */
    public static final int[] cum001 = { 0x0a };
    public static final int[] cum002 = { 0x09 };
    public static final int[] cum003 = { 0x18 };
    public static final int[] cum004 = { 0x10, 0x04, 0x14 };
    public static final int[] cum005 = { 0x10, 0x04, 0x01 };
    /**
     * cum006 through cum009 share 0x1d, 0x49 and differ only in the last byte: 0x01, 0x05, 0xff
     * and 0xfC.
     */
    public static final int[] cum006 = { 0x1d, 0x49, 0x01 };
    public static final int[] cum007 = { 0x1d, 0x49, 0x05 };
    public static final int[] cum008 = { 0x1d, 0x49, 0xff };
    public static final int[] cum009 = { 0x1d, 0x49, 0xfC };
    public static final int[] cum010 = { 0x1b, 0x69 };
    /**
     * cum017 is a prefix of cum043 and cum044. cum028 is a prefix of cum066 through
     * cum069. cum029 is a prefix of cum022, and cum041 is a prefix of cum042.
     */
    public static final int[] cum011 = { 0x1b, 0x6d };
    public static final int[] cum012 = { 0x1c, 0x71 };
    public static final int[] cum013 = { 0x1c, 0x70, 0x01, 0x00 };
    public static final int[] cum014 = { 0x1c, 0x70, 0x02, 0x00 };
    public static final int[] cum015 = { 0x1d, 0x76, 0x30, 0x00 };
    public static final int[] cum016 = {};
    public static final int[] cum017 = { 0x1b, 0x4d };
    public static final int[] cum018 = { 0x1d, 0x21, 0x00 };
    /**
     * cum018 is this pair followed by 0x00, so cum001(cum019, 0x00) converts the same three
     * entries as cum001(cum018).
     */
    public static final int[] cum019 = { 0x1d, 0x21 };
    public static final int[] cum020 = { 0x1b, 0x7b };
    public static final int[] cum021 = { 0x1b, 0x56 };
    public static final int[] cum022 = { 0x1b, 0x5c, 0x32, 0x78 };
    public static final int[] cum023 = { 0x1d, 0x7e };
    public static final int[] cum024 = { 0x1b, 0x20 };
    public static final int[] cum025 = { 0x1b, 0x74 };
    public static final int[] cum026 = { 0x1b, 0x40 };
    public static final int[] cum027 = { 0x1b, 0x44 };
    public static final int[] cum028 = { 0x1b, 0x54 };
    public static final int[] cum029 = { 0x1b, 0x5c };
    public static final int[] cum030 = { 0x1d, 0x57 };
    public static final int[] cum031 = { 0x1d, 0xe0, 0x0f };
    public static final int[] cum032 = { 0x1d, 0xe0, 0x00 };
    public static final int[] cum033 = { 0x1d, 0xf6 };
    public static final int[] cum034 = { 0x1d, 0xf8 };
    public static final int[] cum035 = { 0x1b, 0x61 };
    public static final int[] cum036 = { 0x1b, 0x21 };
    public static final int[] cum037 = { 0x1d, 0x42, 0x00 };
    public static final int[] cum038 = { 0x1d, 0x42, 0x01 };
    public static final int[] cum039 = { 0x1d, 0x21 };
    public static final int[] cum040 = { 0x1b, 0x74 };
    public static final int[] cum041 = { 0x1c, 0x25 };
    public static final int[] cum042 = { 0x1c, 0x25, 0x00 };
    public static final int[] cum043 = { 0x1b, 0x4d, 0x00 };
    public static final int[] cum044 = { 0x1B, 0x4D, 0x01 };
    public static final int[] cum045 = { 0x1b, 0xc1, 0x00 };
    public static final int[] cum046 = { 0x1b, 0xc1, 0x01 };
    public static final int[] cum047 = { 0x1b, 0xc1, 0x02 };
    /**
     * cum048 and cum049 share 0x1C, 0x74 and end in 0x00 and 0x01.
     */
    public static final int[] cum048 = { 0x1C, 0x74, 0x00 };
    public static final int[] cum049 = { 0x1C, 0x74, 0x01 };
    /**
     * cum050 and cum051 are five-entry sequences that differ only in the fourth entry, 0x32 versus
     * 0x30.
     */
    public static final int[] cum050 = { 0x1b, 0x2a, 0x6f, 0x32, 0x51 };
    public static final int[] cum051 = { 0x1b, 0x2a, 0x6f, 0x30, 0x51 };
    public static final int[] cum052 = { 0x1d, 0x50 };
    public static final int[] cum053 = { 0x1b, 0x21 };
    public static final int[] cum054 = { 0x1c, 0xb0 };
    public static final int[] cum055 = { 0x1b, 0x70 };
    public static final int[] cum056 = { 0x1b, 0x73, 0x52, 0x00, 0x00 };
    /**
     * cum057 through cum061 share 0x1c, 0x49 and end in the consecutive values 0x31 to 0x35.
     */
    public static final int[] cum057 = { 0x1c, 0x49, 0x31 };
    public static final int[] cum058 = { 0x1c, 0x49, 0x32 };
    public static final int[] cum059 = { 0x1c, 0x49, 0x33 };
    public static final int[] cum060 = { 0x1c, 0x49, 0x34 };
    public static final int[] cum061 = { 0x1c, 0x49, 0x35 };
    public static final int[] cum062 = { 0x1b, 0x4c };
    /**
     * cum063 is 0x1b followed by the single entry of cum064.
     */
    public static final int[] cum063 = { 0x1b, 0x0c };
    public static final int[] cum064 = { 0x0c };
    public static final int[] cum065 = { 0x1b, 0x53 };
    public static final int[] cum066 = { 0x1b, 0x54, 0x00 };
    public static final int[] cum067 = { 0x1b, 0x54, 0x01 };
    public static final int[] cum068 = { 0x1b, 0x54, 0x02 };
    public static final int[] cum069 = { 0x1b, 0x54, 0x03 };
    public static final int[] cum070 = { 0x1b, 0x57 };
    public static final int[] cum071 = { 0x1b, 0x24 };
    public static final int[] cum072 = { 0x1d, 0x24 };
    public static final int[] cum073 = { 0x18 };

    /**
     * One output byte per entry, in the same order. An empty array such as cum016 yields a
     * zero-length result.
     */
    public static byte[] cum001(int[] values) {
        byte[] buffer = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            buffer[i] = com.prilabex.cup001.Conversions.cum001(values[i]);
        }
        return buffer;
    }

    // Appends a single argument byte after the command bytes
    public static byte[] cum001(int[] values, int argument) {
        // Length is values.length + 1. cum019 plus one argument yields three bytes, and
        // cum016 yields the argument alone.
        byte[] buffer = new byte[values.length + 1];
        // The command entries are copied first, so the argument always lands after them.
        for (int i = 0; i < values.length; i++) {
            buffer[i] = com.prilabex.cup001.Conversions.cum001(values[i]);
        }
        // The argument fills index values.length. With cum035 and argument 1, the result holds the
        // converted 0x1b, 0x61 and 1 in that order.
        buffer[values.length] = com.prilabex.cup001.Conversions.cum001(argument);
        return buffer;
    }
}
