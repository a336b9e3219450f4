package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.internal.streaming.screenstreaming.pixelformat.InputPixelFormat;

/**
 * A screenshot provider that captures the device screen at a quality; the quality follows the
 * scaler that the capture source is given.
 */
public abstract class DeviceScreenshotProvider implements ScreenshotProvider, ScreenshotProvider.CaptureSource {

    private Quality quality = Quality.getDefault();

    public abstract InputPixelFormat getPixelFormat();

    public abstract Screenshot captureScreenshot();

    public abstract Screenshot captureWithQuality(Quality quality);

    public abstract void destroy();

    public abstract void setStopListener(ScreenshotProvider.OnStopListener stopListener);

    public abstract QualityBasedScaler getScaler();

    public synchronized void setQuality(Quality quality) {
        this.quality = quality;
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
    public void setScaler(Scaler scaler) {
        if (scaler instanceof QualityBasedScaler) {
            ((QualityBasedScaler) scaler).setQuality(quality);
        }
    }
}
