package com.mivilin.rescuesdk.api.ext;

import com.mivilin.rescuesdk.internal.ext.CameraStreamingModule;
import com.mivilin.rescuesdk.internal.ext.Requires;

/**
 * Streams the camera to the technician and shows it, with the technician's drawings, on a
 * {@link CameraStreamView}.
 */
@Requires(CameraStreamingModule.class)
public interface CameraStreamingExtension extends Extension {
    void startRendering(CameraStreamView view);

    void stopRendering();

    void flashOn();

    void flashOff();
}
