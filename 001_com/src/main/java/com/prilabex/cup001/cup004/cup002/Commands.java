package com.prilabex.cup001.cup004.cup002;

class Commands {

    /**
     * The arrays are final references, but their elements can still be reassigned. Several entries
     * are byte-for-byte identical: command03 and command73, command19 and command39, command25 and
     * command40, command36 and command53.
     */
    public static final int[] command01 = { 0x0a };
    public static final int[] command02 = { 0x09 };
    public static final int[] command03 = { 0x18 };
    public static final int[] command04 = { 0x10, 0x04, 0x14 };
    public static final int[] command05 = { 0x10, 0x04, 0x01 };
    public static final int[] command06 = { 0x1d, 0x49, 0x01 };
    public static final int[] command07 = { 0x1d, 0x49, 0x05 };
    public static final int[] command08 = { 0x1d, 0x49, 0xff };
    public static final int[] command09 = { 0x1d, 0x49, 0xfC };
    public static final int[] command10 = { 0x1b, 0x69 };
    /**
     * command17 is a prefix of command43 and command44. command28 is a prefix of command66 through
     * command69. command29 is a prefix of command22, and command41 is a prefix of command42.
     */
    public static final int[] command11 = { 0x1b, 0x6d };
    public static final int[] command12 = { 0x1c, 0x71 };
    public static final int[] command13 = { 0x1c, 0x70, 0x01, 0x00 };
    public static final int[] command14 = { 0x1c, 0x70, 0x02, 0x00 };
    public static final int[] command15 = { 0x1d, 0x76, 0x30, 0x00 };
    public static final int[] command16 = {};
    public static final int[] command17 = { 0x1b, 0x4d };
    public static final int[] command18 = { 0x1d, 0x21, 0x00 };
    public static final int[] command19 = { 0x1d, 0x21 };
    public static final int[] command20 = { 0x1b, 0x7b };
    public static final int[] command21 = { 0x1b, 0x56 };
    public static final int[] command22 = { 0x1b, 0x5c, 0x32, 0x78 };
    public static final int[] command23 = { 0x1d, 0x7e };
    public static final int[] command24 = { 0x1b, 0x20 };
    public static final int[] command25 = { 0x1b, 0x74 };
    public static final int[] command26 = { 0x1b, 0x40 };
    public static final int[] command27 = { 0x1b, 0x44 };
    public static final int[] command28 = { 0x1b, 0x54 };
    public static final int[] command29 = { 0x1b, 0x5c };
    public static final int[] command30 = { 0x1d, 0x57 };
    public static final int[] command31 = { 0x1d, 0xe0, 0x0f };
    public static final int[] command32 = { 0x1d, 0xe0, 0x00 };
    public static final int[] command33 = { 0x1d, 0xf6 };
    public static final int[] command34 = { 0x1d, 0xf8 };
    public static final int[] command35 = { 0x1b, 0x61 };
    public static final int[] command36 = { 0x1b, 0x21 };
    public static final int[] command37 = { 0x1d, 0x42, 0x00 };
    public static final int[] command38 = { 0x1d, 0x42, 0x01 };
    public static final int[] command39 = { 0x1d, 0x21 };
    public static final int[] command40 = { 0x1b, 0x74 };
    public static final int[] command41 = { 0x1c, 0x25 };
    public static final int[] command42 = { 0x1c, 0x25, 0x00 };
    public static final int[] command43 = { 0x1b, 0x4d, 0x00 };
    public static final int[] command44 = { 0x1B, 0x4D, 0x01 };
    public static final int[] command45 = { 0x1b, 0xc1, 0x00 };
    public static final int[] command46 = { 0x1b, 0xc1, 0x01 };
    public static final int[] command47 = { 0x1b, 0xc1, 0x02 };
    public static final int[] command48 = { 0x1C, 0x74, 0x00 };
    public static final int[] command49 = { 0x1C, 0x74, 0x01 };
    public static final int[] command50 = { 0x1b, 0x2a, 0x6f, 0x32, 0x51 };
    public static final int[] command51 = { 0x1b, 0x2a, 0x6f, 0x30, 0x51 };
    public static final int[] command52 = { 0x1d, 0x50 };
    public static final int[] command53 = { 0x1b, 0x21 };
    public static final int[] command54 = { 0x1c, 0xb0 };
    public static final int[] command55 = { 0x1b, 0x70 };
    public static final int[] command56 = { 0x1b, 0x73, 0x52, 0x00, 0x00 };
    public static final int[] command57 = { 0x1c, 0x49, 0x31 };
    public static final int[] command58 = { 0x1c, 0x49, 0x32 };
    public static final int[] command59 = { 0x1c, 0x49, 0x33 };
    public static final int[] command60 = { 0x1c, 0x49, 0x34 };
    public static final int[] command61 = { 0x1c, 0x49, 0x35 };
    public static final int[] command62 = { 0x1b, 0x4c };
    public static final int[] command63 = { 0x1b, 0x0c };
    public static final int[] command64 = { 0x0c };
    public static final int[] command65 = { 0x1b, 0x53 };
    public static final int[] command66 = { 0x1b, 0x54, 0x00 };
    public static final int[] command67 = { 0x1b, 0x54, 0x01 };
    public static final int[] command68 = { 0x1b, 0x54, 0x02 };
    public static final int[] command69 = { 0x1b, 0x54, 0x03 };
    public static final int[] command70 = { 0x1b, 0x57 };
    public static final int[] command71 = { 0x1b, 0x24 };
    public static final int[] command72 = { 0x1d, 0x24 };
    public static final int[] command73 = { 0x18 };

    /**
     * One output byte per entry, in the same order. An empty array such as command16 yields a
     * zero-length result.
     */
    public static byte[] toBytes(int[] values) {
        byte[] buffer = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            buffer[i] = com.prilabex.cup001.cuc009.cum001(values[i]);
        }
        return buffer;
    }

    // Appends a single argument byte after the command bytes
    public static byte[] toBytes(int[] values, int argument) {
        // Length is values.length + 1. command19 plus one argument yields three bytes, and
        // command16 yields the argument alone.
        byte[] buffer = new byte[values.length + 1];
        for (int i = 0; i < values.length; i++) {
            buffer[i] = com.prilabex.cup001.cuc009.cum001(values[i]);
        }
        buffer[values.length] = com.prilabex.cup001.cuc009.cum001(argument);
        return buffer;
    }
}
