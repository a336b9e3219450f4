/* Stand-in for the proprietary native media client library (com.mivilin.mediaclientlibjava, WebRTC based): called members only. */
package com.mivilin.mediaclientlibjava;

import org.webrtc_lmi.VideoFrame;

import java.nio.charset.StandardCharsets;

/**
 * A media session: connecting sends an offer through the network and the peer's "answer" message
 * connects it. While video sending is on, the capture listener holds a sink that counts the bytes
 * of the frames it is given (NV21, 12 bits a pixel); received signalling is counted as received.
 */
class MediaSessionImpl implements MediaSession, NetworkListener, IVideoFrameSink {

    private final Network network;
    private final String name;
    private IMediaSessionListener listener;
    private IVideoCaptureListener captureListener;
    private boolean connected;
    private boolean sendingVideo;
    private long bytesSent;
    private long bytesReceived;

    MediaSessionImpl(Network network, String name) {
        this.network = network;
        this.name = name;
    }

    @Override
    public synchronized void setMediaSessionListener(IMediaSessionListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void setVideoCaptureListener(IVideoCaptureListener listener) {
        this.captureListener = listener;
    }

    @Override
    public void connect() {
        network.setNetworkListener(this);
        network.sendMediaMessage("offer " + name);
    }

    @Override
    public void onMediaMessage(String message) {
        IMediaSessionListener current;
        synchronized (this) {
            bytesReceived += message.getBytes(StandardCharsets.UTF_8).length;
            if (connected || !message.startsWith("answer")) {
                return;
            }
            connected = true;
            current = listener;
        }
        if (current != null) {
            current.OnConnected();
        }
    }

    @Override
    public void release() {
        IMediaSessionListener current;
        synchronized (this) {
            connected = false;
            current = listener;
        }
        network.setNetworkListener(null);
        if (current != null) {
            current.OnClosed();
        }
    }

    @Override
    public void startLocalStreamSending(boolean audio, boolean video) {
        IVideoCaptureListener current;
        synchronized (this) {
            if (!video || !connected || sendingVideo) {
                return;
            }
            sendingVideo = true;
            current = captureListener;
        }
        if (current != null) {
            current.onVideoFrameSinkChange(this);
        }
    }

    @Override
    public void stopLocalStreamSending(boolean audio, boolean video) {
        IVideoCaptureListener current;
        synchronized (this) {
            if (!video || !sendingVideo) {
                return;
            }
            sendingVideo = false;
            current = captureListener;
        }
        if (current != null) {
            current.onVideoFrameSinkChange(null);
        }
    }

    @Override
    public void OnFrame(VideoFrame frame) {
        VideoFrame.Buffer buffer = frame.getBuffer();
        synchronized (this) {
            if (sendingVideo) {
                bytesSent += (long) buffer.getWidth() * buffer.getHeight() * 3 / 2;
            }
        }
        frame.release();
    }

    @Override
    public synchronized TrafficReport getTrafficReport() {
        return new TrafficReport(bytesSent, bytesReceived);
    }
}
