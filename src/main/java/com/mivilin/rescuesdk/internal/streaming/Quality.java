package com.mivilin.rescuesdk.internal.streaming;

/**
 * The capture quality: the share of the screen size that is captured.
 */
public enum Quality {
    LOW(0.5f), MEDIUM(0.75f), HIGH(1f);

    private final float factor;

    Quality(float factor) {
        this.factor = factor;
    }

    public float getFactor() {
        return factor;
    }

    public static Quality getDefault() {
        return HIGH;
    }
}
