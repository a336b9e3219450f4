package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.mediaclientlibjava.IEndpointMessageListener;
import com.mivilin.mediaclientlibjava.IVideoFrameSink;
import com.mivilin.mediaclientlibjava.MediaClientLib;
import com.mivilin.mediaclientlibjava.MediaSession;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.streaming.StreamingClient;
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraStreamingStartedEvent;
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraUnableToStartEvent;
import com.mivilin.rescuesdk.api.streaming.event.StreamingPausedEvent;
import com.mivilin.rescuesdk.api.streaming.event.StreamingResumedEvent;
import com.mivilin.rescuesdk.api.streaming.event.StreamingStoppedEvent;
import com.mivilin.rescuesdk.internal.streaming.rconchat.medialib.Defaults;
import com.mivilin.rescuesdk.internal.streaming.rconchat.medialib.log.LoggerMediaSessionListener;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import belsaTro.Payload;
import belsaTro.VideoStreamPaused;
import belsaTro.VideoStreamResumed;

/**
 * The camera's media session: it opens the camera through the media library at the size the VGA
 * selector picks, shows its frames on the local sink, signals over the network and counts the
 * traffic; once connected it sends the frames to the technician, as the streaming client that the
 * app pauses, resumes and stops. The signalling that arrives from the remote endpoint goes on to
 * the network.
 */
public class MediaSessionMediatorImpl extends LoggerMediaSessionListener implements StreamingClient {

    private final MediaSessionNetwork network;
    private final EventDispatcher dispatcher;
    private final MediaClientLibFactory libraryFactory;
    private MediaClientLib library;
    private MediaSession session;
    private MediaSessionTrafficCounter trafficCounter;

    public MediaSessionMediatorImpl(MediaSessionNetwork network, EventDispatcher dispatcher,
                                    MediaClientLibFactory libraryFactory) {
        super(InternalLoggerFactory.getLogger(MediaSessionMediatorImpl.class));
        this.network = network;
        this.dispatcher = dispatcher;
        this.libraryFactory = libraryFactory;
    }

    public IEndpointMessageListener getEndpointMessageListener() {
        return new EndpointMessageAdapter(this);
    }

    public static void onEndpointMessage(MediaSessionMediatorImpl mediator, String endpoint, String message) {
        mediator.network.receive(message);
    }

    /** Does nothing while the camera is streamed. */
    public synchronized void start(String cameraId, IVideoFrameSink localSink) {
        if (session != null) {
            return;
        }
        library = libraryFactory.create();
        Resolution size = new VgaResolutionSelector().select(library.getCaptureFormats(cameraId));
        if (size == null) {
            library.release();
            dispatcher.dispatch(new CameraUnableToStartEvent());
            return;
        }
        session = library.createMSMMediaSession(network, Defaults.createSessionFeatures(), Defaults.createAudioOptions(), "camera");
        trafficCounter = new MediaSessionTrafficCounter(session);
        session.setMediaSessionListener(this);
        session.setLocalVideoSink(localSink);
        session.startCameraCapture(cameraId, (int) size.getWidth(), (int) size.getHeight());
        session.connect();
    }

    @Override
    public void OnConnected() {
        super.OnConnected();
        session.startLocalStreamSending(false, true);
        dispatcher.dispatch(new CameraStreamingStartedEvent(this));
    }

    @Override
    public synchronized void pause() {
        if (session != null) {
            session.stopLocalStreamSending(false, true);
            dispatcher.dispatch(Payload.asPayload(new VideoStreamPaused.Builder()));
            dispatcher.dispatch(new StreamingPausedEvent(this));
        }
    }

    @Override
    public synchronized void resume() {
        if (session != null) {
            session.startLocalStreamSending(false, true);
            dispatcher.dispatch(Payload.asPayload(new VideoStreamResumed.Builder()));
            dispatcher.dispatch(new StreamingResumedEvent(this));
        }
    }

    /** The camera is closed and the session's traffic read one last time. */
    @Override
    public synchronized void stop() {
        if (session != null) {
            session.stopCameraCapture();
            trafficCounter.snapshot();
            logger.debug("Camera streaming stopped, traffic: {} bytes sent, {} received",
                    trafficCounter.getStats().getBytesSent(), trafficCounter.getStats().getBytesReceived());
            session.release();
            library.release();
            session = null;
            dispatcher.dispatch(new StreamingStoppedEvent(this));
        }
    }
}
