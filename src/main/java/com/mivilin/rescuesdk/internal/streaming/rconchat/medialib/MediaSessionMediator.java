/*
 * Bridges a media-library session and the SDK event bus while feeding the session screen captures.
 * startStreaming2 creates and connects a session that uses this object as its network, listener
 * and capture listener, then starts the Streamer; local sending begins once the session reports it
 * is connected. Outgoing media messages are dispatched as MediaMessageToBackend, and incoming
 * MediaMessageFromBackendEvent ones go to the library's NetworkListener. Session errors become
 * RcOnChatEndedByError events.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat.medialib;

import android.content.Context;

import com.mivilin.mediaclientlibjava.ErrorCode;
import com.mivilin.mediaclientlibjava.IVideoCaptureListener;
import com.mivilin.mediaclientlibjava.IVideoFrameSink;
import com.mivilin.mediaclientlibjava.MediaClientLib;
import com.mivilin.mediaclientlibjava.MediaSession;
import com.mivilin.mediaclientlibjava.Network;
import com.mivilin.mediaclientlibjava.NetworkListener;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.MediaMessageFromBackendEvent;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.RcOnChatEndedByError;
import com.mivilin.rescuesdk.internal.chat.rconchat.message.MediaMessageToBackend;
import com.mivilin.rescuesdk.internal.streaming.ScreenshotProvider;
import com.mivilin.rescuesdk.internal.streaming.rconchat.medialib.log.LoggerMediaClientLibListener;
import com.mivilin.rescuesdk.internal.streaming.rconchat.medialib.log.LoggerMediaLibLogListener;
import com.mivilin.rescuesdk.internal.streaming.rconchat.medialib.log.LoggerMediaSessionListener;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

public class MediaSessionMediator
        extends LoggerMediaSessionListener
        implements Network, IVideoCaptureListener {

    /**
     * Null until startStreaming2 and again after stopStreaming2; the start and stop sending
     * helpers do nothing while it is null.
     */
    private MediaSession        session;
    private NetworkListener     networkListener;
    /**
     * Most recent incoming media message, kept so that a NetworkListener set later still receives
     * it; only one is kept, so each new message replaces the previous one.
     */
    private MediaMessageFromBackendEvent    lastMediaMessageEvent;
    /**
     * Tracks event-bus membership so startStreaming2 re-adds this object only after stopStreaming2
     * removed it, never twice.
     */
    private boolean registered;
    private final Context context;
    private final EventDispatcher eventDispatcher;
    private final Streamer streamer;

    public MediaSessionMediator(
            EventDispatcher eventDispatcher,
            ScreenshotProvider screenshotProvider,
            Context context) {
        super(InternalLoggerFactory.getLogger(MediaSessionMediator.class));
        this.eventDispatcher = eventDispatcher;
        this.context = context;
        this.streamer = new Streamer(screenshotProvider);

        eventDispatcher.add(this);
        registered = true;
    }

    @Override
    public void OnConnected() {
        super.OnConnected();

        // Local sending starts only after the session reports it is connected, not directly after
        // connect().
        session.startLocalStreamSending(false, true);
    }

    @Override
    public void OnSessionError(ErrorCode errorCode, String s) {
        super.OnSessionError(errorCode, s);

        eventDispatcher.dispatch(new RcOnChatEndedByError("MediaSessionMediator::OnSessionError(): errorCode = [" + errorCode + "], s = [" + s + "]"));
    }

    public void stopLocalSending() {
        if (session != null) {
            session.stopLocalStreamSending(false, true);
        }
    }

    public void startLocalSending() {
        if (session != null) {
            session.startLocalStreamSending(false, true);
        }
    }

    public void startStreaming2() {
        logger.debug("startStreaming() called");

        if (!registered) {
            eventDispatcher.add(this);
            registered = true;
        }

        // Listeners on the shared library are replaced each time streaming starts; the library
        // itself outlives stopStreaming2, which does not release it.
        MediaClientLib library = MediaClientLibSingleton.getLibrary(context);
        library.setMediaClientLibListener(new LoggerMediaClientLibListener());
        library.setLoggerListener(new LoggerMediaLibLogListener());

        session = library.createMSMMediaSession(this, Defaults.createSessionFeatures(), Defaults.createAudioOptions(), "MediaSessionMediator");
        session.setMediaSessionListener(this);
        session.setVideoCaptureListener(this);
        session.connect();

        // Capture begins at once, but Streamer skips every tick until onVideoFrameSinkChange
        // supplies a sink.
        streamer.startCapture();
    }

    public void stopStreaming2() {
        logger.debug("stopStreaming() called");

        // When no session was ever started, nothing happens, and the event-bus registration stays
        // in place.
        if (session != null) {
            // Capture stops first, so no frame reaches the sink while the session is being
            // released.
            streamer.stopCapture();

            session.setVideoCaptureListener(null);
            session.stopLocalStreamSending(false, true);
            session.release();
            session = null;

            eventDispatcher.remove(this);
            registered = false;
            // Cleared so that a later session's NetworkListener is not replayed a message from
            // this one.
            lastMediaMessageEvent = null;
        }
    }

    @Subscribe
    public void onMediaMessageFromBackendEvent(MediaMessageFromBackendEvent mediaOfferEvent) {
        logger.debug("MediaSessionMediator.onMediaOfferEvent " + mediaOfferEvent.getMessage());

        // Cached before forwarding, so setNetworkListener can replay it if no listener is set yet.
        lastMediaMessageEvent = mediaOfferEvent;

        if (networkListener != null) {
            networkListener.onMediaMessage(mediaOfferEvent.getMessage());
        }
    }

    @Override
    public void onVideoFrameSinkChange(IVideoFrameSink iVideoFrameSink) {
        logger.debug("onVideoFrameSinkChange() called with: sink = [" + iVideoFrameSink + "]");

        streamer.setSink(iVideoFrameSink);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Network implementation
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void sendMediaMessage(String message) {
        logger.debug("sendMediaMessage() called with: s = [" + message + "]");

        eventDispatcher.dispatch(new MediaMessageToBackend(message));
    }

    @Override
    public void setNetworkListener(NetworkListener networkListener) {
        logger.debug("setNetworkListener() called with: networkListener = [" + networkListener + "]");

        this.networkListener = networkListener;

        // Replays the cached message to a newly set listener; a null listener just clears the
        // field.
        if (lastMediaMessageEvent != null && networkListener != null) {
            networkListener.onMediaMessage(lastMediaMessageEvent.getMessage());
        }
    }
}
