/*
 * Renders a screen-share session panel that changes which sub-views and buttons are visible as
 * session states arrive, and reports analytics events for session start, pause, resume and end.
 * Callers work through objects that are created on first request and then cached: they push
 * SessionState values into the state observer and Boolean network flags into the network error
 * observer, and they subscribe to the pause, resume and end observables to hear user actions.
 * Subscribing to one of those observables is what wires its button's click listener, so a button
 * does nothing until something observes it. The start time recorded on CONNECTED is shared state,
 * read when the user confirms ending to compute the reported duration.
 */
package com.garnenex.screenshare.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.garnenex.remotesession.model.SessionState;
import com.garnenex.lean.EventsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.tmobile.techphd.R;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

/**
 * Lint is silenced because there is no (Context, AttributeSet) constructor, so this view can only
 * be created in code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class ScreenShareViewImpl extends LinearLayout implements ScreenShareView{

    /**
     * Container for the whole active-session UI; it is hidden on CLOSED and DISCONNECTING and
     * shown by every other state that touches it.
     */
    private LinearLayout activeView;
    private LinearLayout connectedView;
    /**
     * Its visibility doubles as a paused flag: updateState tracks a pause event only while this
     * view is GONE.
     */
    private LinearLayout waitingView;
    /**
     * Shown only by NetworkErrorObserver on a false flag; every session state that touches it
     * hides it.
     */
    private LinearLayout networkErrorView;
    private LinearLayout disconnectingView;

    private Button pauseButton;
    private Button resumeButton;
    private Button endButton;

    /**
     * Created on first request by the matching getter; click handlers and the dialog listener
     * check for null before notifying.
     */
    private Observable resumeObservable;
    private Observable pauseObservable;
    private Observable endObservable;

    private Observer stateObserver;
    private Observer networkErrorObserver;

    private AlertDialog endDialog;
    private EventsTracker analyticsReporter;
    /**
     * One builder instance is reused for every event this view reports, each call chain setting an
     * event and its properties before build().
     */
    private Analytic.Builder analyticsBuilder = new Analytic.Builder();
    /**
     * Wall-clock time of the last CONNECTED state, or 0 when no start has been seen or after the
     * user ended the session; 0 makes the reported duration 0.
     */
    private long sessionStartMillis;

    public ScreenShareViewImpl(Context context, EventsTracker analyticsReporter) {
        super(context);
        this.analyticsReporter = analyticsReporter;
        // Inflating with this as root attaches the layout's children to this LinearLayout, which
        // must happen before the findViewById lookups below.
        LinearLayout.inflate(getContext(), R.layout.view_screen_share, this);

        activeView = findViewById(R.id.screen_share_active_view);
        networkErrorView = findViewById(R.id.screen_share_network_error_view);
        connectedView = findViewById(R.id.screen_share_connected_view);
        waitingView = findViewById(R.id.screen_share_waiting_view);
        disconnectingView = findViewById(R.id.screen_share_disconnecting_view);

        pauseButton = findViewById(R.id.view_screen_share_button_pause);
        resumeButton = findViewById(R.id.view_screen_share_button_resume);
        endButton = findViewById(R.id.view_screen_share_button_end);
    }

    /**
     * Hides the connected, network error and waiting views
     */
    private void hideStatusViews(){
        // Called by the CONNECTED and DISCONNECTING states, neither of which shows any status
        // banner.
        connectedView.setVisibility(GONE);
        networkErrorView.setVisibility(GONE);
        waitingView.setVisibility(GONE);
    }

    @Override
    public Observer getNetworkErrorObserver() {
        // Created once and cached, so repeated calls hand back the same observer instance.
        if (networkErrorObserver == null){
            networkErrorObserver = new NetworkErrorObserver();
        }
        return networkErrorObserver;
    }

    @Override
    public Observable getResumeObservable() {
        // Creating the observable does not wire the resume button; that happens only when an
        // observer is added.
        if (resumeObservable == null){
            resumeObservable = new ResumeObservable();
        }
        return resumeObservable;
    }

    @Override
    public Observable getPauseObservable() {
        if (pauseObservable == null){
            pauseObservable = new PauseObservable();
        }
        return pauseObservable;
    }

    @Override
    public void showEndDialog() {
        // The dialog is built once and reused; its yes listener reads sessionStartMillis at click
        // time, not at build time.
        if (endDialog == null){
            endDialog = new AlertDialog.Builder(getContext(), R.style.Theme_AlertDialog)
                    .setMessage(getContext().getString(R.string.screen_share_end_session_dialog_description))
                    .setTitle(getContext().getString(R.string.screen_share_end_session))
                    .setPositiveButton(getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // End observers are told first, then the end event is tracked and the
                            // start time cleared.
                            if (endObservable != null){
                                endObservable.notifyObservers();
                            }

                            // Lean: Track MiviLin end event
                            analyticsBuilder
                                    .withEvent(Analytic.Event.MIVILIN_SESSION_ENDED)
                                    .withProperty(Analytic.Property.FROM, "In-App")
                                    .withProperty(Analytic.Property.DURATION,
                                            TimeUnit.SECONDS.convert((sessionStartMillis == 0 ? 0 : System.currentTimeMillis() - sessionStartMillis),
                                                    TimeUnit.MILLISECONDS))
                                    .withProperty(Analytic.Property.CHANNEL, "Chat")
                                    .withProperty(Analytic.Property.WHO, "User")
                                    .withProperty(Analytic.Property.WHICH, "Screen share");
                            // Duration is whole seconds, truncated by the TimeUnit conversion: a
                            // start 125,900 ms ago reports 125, and with no recorded start
                            // (sessionStartMillis 0) it reports 0 instead of seconds since the
                            // epoch.
                            analyticsReporter.track(analyticsBuilder.build());

                            // Clearing the start time means confirming again without a new
                            // CONNECTED state reports a duration of 0.
                            sessionStartMillis = 0;
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }

        // Keeps repeated taps on the end button from showing the same dialog twice.
        if (!endDialog.isShowing()){
            endDialog.show();
        }
    }

    @Override
    public Observable getEndObservable() {
        if (endObservable == null){
            endObservable = new EndObservable();
        }
        return endObservable;
    }

    @Override
    public Observer getStateObserver() {
        if (stateObserver == null){
            stateObserver = new StateObserver();
        }
        return stateObserver;
    }

    /**
     * Updates the views based upon the {@link SessionState} value passed in as a param.
     * @param state session state
     */
    private void updateState(SessionState state){
        // A null state would throw here; StateObserver passes only SessionState instances, which
        // excludes null.
        switch (state){
            // Shows the connected banner with only the end button; pause and resume are not
            // offered yet.
            case INITIALIZED:
                activeView.setVisibility(VISIBLE);
                disconnectingView.setVisibility(GONE);
                pauseButton.setVisibility(GONE);
                resumeButton.setVisibility(GONE);
                endButton.setVisibility(VISIBLE);
                connectedView.setVisibility(VISIBLE);
                waitingView.setVisibility(GONE);
                networkErrorView.setVisibility(GONE);
                break;

            // Each CONNECTED overwrites the start time, so a reconnection restarts the duration
            // later reported on end.
            case CONNECTED:
                // Track MiviLin start event
                sessionStartMillis = System.currentTimeMillis();

                activeView.setVisibility(VISIBLE);
                disconnectingView.setVisibility(GONE);
                pauseButton.setVisibility(VISIBLE);
                resumeButton.setVisibility(GONE);
                endButton.setVisibility(VISIBLE);

                hideStatusViews();
                break;

            case PAUSED:
                activeView.setVisibility(VISIBLE);
                disconnectingView.setVisibility(GONE);

                // Tracks a pause only on entering the paused display: this case makes waitingView
                // visible, so repeated PAUSED states report nothing until INITIALIZED, CONNECTED,
                // RESUMED, DISCONNECTING or a false network flag hides it again.
                if(waitingView.getVisibility() == GONE) {
                    // Lean: only track when not already paused
                    // Track MiviLin pause event
                    analyticsBuilder.withEvent(Analytic.Event.MIVILIN_SESSION_PAUSED)
                            .withProperty(Analytic.Property.CHANNEL, "Chat")
                            .withProperty(Analytic.Property.FROM, "In-App")
                            .withProperty(Analytic.Property.WHICH, "Screen share")
                            .withProperty(Analytic.Property.WHO, "Analyst");
                    Analytic analytic = analyticsBuilder.build();
                    analyticsReporter.track(analytic);
                }

                // The waiting view replaces the connected and error banners, and only the end
                // button stays available.
                waitingView.setVisibility(VISIBLE);
                connectedView.setVisibility(GONE);
                networkErrorView.setVisibility(GONE);
                pauseButton.setVisibility(GONE);
                resumeButton.setVisibility(GONE);
                endButton.setVisibility(VISIBLE);

                break;

            // Leaves the status banners as they were and only swaps the pause button for resume.
            case PAUSED_BY_USER:
                activeView.setVisibility(VISIBLE);
                disconnectingView.setVisibility(GONE);
                pauseButton.setVisibility(GONE);
                resumeButton.setVisibility(VISIBLE);
                endButton.setVisibility(VISIBLE);
                break;

            // Hides the waiting view but does not reshow the connected banner.
            case RESUMED:
                activeView.setVisibility(VISIBLE);
                disconnectingView.setVisibility(GONE);
                waitingView.setVisibility(GONE);

                pauseButton.setVisibility(VISIBLE);
                resumeButton.setVisibility(GONE);
                endButton.setVisibility(VISIBLE);
                break;
            // Changes no views; it only reports an end event, and this call chain sets no FROM or
            // DURATION property.
            case ENDED:
                // Track MiviLin end event
                analyticsBuilder.withEvent(Analytic.Event.MIVILIN_SESSION_ENDED)
                        .withProperty(Analytic.Property.CHANNEL, "Chat")
                        .withProperty(Analytic.Property.WHICH, "Screen share")
                        .withProperty(Analytic.Property.WHO, "Analyst");
                Analytic analytic = analyticsBuilder.build();
                analyticsReporter.track(analytic);
                break;
            // Hides the whole panel, leaving the buttons and banners inside it as they were.
            case CLOSED:
                activeView.setVisibility(GONE);
                disconnectingView.setVisibility(GONE);
                break;

            // Hides the active content and all buttons so that only the disconnecting view shows.
            case DISCONNECTING:
                activeView.setVisibility(GONE);
                disconnectingView.setVisibility(VISIBLE);
                resumeButton.setVisibility(GONE);
                pauseButton.setVisibility(GONE);
                endButton.setVisibility(GONE);

                hideStatusViews();
                break;
        }
    }

    private class StateObserver implements Observer {
        @Override
        public void update(Observable observable, Object o) {
            // Arguments that are not SessionState, including null, are ignored.
            if (o instanceof SessionState){
                updateState((SessionState) o);
            }
        }
    }

    /**
     * An observable, that when {@link Observable#notifyObservers()} is called,
     * it triggers the pause action for the screen share session
     */
    private class PauseObservable extends Observable {
        @Override
        public synchronized void addObserver(Observer observer) {
            // Registers the observer, then installs the pause click listener; each later observer
            // installs an equivalent listener that replaces the previous one, while
            // notifyObservers still reaches every registered observer.
            super.addObserver(observer);

            if (pauseButton != null){
                pauseButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Observers are notified before the pause analytics event is tracked.
                        if (pauseObservable != null){
                            pauseObservable.notifyObservers();
                            // Track MiviLin pause event
                            analyticsBuilder.withEvent(Analytic.Event.MIVILIN_SESSION_PAUSED)
                                    .withProperty(Analytic.Property.CHANNEL, "Chat")
                                    .withProperty(Analytic.Property.FROM, "In-App")
                                    .withProperty(Analytic.Property.WHICH, "Screen share")
                                    .withProperty(Analytic.Property.WHO, "User");
                            analyticsReporter.track(analyticsBuilder.build());
                        }
                    }
                });
            }
        }

        @Override
        public void notifyObservers() {
            // java.util.Observable skips notification unless it is marked changed, so the flag is
            // set on every call and reset afterwards.
            setChanged();
            super.notifyObservers();
            clearChanged();
        }
    }

    /**
     * An observable, that when {@link Observable#notifyObservers()} is called,
     * it triggers the resume action for the screen share session
     */
    private class ResumeObservable extends Observable {

        @Override
        public synchronized void addObserver(Observer observer) {
            // As with pause, subscribing is what makes the resume button respond to clicks.
            super.addObserver(observer);

            if (resumeButton != null){
                resumeButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resumeObservable != null){
                            resumeObservable.notifyObservers();
                            // Track MiviLin resume event
                            analyticsBuilder.withEvent(Analytic.Event.MIVILIN_SESSION_RESUMED)
                                    .withProperty(Analytic.Property.CHANNEL, "Chat")
                                    .withProperty(Analytic.Property.WHICH, "Screen share")
                                    .withProperty(Analytic.Property.WHO, "User");
                            analyticsReporter.track(analyticsBuilder.build());
                        }
                    }
                });
            }
        }

        @Override
        public void notifyObservers() {
            setChanged();
            super.notifyObservers();
            clearChanged();
        }
    }

    /**
     * An observable, that when {@link Observable#notifyObservers()} is called,
     * it triggers the end action for the screen share session. This is usually
     * done by {@link #endDialog}'s listener
     */
    private class EndObservable extends Observable {
        @Override
        public synchronized void addObserver(Observer observer) {
            super.addObserver(observer);

            if (endButton != null){
                // The end button only opens the confirmation dialog; observers are notified from
                // the dialog's yes button, not from this click.
                endButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEndDialog();
                    }
                });
            }
        }

        @Override
        public void notifyObservers() {
            setChanged();
            super.notifyObservers();
            clearChanged();
        }
    }

    /**
     * An observer for updating the UI of the Screen Share UI whether the
     * app has access to a stable network or not
     */
    private class NetworkErrorObserver implements Observer {

        @Override
        public void update(Observable observable, Object o) {
            if (o instanceof Boolean){
                // True means the network is available, and only the error view is hidden; waiting
                // and connected banners stay hidden until a later state shows them.
                if ((Boolean) o){
                    networkErrorView.setVisibility(GONE);
                } else {
                    // On loss the error banner replaces both status banners; hiding waitingView
                    // also lets the next PAUSED state track a pause event again.
                    networkErrorView.setVisibility(VISIBLE);
                    waitingView.setVisibility(GONE);
                    connectedView.setVisibility(GONE);
                }
            }
        }
    }
}
