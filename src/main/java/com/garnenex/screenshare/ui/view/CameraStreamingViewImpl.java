/*
 * Presents a camera-sharing screen as a FrameLayout and links it to a controller through java.util
 * Observables and Observers. The controller requests an Observable for pause, resume, flash on,
 * flash off or end. Adding an observer to one attaches the click handler for its button, so a
 * button does nothing until something subscribes. Session states come in through the state
 * observer, and applyState turns each one into visibility changes for the preview, the inactive
 * panel with its waiting, paused and disconnecting messages, and the action buttons. Connection
 * changes come in through the connection observer and toggle the network error view.
 */
package com.garnenex.screenshare.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.mivilin.rescuesdk.api.ext.CameraStreamView;
import com.garnenex.remotesession.model.SessionState;
import com.garnenex.lean.EventsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.tmobile.techphd.R;

import java.util.Observable;
import java.util.Observer;

/**
 * The only constructor needs an EventsTracker, so this view cannot be built from XML; the
 * annotation silences the lint check for the standard view constructors.
 */
@SuppressLint("ViewConstructor")
public class CameraStreamingViewImpl extends FrameLayout implements CameraStreamingView {
    private CameraStreamView cameraView;
    /**
     * Each observable field stays null until its getter is first called, which is why every click
     * handler checks for null before notifying.
     */
    private Observable pauseObservable;
    private Observable resumeObservable;
    private Observable flashOnObservable;
    private Observable flashOffObservable;
    private Observable endObservable;
    private TextView waitingText;
    private TextView pausedText;
    private TextView disconnectingText;
    private ImageButton pauseButton;
    private ImageButton resumeButton;
    private ImageButton flashOnButton;
    private ImageButton flashOffButton;
    private ImageButton endButton;
    private LinearLayout networkErrorView;
    /**
     * The connection and state observers are also created on first request, and the same instance
     * is returned after that.
     */
    private Observer connectionObserver;
    private FrameLayout activeView;
    private LinearLayout inactiveView;
    private LinearLayout actionsLayout;
    private Observer stateObserver;
    private EventsTracker analyticsTracker;
    /**
     * Built on the first call to showEndSessionDialog and reused for later calls.
     */
    private AlertDialog endDialog;

    public CameraStreamingViewImpl(Context context, EventsTracker eventsTracker) {
        super(context);
        this.analyticsTracker = eventsTracker;
        // Inflating with this as root attaches the layout's children to this frame, and every
        // findViewById call below depends on that, so this must run first.
        FrameLayout.inflate(getContext(), R.layout.camera_streaming_view, this);

        activeView = findViewById(R.id.camera_streaming_view_active_view);
        actionsLayout = findViewById(R.id.camera_streaming_view_actions_layout);
        inactiveView = findViewById(R.id.camera_streaming_inactive_view);
        networkErrorView = findViewById(R.id.camera_streaming_inactive_networkErrorView);
        cameraView = findViewById(R.id.camera_streaming_view_camera);

        waitingText = findViewById(R.id.camera_streaming_inactive_textView_waiting);
        pausedText = findViewById(R.id.camera_streaming_inactive_textView_session_paused);
        disconnectingText = findViewById(R.id.camera_streaming_inactive_textView_session_disconnecting);

        pauseButton = findViewById(R.id.camera_streaming_view_button_pause);
        resumeButton = findViewById(R.id.camera_streaming_view_button_resume);
        flashOnButton = findViewById(R.id.camera_streaming_view_button_flash_on);
        flashOffButton = findViewById(R.id.camera_streaming_view_button_flash_off);
        endButton = findViewById(R.id.camera_streaming_view_button_end);
    }

    // The inactive panel is shown while any of its messages is visible.
    private void updateInactiveVisibility() {
        // Callers set the message visibilities before calling this. For example, RUNNING hides all
        // three texts, so the panel then stays up only if the network error view is still visible.
        boolean shouldBeVisible = disconnectingText.getVisibility() == VISIBLE ||
                pausedText.getVisibility() == VISIBLE ||
                waitingText.getVisibility() == VISIBLE ||
                networkErrorView.getVisibility() == VISIBLE;

        if (shouldBeVisible) {
            inactiveView.setVisibility(VISIBLE);
        } else {
            inactiveView.setVisibility(GONE);
        }
    }

