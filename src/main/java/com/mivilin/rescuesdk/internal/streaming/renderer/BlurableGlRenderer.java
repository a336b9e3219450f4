package com.mivilin.rescuesdk.internal.streaming.renderer;

import android.opengl.GLSurfaceView;

/**
 * A GL renderer that can blur parts of the picture; a mask of 0 leaves the picture sharp.
 */
public interface BlurableGlRenderer extends GLSurfaceView.Renderer {
    void setBlurMask(float[] mask);

    void clearBlurMask();
}
