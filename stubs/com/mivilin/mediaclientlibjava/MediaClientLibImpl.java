/* Stand-in for the proprietary native media client library (com.mivilin.mediaclientlibjava, WebRTC based): called members only. */
package com.mivilin.mediaclientlibjava;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

import org.webrtc_lmi.CameraEnumerationAndroid;

/** The library: creates media sessions over the caller's signalling network. */
class MediaClientLibImpl implements MediaClientLib {

    private final Context context;

    MediaClientLibImpl(Context context) {
        this.context = context;
    }

    @Override
    public void setMediaClientLibListener(IMediaClientLibListener listener) {
    }

    @Override
    public void setLoggerListener(ILoggerListener listener) {
    }

    @Override
    public MediaSession createMSMMediaSession(Network network, SessionFeatures features, AudioOptions audioOptions, String name) {
        return new MediaSessionImpl(network, name, context);
    }

    /** The YUV sizes that the camera's characteristics offer; none when it has no stream configuration. */
    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getCaptureFormats(String cameraId) {
        List<CameraEnumerationAndroid.CaptureFormat> formats = new ArrayList<>();
        try {
            StreamConfigurationMap map = context.getSystemService(CameraManager.class).getCameraCharacteristics(cameraId)
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size[] sizes = map == null ? null : map.getOutputSizes(ImageFormat.YUV_420_888);
            for (int i = 0; sizes != null && i < sizes.length; i++) {
                formats.add(new CameraEnumerationAndroid.CaptureFormat(sizes[i].getWidth(), sizes[i].getHeight()));
            }
        } catch (CameraAccessException e) {
            formats.clear();
        }
        return formats;
    }

    @Override
    public void release() {
    }
}
