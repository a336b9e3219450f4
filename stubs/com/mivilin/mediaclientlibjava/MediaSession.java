/* Stand-in for the proprietary native media client library (com.mivilin.mediaclientlibjava, WebRTC based): called members only. */
package com.mivilin.mediaclientlibjava;

public interface MediaSession {
    void setMediaSessionListener(IMediaSessionListener listener);

    void setVideoCaptureListener(IVideoCaptureListener listener);

    void connect();

    void release();

    void startLocalStreamSending(boolean audio, boolean video);

    void stopLocalStreamSending(boolean audio, boolean video);

    TrafficReport getTrafficReport();

    void setLocalVideoSink(IVideoFrameSink sink);

    void startCameraCapture(String cameraId, int width, int height);

    void stopCameraCapture();
}
