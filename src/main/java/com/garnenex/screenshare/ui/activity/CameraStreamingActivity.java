/*
 * Hosts a camera-streaming session. The session states published by SessionManager reach
 * StreamingObserver, which passes each one to the view's state observer. StreamingObserver then
 * starts streaming, ends the session or closes the screen according to the state. The view's
 * pause, resume, flash and end controls are wired to CameraStreamingObservables only between
 * onResume and onPause, as is the connectivity receiver. A notification-tap event is tracked from
 * the launching intent, and the end-session extra opens a confirmation dialog. Destroying the
 * activity ends the session.
 */
package com.garnenex.screenshare.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garnenex.GarneNexApplication;
import com.garnenex.base.di.ApplicationComponent;
import com.garnenex.remotesession.manager.SessionManager;
import com.garnenex.remotesession.model.SessionState;
import com.garnenex.remotesession.presentation.observables.CameraStreamingObservables;
import com.garnenex.lean.EventsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.screenshare.ui.view.CameraStreamingView;
import com.garnenex.screenshare.ui.view.CameraStreamingViewImpl;
import support.analytics.tracking.helper.AnalyticsUtils;
import com.garnenex.core.network.util.NetworkUtils;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class CameraStreamingActivity extends AppCompatActivity {

    @Inject
    EventsTracker eventsTracker;

    private SessionManager sessionManager;
    private CameraStreamingView streamingView;
    private CameraStreamingObservables streamingObservables;
    private StreamingObserver streamingObserver;

    /**
     * Reports the current connectivity as a boolean to the view's connection observer on every
     * change, both on loss and on return, passing no Observable.
     */
    protected BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            streamingView.getConnectionObserver().update(null,
                    isNetworkConnected());
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Translucent status lets the streaming view draw under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        ((ApplicationComponent) GarneNexApplication.requireDependencies()).inject(this);

        // The view receives the injected eventsTracker, so injection has to happen before this
        // line.
        streamingView = new CameraStreamingViewImpl(this, eventsTracker);
        setContentView((View) streamingView);

        streamingObserver = new StreamingObserver();
        streamingObservables = new CameraStreamingObservables(this);
        sessionManager = new SessionManager(this);
        // Connects the state observable to the view, so the states that StreamingObserver relays
        // change what the view shows.
        streamingObservables.getStateObservable().addObserver(streamingView.getStateObserver());

        sessionManager.getObservable().addObserver(streamingObserver);

        handleIntent(getIntent());

        // The same check runs in onNewIntent, so the end dialog also opens when an already running
        // activity receives the extra.
        if (getIntent().getBooleanExtra("screen_share_end_session", false)) {
            streamingView.showEndSessionDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is removed before endSession, so StreamingObserver does not react to
        // anything published during teardown.
        sessionManager.getObservable().deleteObserver(streamingObserver);
        // deleteObservers removes every observer, including the view's state observer added in
        // onCreate.
        streamingObservables.getStateObservable().deleteObservers();
        sessionManager.endSession();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);

        if (intent.getBooleanExtra("screen_share_end_session", false)) {
            streamingView.showEndSessionDialog();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: the receiver is unregistered and all control observers are cleared, so
        // view controls do not reach the session while paused.
        unregisterReceiver(connectivityReceiver);
        streamingView.getPauseObservable().deleteObservers();
        streamingView.getResumeObservable().deleteObservers();
        streamingView.getFlashOnObservable().deleteObservers();
        streamingView.getFlashOffObservable().deleteObservers();
        streamingView.getEndObservable().deleteObservers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        streamingView.getPauseObservable().addObserver(streamingObservables.getPauseObserver());
        streamingView.getResumeObservable().addObserver(streamingObservables.getResumeObserver());
        streamingView.getFlashOnObservable().addObserver(streamingObservables.getFlashOnObserver());
        streamingView.getFlashOffObservable().addObserver(streamingObservables.getFlashOffObserver());
        streamingView.getEndObservable().addObserver(streamingObservables.getEndObserver());
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Publishing DISCONNECTED through the manager's observable lets StreamingObserver finish
        // the activity when the session dropped while it was in the background.
        if (!sessionManager.isConnected()) {
            sessionManager.getObservable().notifyObservers(SessionState.DISCONNECTED);
        }
    }

    /**
     * Called for both the first and any later launching intent, so every tap on the notification
     * is counted once, unless it asks to end the session.
     */
    private void handleIntent(Intent intent) {
        boolean isFromNotification = intent.getBooleanExtra("extra_is_from_notification", false);
        boolean isEndSession = intent.getBooleanExtra("screen_share_end_session", false);

        // To track event we, check for notification extra, and end session attribute
        if (isFromNotification && !isEndSession) {
            AnalyticsUtils.trackEvent(new Analytic.Builder(), Analytic.Event.MIVILIN_START_CAMERA_SHARE_NOTIFICATION_TAPPED, eventsTracker);
        }
    }

    private boolean isNetworkConnected() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    /**
     * Relays every session state to the view first and then acts on it: STARTED begins streaming
     * into the view's camera view, STOPPED ends the session, and DISCONNECTED closes the screen.
     */
    private class StreamingObserver implements Observer {
        @Override
        public void update(Observable observable, Object o) {
            if (o instanceof SessionState) {
                streamingObservables.getStateObservable().notifyObservers(o);
                if (o == SessionState.CAMERA_STREAMING_STARTED) {
                    sessionManager.startStreaming(streamingView.getCameraView());
                } else if (o == SessionState.CAMERA_STREAMING_STOPPED) {
                    sessionManager.endSession();
                } else if (o == SessionState.DISCONNECTED) {
                    finish();
                }
            }
        }
    }
}
