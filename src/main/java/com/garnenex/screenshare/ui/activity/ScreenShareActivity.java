/*
 * Hosts a device screen-sharing session. It is wired like the camera screen: SessionManager states
 * go through ShareObserver to the view's state observer, and the view's pause, resume and end
 * controls plus the connectivity receiver are attached only while resumed. Back and the up arrow
 * close the share through ScreenShareController before finishing. A launching intent either
 * records a notification tap or, when it carries the end-session extra, opens the end dialog and
 * records a session-ended event. Unlike the camera screen, destroying this activity does not end
 * the session.
 */
package com.garnenex.screenshare.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garnenex.GarneNexApplication;
import com.garnenex.services.screenshare.controller.ScreenShareController;
import com.garnenex.base.di.ApplicationComponent;
import com.garnenex.remotesession.manager.SessionManager;
import com.garnenex.remotesession.model.Session;
import com.garnenex.remotesession.model.SessionState;
import com.garnenex.remotesession.presentation.observables.ScreenShareObservables;
import com.garnenex.lean.EventsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.screenshare.ui.view.ScreenShareView;
import com.garnenex.screenshare.ui.view.ScreenShareViewImpl;
import support.analytics.tracking.helper.AnalyticsUtils;
import com.garnenex.core.network.util.NetworkUtils;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class ScreenShareActivity extends AppCompatActivity {

    @Inject
    EventsTracker eventsTracker;

    private SessionManager sessionManager;
    private ScreenShareObservables screenShareObservables;
    private ScreenShareView screenShareView;
    private ShareObserver shareObserver;

    /**
     * Sends the current connectivity to the view's network-error observer on every change, with no
     * Observable argument.
     */
    protected BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            screenShareView.getNetworkErrorObserver().update(null,
                    isNetworkConnected());
        }
    };

    @Override
    public void onBackPressed() {
        // Closing the controller before finishing stops the share itself instead of only hiding
        // this screen.
        ScreenShareController.getInstance(this).close();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ApplicationComponent) GarneNexApplication.requireDependencies()).inject(this);

        screenShareView = new ScreenShareViewImpl(this, eventsTracker);
        setContentView((View) screenShareView);

        // The up arrow is shown only when the theme provides an action bar; onOptionsItemSelected
        // routes it to onBackPressed.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sessionManager = new SessionManager(this);
        // The observables take the same manager, so control events from the view act on the
        // session this screen observes.
        screenShareObservables = new ScreenShareObservables(sessionManager);
        shareObserver = new ShareObserver();
        screenShareObservables.getStateObservable().addObserver(screenShareView.getStateObserver());
        sessionManager.getObservable().addObserver(shareObserver);

        // Notification tracking runs before the end check, and an intent with the end-session
        // extra records a session-ended event instead of a tap.
        handleNotificationIntent(getIntent());
        handleEndSession(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only observers are detached here; the session itself is left to ScreenShareController or
        // the end dialog.
        sessionManager.getObservable().deleteObserver(shareObserver);
        screenShareObservables.getStateObservable().deleteObservers();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNotificationIntent(intent);
        handleEndSession(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves exactly like Back, closing the share before finishing.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors onResume: the receiver and the three control observables are released so the
        // paused screen cannot drive the session.
        unregisterReceiver(connectivityReceiver);
        screenShareView.getPauseObservable().deleteObservers();
        screenShareView.getResumeObservable().deleteObservers();
        screenShareView.getEndObservable().deleteObservers();
    }

    @Override
    public void onResume() {
        super.onResume();

        screenShareView.getPauseObservable().addObserver(screenShareObservables.getPauseObserver());
        screenShareView.getResumeObservable().addObserver(screenShareObservables.getResumeObserver());
        screenShareView.getEndObservable().addObserver(screenShareObservables.getEndObserver());
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    /**
     * Example: an intent carrying screen_share_end_session as true shows the end dialog and tracks
     * SESSION_ENDED with WHICH set to the device screen-sharing type name and FROM set to
     * Notification.
     */
    private void handleEndSession(Intent intent) {
        if (intent.getBooleanExtra("screen_share_end_session", false)) {
            screenShareView.showEndDialog();
            eventsTracker.track(new Analytic.Builder()
                    .withEvent(Analytic.Event.MIVILIN_SESSION_ENDED)
                    .withProperty(Analytic.Property.CHANNEL, "Chat")
                    .withProperty(Analytic.Property.FROM, "Notification")
                    .withProperty(Analytic.Property.WHICH, Session.SessionType.DEVICE_SCREEN_SHARING.getName())
                    .withProperty(Analytic.Property.WHO, "User")
                    .build());
        }
    }

    /**
     * Counts a tap only when the intent came from the notification and does not also request
     * ending the session.
     */
    private void handleNotificationIntent(Intent intent) {
        boolean isFromNotification = intent.getBooleanExtra("extra_is_from_notification", false);
        boolean isEndSession = intent.getBooleanExtra("screen_share_end_session", false);

        // To track event we, check for notification extra, and end session attribute
        if (isFromNotification && !isEndSession) {
            AnalyticsUtils.trackEvent(new Analytic.Builder(), Analytic.Event.MIVILIN_START_SCREEN_SHARE_NOTIFICATION_TAPPED, eventsTracker);
        }
    }

    private boolean isNetworkConnected() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    /**
     * Relays each session state to the view, and closes the screen on DISCONNECTED; unlike the
     * camera screen, it does not start or end anything itself.
     */
    private class ShareObserver implements Observer {
        @Override
        public void update(Observable observable, Object o) {
            if (o instanceof SessionState) {
                screenShareObservables.getStateObservable().notifyObservers(o);
                if (o == SessionState.DISCONNECTED) {
                    finish();
                }
            }
        }
    }

}
