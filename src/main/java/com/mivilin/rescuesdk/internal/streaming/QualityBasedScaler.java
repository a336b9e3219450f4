package com.mivilin.rescuesdk.internal.streaming;

import android.graphics.Point;

/**
 * Scales by the quality factor, to even sizes as the NV21 video frames need.
 */
public class QualityBasedScaler implements Scaler {

    private volatile Quality quality = Quality.getDefault();

    public void setQuality(Quality quality) {
        this.quality = quality;
    }

    @Override
    public Point scale(Point size) {
        float factor = quality.getFactor();
        return new Point(((int) (size.x * factor)) & ~1, ((int) (size.y * factor)) & ~1);
    }
}
