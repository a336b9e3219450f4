package com.mivilin.rescuesdk.internal.streaming;

/**
 * Gives the latest screen capture to the streamer.
 */
public interface ScreenshotProvider {

    /**
     * The latest capture, or null when there is no new one.
     */
    Screenshot getScreenshot();

    CaptureSource getCaptureSource();

    interface CaptureSource {
        void setScaler(Scaler scaler);
    }

    interface OnStopListener {
        void onStop();
    }
}
