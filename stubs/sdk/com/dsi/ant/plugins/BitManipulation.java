// Stand-in for the ANT+ plugin library (com.dsi.ant.plugins, not served by any registry here):
// reads unsigned little-endian numbers out of message bytes.
package com.dsi.ant.plugins;

public final class BitManipulation {
    private BitManipulation() {
    }

    public static int UnsignedNumFrom1LeByte(byte b) {
        return b & 0xFF;
    }

    public static long UnsignedNumFrom3LeBytes(byte[] data, int offset) {
        return (data[offset] & 0xFFL) | (data[offset + 1] & 0xFFL) << 8 | (data[offset + 2] & 0xFFL) << 16;
    }

    public static long UnsignedNumFrom4LeBytes(byte[] data, int offset) {
        return UnsignedNumFrom3LeBytes(data, offset) | (data[offset + 3] & 0xFFL) << 24;
    }
}
