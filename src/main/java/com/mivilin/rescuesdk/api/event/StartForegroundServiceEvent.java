package com.mivilin.rescuesdk.api.event;

/**
 * Asks the app to start its foreground service, as a screen capture needs one; the app calls the
 * callback once the service has been asked to start.
 */
public class StartForegroundServiceEvent extends Event {

    private final Callback callback;

    public StartForegroundServiceEvent(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        void onStarted();
    }
}
