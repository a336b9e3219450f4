package com.garnenex.services.screenshare.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.garnenex.remote.config.ConfigProvider;
import com.garnenex.remote.model.Session;
import com.garnenex.remote.model.SessionState;
import com.garnenex.remotesession.manager.StateObservable;
import com.garnenex.screenshare.service.ScreenShareService;
import com.garnenex.screenshare.ui.activity.CameraStreamingActivity;
import com.garnenex.screenshare.ui.activity.ScreenShareDisconnectedActivity;
import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.api.event.StartForegroundServiceEvent;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.ext.AppScreenStreamingExtension;
import com.mivilin.rescuesdk.api.ext.CameraStreamView;
import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension;
import com.mivilin.rescuesdk.api.ext.DeviceScreenStreamingExtension;
import com.mivilin.rescuesdk.api.session.SessionFactory;
import com.mivilin.rescuesdk.api.session.event.ConnectedEvent;
import com.mivilin.rescuesdk.api.session.event.ConnectionErrorEvent;
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent;
import com.mivilin.rescuesdk.api.session.event.DisconnectingEvent;
import com.mivilin.rescuesdk.api.session.event.ReconnectingEvent;
import com.mivilin.rescuesdk.api.session.event.ReconnectingFailedEvent;
import com.mivilin.rescuesdk.api.session.event.SessionHoldEvent;
import com.mivilin.rescuesdk.api.session.event.SessionTransferEvent;
import com.mivilin.rescuesdk.api.session.event.TechConsoleClosedEvent;
import com.mivilin.rescuesdk.api.session.event.TechConsoleConnectionLostEvent;
import com.mivilin.rescuesdk.api.session.event.WaitingForTechnicianEvent;
import com.mivilin.rescuesdk.api.streaming.StreamingClient;
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraUnableToStartEvent;
import com.mivilin.rescuesdk.api.streaming.event.StreamingEvent;
import com.mivilin.rescuesdk.api.streaming.event.StreamingPausedEvent;
import com.mivilin.rescuesdk.api.streaming.event.StreamingResumedEvent;
import com.mivilin.rescuesdk.api.streaming.event.StreamingStoppedEvent;

import static com.garnenex.remotesession.model.SessionState.CAMERA_STREAMING_STARTED;
import static com.garnenex.remotesession.model.SessionState.CAMERA_STREAMING_STOPPED;
import static com.garnenex.remotesession.model.SessionState.DISCONNECT_LOCAL;
import static com.garnenex.remotesession.model.SessionState.DISCONNECT_REMOTE;
import static com.garnenex.remotesession.model.SessionState.FRAME_GRABBING_FLASH_OFF;
import static com.garnenex.remotesession.model.SessionState.FRAME_GRABBING_FLASH_ON;
import static com.garnenex.remotesession.model.SessionState.INITIALIZED;
import static com.garnenex.remotesession.model.SessionState.PAUSED_BY_USER;
import static com.garnenex.remotesession.model.SessionState.RUNNING;
import static com.garnenex.remotesession.model.SessionState.SCREEN_SHARING_STARTED;
import static com.garnenex.remotesession.model.SessionState.WAITING_FOR_ACCEPT_AGENT;

/**
 * The legacy screen share's one session, on the remote-support SDK. The deep-link screen starts it
 * through remote.session.SessionManager and follows it in remote.model.SessionState; the controls,
 * the camera screen and the foreground service drive and follow it through
 * remotesession.manager.SessionManager in remotesession.model.SessionState. It starts the
 * foreground service and the camera screen once a technician has joined, and shows the
 * "session disconnected" dialog when the session ends without the user ending it.
 */
public class ScreenShareController {

    private static ScreenShareController instance;

    private final Context context;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final StateObservable linkStates = new StateObservable(true);
    private final StateObservable sessionStates = new StateObservable(true);

    private com.mivilin.rescuesdk.api.session.Session session;
    private Session.SessionType type;
    private StreamingClient streamingClient;
    private CameraStreamView cameraView;
    private boolean connected;
    private boolean endedByUser;
    private boolean pausedByUser;

    private ScreenShareController(Context context) {
        this.context = context;
    }