    @Override
    public Observer getConnectionObserver() {
        // Returning one cached instance lets a caller that registered it remove the same object
        // later.
        if (connectionObserver == null) {
            connectionObserver = new ConnectionObserver();
        }
        return connectionObserver;
    }

    @Override
    public Observable getResumeObservable() {
        // Creating the observable does not wire the resume button; that happens in
        // ResumeObservable.addObserver.
        if (resumeObservable == null) {
            resumeObservable = new ResumeObservable();
        }
        return resumeObservable;
    }

    @Override
    public Observable getPauseObservable() {
        if (pauseObservable == null) {
            pauseObservable = new PauseObservable();
        }
        return pauseObservable;
    }

    @Override
    public void showEndSessionDialog() {
        // The end button and outside callers both reach this method; the dialog is created once
        // and kept.
        if (endDialog == null) {
            endDialog = new AlertDialog.Builder(getContext(), R.style.Theme_AlertDialog)
                    .setMessage(getContext().getString(R.string.screen_share_end_session_dialog_description))
                    .setTitle(getContext().getString(R.string.screen_share_end_session))
                    .setPositiveButton(getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog can be shown before anyone has called getEndObservable,
                            // so endObservable may still be null here.
                            if (endObservable != null) {
                                endObservable.notifyObservers();
                            }
                            // The session-ended event is recorded whether or not an end observer
                            // exists.
                            analyticsTracker.track(new Analytic.Builder()
                                    .withEvent(Analytic.Event.MIVILIN_SESSION_ENDED)
                                    .withProperty(Analytic.Property.CHANNEL, "Chat")
                                    .withProperty(Analytic.Property.FROM, "In-App")
                                    .withProperty(Analytic.Property.WHICH, "Camera share")
                                    .withProperty(Analytic.Property.WHO, "User")
                                    .build());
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

        // This guard stops repeated taps from calling show on a dialog that is already open.
        if (!endDialog.isShowing()) {
            endDialog.show();
        }
    }

    @Override
    public Observable getEndObservable() {
        if (endObservable == null) {
            // Subscribing here makes the end button open the confirmation dialog. Observers are
            // notified only from that dialog's positive button.
            endObservable = new EndButtonObservable();
        }
        return endObservable;
    }

    @Override
    public Observable getFlashOnObservable() {
        if (flashOnObservable == null) {
            flashOnObservable = new FlashOnObservable();
        }
        return flashOnObservable;
    }

    @Override
    public Observable getFlashOffObservable() {
        if (flashOffObservable == null) {
            flashOffObservable = new FlashOffObservable();
        }
        return flashOffObservable;
    }

    @Override
    public CameraStreamView getCameraView() {
        // Returns the SDK preview that the constructor looked up.
        return cameraView;
    }

    @Override
    public Observer getStateObserver() {
        if (stateObserver == null) {
            stateObserver = new StateObserver();
        }
        return stateObserver;
    }

    /**
     * Each case sets only the views it names, and every other view keeps its last visibility. For
     * example, the waiting states leave the flash buttons alone, and only the disconnect states
     * clear the network error view. States with no case leave the screen unchanged.
     */
    private void applyState(SessionState sessionState) {
        switch (sessionState) {
            // Both accept-waiting states give the same screen: the preview and actions are hidden
            // and only the waiting message shows.
            case WAITING_FOR_ACCEPT_USER:
                activeView.setVisibility(VISIBLE);
                cameraView.setVisibility(GONE);
                inactiveView.setVisibility(VISIBLE);
                pausedText.setVisibility(GONE);
                waitingText.setVisibility(VISIBLE);
                disconnectingText.setVisibility(GONE);
                actionsLayout.setVisibility(GONE);
                break;
            case WAITING_FOR_ACCEPT_AGENT:
                activeView.setVisibility(VISIBLE);
                cameraView.setVisibility(GONE);
                inactiveView.setVisibility(VISIBLE);
                pausedText.setVisibility(GONE);
                waitingText.setVisibility(VISIBLE);
                disconnectingText.setVisibility(GONE);
                actionsLayout.setVisibility(GONE);
                break;
            // Shows the preview and actions and clears all messages, so the panel stays only for a
            // network error. The flash buttons are left as they were, and a long snackbar is
            // added.
            case WAITING_FOR_CLOSE_BY_USER:
                activeView.setVisibility(VISIBLE);
                cameraView.setVisibility(VISIBLE);
                pausedText.setVisibility(GONE);
                waitingText.setVisibility(GONE);
                disconnectingText.setVisibility(GONE);
                // This must come after the three texts are hidden, or the panel would be
                // recomputed from stale message states.
                updateInactiveVisibility();
                actionsLayout.setVisibility(VISIBLE);
                pauseButton.setVisibility(VISIBLE);
                resumeButton.setVisibility(GONE);

                showSnackBar();

                break;
            // Swaps pause for resume and hides both flash buttons, so the flash cannot be toggled
            // while paused.
            case PAUSED_BY_USER:
                activeView.setVisibility(VISIBLE);
                actionsLayout.setVisibility(VISIBLE);
                cameraView.setVisibility(GONE);
                inactiveView.setVisibility(VISIBLE);
                pausedText.setVisibility(VISIBLE);
                waitingText.setVisibility(GONE);
                disconnectingText.setVisibility(GONE);
                pauseButton.setVisibility(GONE);
                resumeButton.setVisibility(VISIBLE);
                flashOnButton.setVisibility(GONE);
                flashOffButton.setVisibility(GONE);
                break;

            // Always shows the flash-on button and hides flash-off, so resuming resets the flash
            // controls to the off display whatever they showed before the pause.
            case RUNNING:
                activeView.setVisibility(VISIBLE);
                actionsLayout.setVisibility(VISIBLE);
                cameraView.setVisibility(VISIBLE);
                pausedText.setVisibility(GONE);
                waitingText.setVisibility(GONE);
                disconnectingText.setVisibility(GONE);
                // As in the close-waiting case, the panel is recomputed after the texts are
                // cleared, so only a visible network error keeps it shown.
                updateInactiveVisibility();
                pauseButton.setVisibility(VISIBLE);
                resumeButton.setVisibility(GONE);
                flashOnButton.setVisibility(VISIBLE);
                flashOffButton.setVisibility(GONE);
                break;
            // The two frame-grabbing states change only the flash buttons; everything else stays
            // as the last full state left it.
            case FRAME_GRABBING_FLASH_ON:
                updateFlashButtons(true);
                break;
            case FRAME_GRABBING_FLASH_OFF:
                updateFlashButtons(false);
                break;

            // Clears the network error so that the disconnecting message is the only reason the
            // panel is shown.
            case DISCONNECT_REMOTE:
                activeView.setVisibility(VISIBLE);
                actionsLayout.setVisibility(GONE);
                cameraView.setVisibility(GONE);
                inactiveView.setVisibility(VISIBLE);
                pausedText.setVisibility(GONE);
                networkErrorView.setVisibility(GONE);
                waitingText.setVisibility(GONE);
                disconnectingText.setVisibility(VISIBLE);
                break;
            // Matches DISCONNECT_REMOTE except that activeView is hidden here instead of shown.
            case DISCONNECT_LOCAL:
                activeView.setVisibility(GONE);
                actionsLayout.setVisibility(GONE);
                cameraView.setVisibility(GONE);
                inactiveView.setVisibility(VISIBLE);
                pausedText.setVisibility(GONE);
                networkErrorView.setVisibility(GONE);
                waitingText.setVisibility(GONE);
                disconnectingText.setVisibility(VISIBLE);
                break;
        }
    }

    private void showSnackBar() {
        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.myCoordinatorLayout), R.string.snack_bar_end_session_description, Snackbar.LENGTH_LONG);

        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundResource(R.drawable.snack_bar_rect);

        // snackbar_text is the Material library's message view inside the snackbar. The text is
        // made white at 13sp to suit the custom background set above.
        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        snackbar.show();
    }

