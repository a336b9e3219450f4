/*
 * Turns a screen-share deep link that carries a "pin" and a "type" extra into a running remote
 * session, and shows the session's state on screen. onCreate builds the pending session from the
 * extras and opens the terms activity. Its result, and for camera streaming a camera-permission
 * activity's result, arrive in onActivityResult, which calls startSession. SessionManager then
 * reports states through an Observable that the activity listens to only while resumed. showState
 * switches between four layouts, tracks analytics and finishes on terminal states, while the
 * parent's connectivity callback shows a network error and retries a start that was skipped
 * offline.
 */
package com.garnenex.screenshare.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.garnenex.GarneNexApplication;
import com.garnenex.base.di.ApplicationComponent;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garnenex.core.network.util.NetworkUtils;
import com.garnenex.remote.model.Session;
import com.garnenex.remote.model.Session.SessionType;
import com.garnenex.remote.model.SessionState;
import com.garnenex.remote.session.SessionManager;
import com.garnenex.lean.EventsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.permissions.PermissionCheck;
import com.garnenex.permissions.PermissionChecker;
import com.garnenex.services.screenshare.controller.ScreenShareController;
import com.tmobile.techphd.R;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ScreenShareDeepLinkActivity extends ScreenShareNetworkMonitorActivity {

    /**
     * Added to the session manager's state observable in onResume, and removed in onPause or when
     * the session ends or is cancelled.
     */
    private StatusObserver statusObserver;
    private SessionManager sessionManager;
    private LinearLayout loadingLayout;
    private LinearLayout waitingLayout;
    private LinearLayout errorLayout;
    private LinearLayout connectedLayout;
    private Button cancelButton;
    /**
     * Holds the session described by the launching intent; it is empty when either extra is
     * missing or empty, and onCreate then finishes at once.
     */
    private Maybe<Session> pendingSession;
    /**
     * onCreate creates this as a PermissionChecker, which the camera check in onActivityResult
     * relies on when it casts back.
     */
    private PermissionCheck permissionChecker;

    @Inject
    EventsTracker eventsTracker;

    /**
     * Set each time ordinal 0 is shown and read when the session ends to report its duration.
     */
    private long waitStartMillis;

    /**
     * Set when startSession ran without network, so the session is started once network returns.
     */
    private boolean sessionStartDeferred;

    /**
     * One builder is kept for the activity's lifetime and used only for the session-ended event in
     * showState.
     */
    private Analytic.Builder analyticsBuilder = new Analytic.Builder();

    private class StatusObserver implements Observer {

        @Override
        public void update(Observable observable, Object o) {
            // Only SessionState payloads are shown; any other object from the observable is
            // ignored.
            if (o instanceof SessionState) {
                showState((SessionState) o);
            }
        }
    }

    private void removeStatusObserver() {
        // Removal can run twice, once on a terminal state and again in onPause;
        // java.util.Observable ignores a delete for an observer it no longer holds.
        if (statusObserver != null) {
            sessionManager.getStateObservable().deleteObserver(statusObserver);
        }
    }

    private void startSession() {
        // A start needs network. With network but no pending session nothing happens. Without
        // network, sessionStartDeferred remembers the attempt and onConnectivityChanged calls this
        // method again when the connection returns.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (pendingSession.hasValue()) {
                sessionManager.start(pendingSession.getValue());
            }
        } else {
            sessionStartDeferred = true;
            showState(SessionState.NETWORK_ERROR);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1234 is the request code onCreate uses for the terms activity; any result there other
        // than RESULT_OK closes this activity.
        if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                // camera streaming needs the camera permission first
                boolean shouldShowCameraPermission = pendingSession.hasValue() &&
                        pendingSession.getValue().type == SessionType.CAMERA_STREAMING &&
                        !((PermissionChecker) permissionChecker).hasPermission(Manifest.permission.CAMERA);
                // Example: a CAMERA_STREAMING session without the CAMERA permission goes through
                // CameraStreamPermissionActivity first, and reaches startSession only when that
                // returns RESULT_OK under request code 1357; other types, or a granted permission,
                // start straight away.
                if (shouldShowCameraPermission) {
                    Intent cameraPermissionIntent = new Intent(this, CameraStreamPermissionActivity.class);
                    startActivityForResult(cameraPermissionIntent, 1357);
                } else {
                    startSession();
                }
            } else {
                finish();
            }
        } else if (requestCode == 1357) {
            if (resultCode == RESULT_OK) {
                startSession();
            } else {
                finish();
            }
        } else {
            // An unknown request code also ends the activity, so only the two flows above keep it
            // open.
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Make the status bar translucent
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // set dependency component
        ((ApplicationComponent)(GarneNexApplication.requireDependencies())).inject(this);

        setContentView(R.layout.screen_share_deep_link_view);
        permissionChecker = new PermissionChecker(this);
        loadingLayout = findViewById(R.id.view_screen_share_deep_link_loading_layout);
        waitingLayout = findViewById(R.id.view_screen_share_deep_link_waiting_layout);
        errorLayout = findViewById(R.id.view_screen_share_deep_link_error_layout);
        connectedLayout = findViewById(R.id.view_screen_share_deep_link_connected_layout);
        cancelButton = findViewById(R.id.view_screen_share_deep_link_button_cancel);

        // A new SessionManager per activity instance; onResume subscribes to its state observable,
        // so it must exist before onResume runs.
        sessionManager =  new SessionManager(this);
        statusObserver = new StatusObserver();

        Intent deepLinkIntent = getIntent();
        String sessionPin = deepLinkIntent.getStringExtra("pin");
        String type = deepLinkIntent.getStringExtra("type");
        // Both extras must be non-empty. The type string goes through SessionType.fromValue, so
        // callers pass getValue() strings, while the terms activity later receives the type's
        // toString() under "type_of_session".
        pendingSession =
                (StringUtils.notEmpty(sessionPin)&&StringUtils.notEmpty(type))? Maybe.just(new Session(SessionType.fromValue(type), sessionPin)) : Maybe.nothing();

        // With a pending session the terms activity opens and its outcome comes back as request
        // 1234; without one the activity finishes straight away.
        if(pendingSession.hasValue()) {
            if (pendingSession.hasValue()) {
                Intent screenShareTermsAndConditionIntent = new Intent(this, ScreenShareTermsAndConditionsActivity.class);
                screenShareTermsAndConditionIntent.putExtra("type_of_session",pendingSession.getValue().type.toString());
                startActivityForResult(screenShareTermsAndConditionIntent, 1234);
            }
        } else {
            finish();
        }

        // This only asks the manager to end the session; the layouts change when the resulting
        // state reaches showState through the observer.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionManager.endSession();
                eventsTracker.track(new Analytic.Builder()
                        .withEvent(Analytic.Event.MIVILIN_SESSION_ENDED)
                        .withProperty(Analytic.Property.CHANNEL, "Chat")
                        .withProperty(Analytic.Property.FROM, "Notification")
                        .withProperty(Analytic.Property.WHICH, "Screen share")
                        .withProperty(Analytic.Property.WHO, "User")
                        .build());
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because the observer is dropped while paused, state changes in the background are not
        // shown; the layout follows only the states delivered after the next onResume.
        removeStatusObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sessionManager.getStateObservable().addObserver(statusObserver);
    }

    public static void launch(Activity activity, Bundle bundle) {
        // With both "type" and "pin" the deep-link flow starts. With only "type", the PIN screen
        // asks for the code and the type is overwritten to APP_SCREEN_SHARING before forwarding.
        // With no "type", the credentials screen opens without the bundle.
        if (bundle.containsKey("type") && bundle.containsKey("pin")) {
            Intent deepLinkIntent = new Intent(activity, ScreenShareDeepLinkActivity.class);
            deepLinkIntent.putExtras(bundle);
            activity.startActivity(deepLinkIntent);
        } else if (bundle.containsKey("type")){
            Intent deepLinkIntent = new Intent(activity, ScreenSharePINActivity.class);
            bundle.putString("type", SessionType.APP_SCREEN_SHARING.getValue());
            deepLinkIntent.putExtras(bundle);
            activity.startActivity(deepLinkIntent);
        }else{
            Intent deepLinkIntent = new Intent(activity, ScreenShareSessionCredentialsActivity.class);
            activity.startActivity(deepLinkIntent);
        }
    }

    @Override
    protected void onConnectivityChanged(boolean isConnected) {
        // Reconnecting switches to the loading layout and starts a session that was held back for lack of network.
        if (isConnected) {
            loadingLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            connectedLayout.setVisibility(View.GONE);
            waitingLayout.setVisibility(View.GONE);
            // Only a start that was skipped for lack of network is retried; losing and regaining
            // the connection later does not start the session again.
            if (sessionStartDeferred) {
                sessionStartDeferred = false;
                startSession();
            }
        } else {
            // NETWORK_ERROR goes through the same ordinal switch as session states, so its display
            // is whatever branch its ordinal selects.
            showState(SessionState.NETWORK_ERROR);
        }
    }

    private void showState(SessionState state) {

        // cases are the ordinals of SessionState
        switch (state.ordinal()) {
            case 0:
                waitingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                connectedLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                // The clock restarts each time ordinal 0 arrives, so a repeated state resets the
                // measured duration.
                waitStartMillis = System.currentTimeMillis();
                break;
            case 1:
                waitingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                connectedLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                break;
            case 2:
                // Ordinal 2 shows the same waiting layout as ordinal 0 but tracks an analytics
                // event instead of restarting the clock.
                Analytic.Event event = Analytic.Event.MIVILIN_WAITING_FOR_ANALYST;
                eventsTracker.track(new Analytic.Builder().withEvent(event).build());
                waitingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                connectedLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                break;
            case 3:
                // Duration is whole seconds since the last ordinal-0 state, truncated: 125,900 ms
                // converts to 125 s.
                analyticsBuilder.withEvent(Analytic.Event.MIVILIN_SESSION_ENDED).withProperty(Analytic.Property.DURATION,
                        TimeUnit.SECONDS.convert(System.currentTimeMillis() - waitStartMillis, TimeUnit.MILLISECONDS));
                Analytic analytic = analyticsBuilder.build();
                eventsTracker.track(analytic);
                // The observer is removed before finishing so no later state reaches this closing
                // activity; the controller is told the session ended.
                removeStatusObserver();
                ScreenShareController.getInstance(this).onSessionEnded();
                finish();
                break;
            case 7:
                // Cancellation mirrors the end branch without analytics and notifies the
                // controller through onSessionCancelled instead.
                removeStatusObserver();
                ScreenShareController.getInstance(this).onSessionCancelled();
                finish();
                break;
            case 15:
                waitingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                connectedLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                break;
            case 16:
                waitingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                connectedLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                // Ordinal 16 hides every layout and closes the activity without notifying the
                // controller.
                finish();
                break;
            case 17:
                waitingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                connectedLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                break;
            // Any other ordinal leaves the current layout as it is.
            default:
                break;
        }
    }
}
