package com.mivilin.rescuesdk.internal.streaming.renderer;

import org.webrtc_lmi.VideoFrame;

/**
 * Hands every call on to the decorated renderer, once one is set.
 */
public class RendererDecorator implements BlurableImageRenderer {

    private BlurableImageRenderer decorated;

    public void setDecorated(BlurableImageRenderer decorated) {
        this.decorated = decorated;
    }

    @Override
    public void renderFrame(VideoFrame.I420Buffer buffer) {
        if (decorated != null) {
            decorated.renderFrame(buffer);
        }
    }

    @Override
    public void setBlurMask(float[] mask) {
        if (decorated != null) {
            decorated.setBlurMask(mask);
        }
    }

    @Override
    public void clearBlurMask() {
        if (decorated != null) {
            decorated.clearBlurMask();
        }
    }
}