    /**
     * Exactly one flash button is visible afterwards: true shows the off button and false shows
     * the on button.
     */
    private void updateFlashButtons(boolean isOn) {
        if (isOn) {
            flashOffButton.setVisibility(VISIBLE);
            flashOnButton.setVisibility(GONE);
        } else {
            flashOffButton.setVisibility(GONE);
            flashOnButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Expects a Boolean, and any other argument is ignored. On true the error view is hidden, the
     * panel is recomputed and the camera preview is shown unless a status message keeps the panel
     * up. On false the panel and the network
     * error are forced visible and the preview is hidden.
     */
    private class ConnectionObserver implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            if (arg instanceof Boolean) {
                if ((Boolean) arg) {
                    networkErrorView.setVisibility(GONE);
                    updateInactiveVisibility();
                    // After the panel is recomputed, the preview shows only if the panel is
                    // hidden. For example, when the connection returns while paused, pausedText
                    // keeps the panel up, so the preview stays hidden.
                    cameraView.setVisibility(inactiveView.getVisibility() == VISIBLE ? GONE : VISIBLE);
                } else {
                    // The panel is forced visible directly, because the network error view becomes
                    // its reason for showing on the next line.
                    inactiveView.setVisibility(VISIBLE);
                    networkErrorView.setVisibility(VISIBLE);
                    cameraView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Each addObserver call replaces the pause button's click listener with an equal one. The
     * listener notifies through the pauseObservable field, which holds this instance when it came
     * from getPauseObservable, and it also records a session-paused event.
     */
    private class PauseObservable extends Observable {
        @Override
        public synchronized void addObserver(final Observer o) {
            super.addObserver(o);
            if (pauseButton != null) {
                pauseButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pauseObservable != null) {
                            pauseObservable.notifyObservers();
                        }
                        analyticsTracker.track(new Analytic.Builder()
                                .withEvent(Analytic.Event.MIVILIN_SESSION_PAUSED)
                                .withProperty(Analytic.Property.CHANNEL, "Chat")
                                .withProperty(Analytic.Property.FROM, "In-App")
                                .withProperty(Analytic.Property.WHICH, "Camera share")
                                .withProperty(Analytic.Property.WHO, "User")
                                .build());
                    }
                });
            }
        }

        @Override
        public void notifyObservers() {
            // java.util.Observable skips notification unless the changed flag is set. The
            // no-argument call passes null to each observer's update.
            setChanged();
            super.notifyObservers();
            clearChanged();
        }
    }

