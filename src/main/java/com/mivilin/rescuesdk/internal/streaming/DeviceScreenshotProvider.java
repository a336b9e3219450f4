package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.internal.streaming.screenstreaming.pixelformat.InputPixelFormat;

/**
 * A screenshot provider that captures the device screen at a quality; the quality scaler that the
 * capture source is given follows it.
 */
public abstract class DeviceScreenshotProvider implements ScreenshotProvider, ScreenshotProvider.CaptureSource {

    private Quality quality = Quality.getDefault();
    private QualityBasedScaler scaler;

    public abstract InputPixelFormat getPixelFormat();

    public abstract Screenshot captureScreenshot();

    public abstract Screenshot captureWithQuality(Quality quality);

    public abstract void destroy();

    public abstract void setStopListener(ScreenshotProvider.OnStopListener stopListener);

    public abstract QualityBasedScaler getScaler();

    public synchronized void setQuality(Quality quality) {
        this.quality = quality;
        if (scaler != null) {
            scaler.setQuality(quality);
        }
    }

    @Override
    public Screenshot getScreenshot() {
        Quality current;
        synchronized (this) {
            current = quality;
        }
        return captureWithQuality(current);
    }

    @Override
    public CaptureSource getCaptureSource() {
        return this;
    }

    /**
     * A quality scaler given here is kept in step with this provider's quality.
     */
    @Override
    public synchronized void setScaler(Scaler scaler) {
        if (scaler instanceof QualityBasedScaler) {
            this.scaler = (QualityBasedScaler) scaler;
            this.scaler.setQuality(quality);
        }
    }
}
