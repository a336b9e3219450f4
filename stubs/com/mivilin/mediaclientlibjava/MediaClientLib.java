/* Stand-in for the proprietary native media client library (com.mivilin.mediaclientlibjava, WebRTC based): called members only. */
package com.mivilin.mediaclientlibjava;

import java.util.List;

import org.webrtc_lmi.CameraEnumerationAndroid;

public interface MediaClientLib {
    void setMediaClientLibListener(IMediaClientLibListener listener);

    void setLoggerListener(ILoggerListener listener);

    MediaSession createMSMMediaSession(Network network, SessionFeatures features, AudioOptions audioOptions, String name);

    List<CameraEnumerationAndroid.CaptureFormat> getCaptureFormats(String cameraId);

    void release();
}
