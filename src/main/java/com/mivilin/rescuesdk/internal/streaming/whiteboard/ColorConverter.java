package com.mivilin.rescuesdk.internal.streaming.whiteboard;

/**
 * Turns the protocol's RGBA colours into Android's ARGB.
 */
public final class ColorConverter {
    private ColorConverter() {
    }

    public static int convert(int rgba) {
        return (rgba >>> 8) | (rgba << 24);
    }
}