    /**
     * Works like PauseObservable but for the resume button and the session-resumed event.
     */
    private class ResumeObservable extends Observable {
        @Override
        public synchronized void addObserver(final Observer o) {
            super.addObserver(o);
            if (resumeButton != null) {
                resumeButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resumeObservable != null) {
                            resumeObservable.notifyObservers();
                        }
                        analyticsTracker.track(new Analytic.Builder()
                                .withEvent(Analytic.Event.MIVILIN_SESSION_RESUMED)
                                .withProperty(Analytic.Property.CHANNEL, "Chat")
                                .withProperty(Analytic.Property.FROM, "In-App")
                                .withProperty(Analytic.Property.WHICH, "Camera share")
                                .withProperty(Analytic.Property.WHO, "User")
                                .build());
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
     * Unlike the other observables, a click here only opens the confirmation dialog; notification
     * comes from the dialog's positive button.
     */
    private class EndButtonObservable extends Observable {
        @Override
        public synchronized void addObserver(final Observer o) {
            super.addObserver(o);
            if (endButton != null) {
                endButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEndSessionDialog();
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
     * Works like the pause observable for the flash-on button, but records no analytics event.
     */
    private class FlashOnObservable extends Observable {
        @Override
        public synchronized void addObserver(final Observer o) {
            super.addObserver(o);
            if (flashOnButton != null) {
                flashOnButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (flashOnObservable != null) {
                            flashOnObservable.notifyObservers();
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
     * The mirror of FlashOnObservable for the flash-off button, also without analytics.
     */
    private class FlashOffObservable extends Observable {
        @Override
        public synchronized void addObserver(final Observer o) {
            super.addObserver(o);
            if (flashOffButton != null) {
                flashOffButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (flashOffObservable != null) {
                            flashOffObservable.notifyObservers();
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

    private class StateObserver implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // The instanceof check drops null and any other argument type before the switch, which
            // could not take a null enum.
            if (arg instanceof SessionState) {
                applyState((SessionState) arg);
            }
        }
    }
}
