/* Stand-in for the proprietary native media client library (com.mivilin.mediaclientlibjava, WebRTC based): called members only. */
package com.mivilin.mediaclientlibjava;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;

import org.webrtc_lmi.NV21Buffer;
import org.webrtc_lmi.VideoFrame;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A media session: connecting sends an offer through the network and the peer's "answer" message
 * connects it. While video sending is on, the capture listener holds a sink that counts the bytes
 * of the frames it is given (NV21, 12 bits a pixel); received signalling is counted as received.
 * The camera capture opens the camera and, while it is open, takes 10 frames a second at the asked
 * size to the local sink and, while video is sent, to the peer; the stand-in has no image sensor,
 * so the frames are black.
 */
class MediaSessionImpl implements MediaSession, NetworkListener, IVideoFrameSink {

    private final Network network;
    private final String name;
    private final Context context;
    private IVideoFrameSink localSink;
    private CameraDevice camera;
    private ScheduledExecutorService capture;
    private IMediaSessionListener listener;
    private IVideoCaptureListener captureListener;
    private boolean connected;
    private boolean sendingVideo;
    private long bytesSent;
    private long bytesReceived;

    MediaSessionImpl(Network network, String name, Context context) {
        this.network = network;
        this.name = name;
        this.context = context;
    }

    @Override
    public synchronized void setLocalVideoSink(IVideoFrameSink sink) {
        this.localSink = sink;
    }

    @Override
    public void startCameraCapture(String cameraId, int width, int height) {
        try {
            context.getSystemService(CameraManager.class).openCamera(cameraId, Runnable::run, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice device) {
                    synchronized (MediaSessionImpl.this) {
                        camera = device;
                        capture = Executors.newSingleThreadScheduledExecutor();
                        capture.scheduleAtFixedRate(() -> captureFrame(width, height), 0, 100, TimeUnit.MILLISECONDS);
                    }
                }

                @Override
                public void onDisconnected(CameraDevice device) {
                    stopCameraCapture();
                }

                @Override
                public void onError(CameraDevice device, int error) {
                    stopCameraCapture();
                }
            });
        } catch (CameraAccessException | SecurityException e) {
            IMediaSessionListener current;
            synchronized (this) {
                current = listener;
            }
            if (current != null) {
                current.OnSessionError(ErrorCode.INTERNAL_ERROR, e.toString());
            }
        }
    }

    private void captureFrame(int width, int height) {
        byte[] black = new byte[width * height * 3 / 2];
        Arrays.fill(black, width * height, black.length, (byte) 128);
        VideoFrame frame = new VideoFrame(new NV21Buffer(black, width, height, null), 0, System.nanoTime());
        IVideoFrameSink local;
        synchronized (this) {
            local = localSink;
        }
        if (local != null) {
            local.OnFrame(frame);
        }
        OnFrame(frame);
    }

    @Override
    public synchronized void stopCameraCapture() {
        if (capture != null) {
            capture.shutdownNow();
            camera.close();
            capture = null;
            camera = null;
        }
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
