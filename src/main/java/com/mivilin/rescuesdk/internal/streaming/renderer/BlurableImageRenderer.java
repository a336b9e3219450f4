package com.mivilin.rescuesdk.internal.streaming.renderer;

import org.webrtc_lmi.VideoFrame;

/**
 * Renders video frames, blurred where the mask says.
 */
public interface BlurableImageRenderer {
    void renderFrame(VideoFrame.I420Buffer buffer);

    void setBlurMask(float[] mask);

    void clearBlurMask();
}
