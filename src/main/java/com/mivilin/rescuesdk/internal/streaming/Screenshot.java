package com.mivilin.rescuesdk.internal.streaming;

/**
 * One captured screen: its size and its pixels, red in the lowest byte.
 */
public class Screenshot {
    public final int width;
    public final int height;
    public final int[] pixels;
    public final int rotation;

    public Screenshot(int width, int height, int[] pixels, int rotation) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        this.rotation = rotation;
    }
}