    /** One for the application (a new application, as each test makes, gets its own). */
    public static synchronized ScreenShareController getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ScreenShareController(context.getApplicationContext());
        }
        return instance;
    }

    /** States for the deep-link screen (remote.model.SessionState). */
    public StateObservable getLinkStates() {
        return linkStates;
    }

    /** States for the controls, the camera screen and the service (remotesession.model.SessionState). */
    public StateObservable getSessionStates() {
        return sessionStates;
    }

    /** Connects with the request's PIN, using the SDK extension of its type. */
    public void start(Session request) {
        if (session != null) {
            session.removeEventListener(this);
            session.disconnect();
        }
        type = request.type;
        connected = false;
        endedByUser = false;
        pausedByUser = false;
        streamingClient = null;
        linkStates.forget();
        sessionStates.forget();
        publish(SessionState.CONNECTING, INITIALIZED);
        ConfigProvider config = ConfigProvider.getInstance(context);
        SessionFactory factory = SessionFactory.newInstance();
        factory.useExtension(isCamera() ? CameraStreamingExtension.class
                : type == Session.SessionType.APP_SCREEN_SHARING ? AppScreenStreamingExtension.class
                : DeviceScreenStreamingExtension.class);
        factory.create(context, config.getApiKey(), created -> {
            session = created;
            created.addEventListener(this);
            created.connect(request.pin, config.getTermsAndConditionsUrl());
        });
    }

    public void endSession() {
        endedByUser = true;
        if (session != null) {
            session.disconnect();
        }
    }

    public boolean isConnected() {
        return session != null && connected;
    }

    public void pause() {
        pausedByUser = true;
        if (isCamera()) {
            CameraStreamingExtension camera = camera();
            if (camera != null) {
                camera.stopRendering();
            }
        } else if (streamingClient != null) {
            streamingClient.pause();
        }
        publish(SessionState.PAUSED, PAUSED_BY_USER);
    }

    public void resume() {
        pausedByUser = false;
        if (isCamera()) {
            startStreaming(cameraView);
            return;
        }
        if (streamingClient != null) {
            streamingClient.resume();
        }
        publish(SessionState.RESUMED, com.garnenex.remotesession.model.SessionState.RESUMED);
    }

    /** Shows the camera's picture in the view and streams it to the technician. */
    public void startStreaming(CameraStreamView view) {
        CameraStreamingExtension camera = camera();
        cameraView = view;
        if (camera != null && view != null) {
            camera.startRendering(view);
            publish(SessionState.STREAMING, RUNNING);
        }
    }

    public void setFlash(boolean on) {
        CameraStreamingExtension camera = camera();
        if (camera != null) {
            if (on) {
                camera.flashOn();
            } else {
                camera.flashOff();
            }
            publish(null, on ? FRAME_GRABBING_FLASH_ON : FRAME_GRABBING_FLASH_OFF);
        }
    }

    /** The deep-link screen saw the session end: the user is told that it was disconnected. */
    public void onSessionEnded() {
        if (session != null) {
            release();
            Intent dialog = new Intent(context, ScreenShareDisconnectedActivity.class);
            context.startActivity(dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The deep-link screen saw the session cancelled: it is let go without a word. */
    public void onSessionCancelled() {
        release();
    }

    /** The controls were closed: a session that is over is let go; a running one goes on. */
    public void close() {
        if (!isConnected()) {
            release();
        }
    }

    private void release() {
        if (session != null) {
            session.removeEventListener(this);
            session = null;
        }
        connected = false;
        streamingClient = null;
        cameraView = null;
    }

    private boolean isCamera() {
        return type == Session.SessionType.CAMERA_STREAMING;
    }

    private CameraStreamingExtension camera() {
        return session == null ? null : session.getExtension(CameraStreamingExtension.class);
    }

    /** The SDK's events arrive on its threads; the screens hear of them on the main thread. */
    @Subscribe
    public void onEvent(final Event event) {
        mainThread.post(() -> handle(event));
    }

    private void handle(Event event) {
        com.garnenex.remotesession.model.SessionState state = null;
        SessionState link = null;
        if (event instanceof WaitingForTechnicianEvent) {
            link = SessionState.WAITING_FOR_TECHNICIAN;
            state = WAITING_FOR_ACCEPT_AGENT;
        } else if (event instanceof ConnectedEvent) {
            connected = true;
            publish(SessionState.CONNECTED, com.garnenex.remotesession.model.SessionState.CONNECTED);
            // The controls show a screen share as CONNECTED; the camera screen starts the camera
            // on CAMERA_STREAMING_STARTED. The service learns the type from its start state.
            state = isCamera() ? CAMERA_STREAMING_STARTED : null;
            Intent service = new Intent(context, ScreenShareService.class)
                    .putExtra("extra_session_status", isCamera() ? CAMERA_STREAMING_STARTED : SCREEN_SHARING_STARTED);
            ContextCompat.startForegroundService(context, service);
            if (isCamera()) {
                context.startActivity(new Intent(context, CameraStreamingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if (event instanceof StartForegroundServiceEvent) {
            // The service went into the foreground once the technician joined: the SDK goes on to
            // ask for the screen capture.
            ((StartForegroundServiceEvent) event).getCallback().onStarted();
        } else if (event instanceof StreamingPausedEvent) {
            if (!pausedByUser) {
                link = SessionState.PAUSED;
                state = com.garnenex.remotesession.model.SessionState.PAUSED;
            }
        } else if (event instanceof StreamingResumedEvent) {
            link = SessionState.RESUMED;
            state = com.garnenex.remotesession.model.SessionState.RESUMED;
        } else if (event instanceof StreamingStoppedEvent) {
            streamingClient = null;
            link = SessionState.STOPPED;
            state = isCamera() ? CAMERA_STREAMING_STOPPED : com.garnenex.remotesession.model.SessionState.ENDED;
        } else if (event instanceof StreamingEvent) {
            streamingClient = ((StreamingEvent) event).getStreamingClient();
            link = SessionState.STREAMING;
            state = isCamera() ? RUNNING : com.garnenex.remotesession.model.SessionState.RESUMED;
        } else if (event instanceof CameraUnableToStartEvent) {
            state = CAMERA_STREAMING_STOPPED;
        } else if (event instanceof ConnectionErrorEvent) {
            link = SessionState.NETWORK_ERROR;
            state = com.garnenex.remotesession.model.SessionState.NETWORK_ERROR;
        } else if (event instanceof SessionHoldEvent) {
            link = SessionState.ON_HOLD;
        } else if (event instanceof SessionTransferEvent) {
            link = SessionState.TRANSFERRED;
        } else if (event instanceof TechConsoleClosedEvent) {
            link = SessionState.TECH_CONSOLE_CLOSED;
        } else if (event instanceof TechConsoleConnectionLostEvent) {
            link = SessionState.TECH_CONSOLE_CONNECTION_LOST;
        } else if (event instanceof ReconnectingEvent) {
            link = SessionState.RECONNECTING;
        } else if (event instanceof ReconnectingFailedEvent) {
            link = SessionState.RECONNECTING_FAILED;
        } else if (event instanceof DisconnectingEvent) {
            link = SessionState.DISCONNECTING;
            state = !isCamera() ? com.garnenex.remotesession.model.SessionState.DISCONNECTING
                    : endedByUser ? DISCONNECT_LOCAL : DISCONNECT_REMOTE;
        } else if (event instanceof DisconnectedEvent) {
            boolean endedByTechnician = connected && !endedByUser;
            link = endedByTechnician ? SessionState.ENDED : connected ? SessionState.DISCONNECTED : SessionState.CANCELLED;
            publish(link, com.garnenex.remotesession.model.SessionState.DISCONNECTED);
            linkStates.forget();
            sessionStates.forget();
            connected = false;
            if (endedByTechnician) {
                onSessionEnded();
            } else {
                release();
            }
            return;
        }
        publish(link, state);
    }

    private void publish(SessionState link, com.garnenex.remotesession.model.SessionState state) {
        if (link != null) {
            linkStates.notifyObservers(link);
        }
        if (state != null) {
            sessionStates.notifyObservers(state);
        }
    }
}
