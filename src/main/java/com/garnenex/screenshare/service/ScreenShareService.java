/*
 * Runs a started service that keeps a screen-share or camera-stream session visible as a
 * foreground notification. Each start reads a session state from the intent and picks the share
 * type from it. It then builds the notifier and notification factory and registers receivers for
 * connectivity and for the notification's pause and resume actions. It also subscribes to the
 * SessionManager's observable. States from that observable, or a loss of network, go through
 * handleSessionState, which either refreshes the notification or stops the service. onDestroy
 * undoes the registrations and relies on the fields that onStartCommand set.
 */
package com.garnenex.screenshare.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garnenex.GarneNexApplication;
import com.garnenex.common.notification.NotificationFactory;
import com.garnenex.base.di.ApplicationComponent;
import com.garnenex.remotesession.manager.SessionManager;
import com.garnenex.remotesession.model.Session;
import com.garnenex.remotesession.model.SessionState;
import com.garnenex.remotesession.notification.ForegroundNotifier;
import com.garnenex.lean.EventsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.core.network.util.NetworkUtils;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class ScreenShareService extends Service {

    @Inject
    EventsTracker eventsTracker;

    /**
     * State taken from the last start intent; it stays null if the intent carried none and is
     * handed to ForegroundNotifier.
     */
    private SessionState sessionStatus;
    /**
     * Kept across starts, so the default branch in onStartCommand can keep the type chosen by an
     * earlier start.
     */
    private Session.SessionType shareType;
    private SessionManager sessionManager;
    private SessionObserver sessionObserver;
    private ForegroundNotifier foregroundNotifier;
    private NotificationFactory notificationFactory;

    /**
     * Handles the notification's pause and resume actions; broadcasts with a null action, or
     * arriving before onStartCommand has created sessionManager, are ignored.
     */
    private BroadcastReceiver notificationActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && sessionManager != null) {
                Analytic.Builder event = new Analytic.Builder();

                // The intent filter built by setupNotificationActionIntentFilter admits only this
                // action and the resume action, so one of the two branches normally runs.
                if (intent.getAction().equals("screen_share_notification_action_pause")) {

                    event.withEvent(Analytic.Event.MIVILIN_SESSION_PAUSED)
                            .withProperty(Analytic.Property.CHANNEL, "Chat")
                            .withProperty(Analytic.Property.FROM, "Notification")
                            .withProperty(Analytic.Property.WHICH, "Screen share")
                            .withProperty(Analytic.Property.WHO, "User");

                    sessionManager.pause();

                } else if (intent.getAction().equals("screen_share_notification_action_resume")) {
                    event.withEvent(Analytic.Event.MIVILIN_SESSION_RESUMED)
                            .withProperty(Analytic.Property.CHANNEL, "Chat")
                            .withProperty(Analytic.Property.FROM, "Notification")
                            .withProperty(Analytic.Property.WHICH, "Screen share")
                            .withProperty(Analytic.Property.WHO, "User");
                    sessionManager.resume();
                }

                // Both branches share this single tracking call, so the event is recorded after
                // the manager has been paused or resumed.
                eventsTracker.track(event.build());
            }
        }
    };

    /**
     * Reacts only to losing the network; when the network comes back, nothing happens here.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // Whether NETWORK_ERROR changes anything depends on its ordinal matching one of
                // the cases in handleSessionState.
                handleSessionState(SessionState.NETWORK_ERROR);
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        // Injection must come first so that eventsTracker is set before the notification receiver
        // can track anything.
        super.onCreate();
        ((ApplicationComponent) GarneNexApplication.requireDependencies()).inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the foreground notification by the same id that startForeground used.
        notificationFactory.cancel(foregroundNotifier.getId());
        unregisterReceiver(connectivityReceiver);
        unregisterReceiver(notificationActionReceiver);
        sessionManager.getObservable().deleteObserver(sessionObserver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("extra_session_status")) {
            // The extra can hold null even when the key is present, which the following check
            // handles.
            sessionStatus = (SessionState) intent.getExtras().get("extra_session_status");
            if (sessionStatus == null) {
                shareType = Session.SessionType.DEVICE_SCREEN_SHARING;
            } else {
                // Share type is picked by the position of the state within SessionState
                switch (sessionStatus.ordinal()) {
                    // Example: a state with ordinal 4 selects device screen sharing, while one
                    // with ordinal 8 falls to the camera streaming group below.
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        shareType = Session.SessionType.DEVICE_SCREEN_SHARING;
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        shareType = Session.SessionType.CAMERA_STREAMING;
                        break;
                    default:
                        // Any other ordinal keeps the share type from a previous start, and falls
                        // back to screen sharing on the first start.
                        if (shareType == null) shareType = Session.SessionType.DEVICE_SCREEN_SHARING;
                        break;
                }
            }
        }

        // These collaborators are created anew on every start command, after the share type and
        // state have been settled.
        sessionObserver = new SessionObserver();
        sessionManager = new SessionManager(this);
        foregroundNotifier = new ForegroundNotifier(this, shareType, sessionStatus);
        notificationFactory = new NotificationFactory(this);

        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // RECEIVER_NOT_EXPORTED stops other apps from sending the pause and resume actions to this
        // receiver.
        ContextCompat.registerReceiver(this, notificationActionReceiver, setupNotificationActionIntentFilter(),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        sessionManager.getObservable().addObserver(sessionObserver);

        // Promotes the service to the foreground using the notification built from the current
        // share type and state.
        startForeground(foregroundNotifier.getId(), notificationFactory.createNotification(foregroundNotifier));

        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    private IntentFilter setupNotificationActionIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("screen_share_notification_action_pause");
        filter.addAction("screen_share_notification_action_resume");
        return filter;
    }

    /**
     * Ordinal 16 stops the service, which leads to onDestroy cleanup, and the listed ordinals
     * redraw the notification for the new state. Example: ordinal 17 updates the notifier and
     * reposts the notification, while ordinal 4 is ignored.
     */
    private void handleSessionState(SessionState state) {
        // States are matched by their position within SessionState
        switch (state.ordinal()) {
            case 16:
                stopSelf();
                return;
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 17:
                foregroundNotifier.updateState(state);
                notificationFactory.updateNotification(foregroundNotifier);
                break;
        }
    }

    /**
     * Forwards SessionState payloads from the SessionManager's observable to handleSessionState;
     * any other payload is ignored.
     */
    private class SessionObserver implements Observer {

        @Override
        public void update(Observable observable, Object o) {
            if (o instanceof SessionState) handleSessionState((SessionState) o);
        }
    }
}
