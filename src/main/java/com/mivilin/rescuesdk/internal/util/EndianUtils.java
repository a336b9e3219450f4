package com.mivilin.rescuesdk.internal.util;

/**
 * Little-endian 32-bit ints in byte arrays, the byte order of the channel protocols.
 */
public final class EndianUtils {
    private EndianUtils() {
    }

    public static int readInt(byte[] buf, int offset) {
        return (buf[offset] & 0xFF) | (buf[offset + 1] & 0xFF) << 8 | (buf[offset + 2] & 0xFF) << 16
                | (buf[offset + 3] & 0xFF) << 24;
    }

    public static void writeInt(byte[] buf, int value, int offset) {
        buf[offset] = (byte) value;
        buf[offset + 1] = (byte) (value >>> 8);
        buf[offset + 2] = (byte) (value >>> 16);
        buf[offset + 3] = (byte) (value >>> 24);
    }
}
