package com.garnenex.remote.session;

import android.content.Context;

import com.garnenex.remote.model.Session;
import com.garnenex.services.screenshare.controller.ScreenShareController;

import java.util.Observable;

/** The deep-link screen's hold on the legacy session: start it, end it, follow its states. */
public class SessionManager {

    private final ScreenShareController controller;

    public SessionManager(Context context) {
        controller = ScreenShareController.getInstance(context);
    }

    public void start(Session session) {
        controller.start(session);
    }

    public void endSession() {
        controller.endSession();
    }

    /** Tells its observers each remote.model.SessionState. */
    public Observable getStateObservable() {
        return controller.getLinkStates();
    }
}
