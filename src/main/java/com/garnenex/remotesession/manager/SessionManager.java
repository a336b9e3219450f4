package com.garnenex.remotesession.manager;

import android.content.Context;

import com.garnenex.services.screenshare.controller.ScreenShareController;
import com.mivilin.rescuesdk.api.ext.CameraStreamView;

import java.util.Observable;

/** The controls' and the service's hold on the legacy session that the deep link started. */
public class SessionManager {

    private final ScreenShareController controller;

    public SessionManager(Context context) {
        controller = ScreenShareController.getInstance(context);
    }

    /** Tells its observers each remotesession.model.SessionState. */
    public Observable getObservable() {
        return controller.getSessionStates();
    }

    public void pause() {
        controller.pause();
    }

    public void resume() {
        controller.resume();
    }

    public void endSession() {
        controller.endSession();
    }

    public boolean isConnected() {
        return controller.isConnected();
    }

    public void startStreaming(CameraStreamView view) {
        controller.startStreaming(view);
    }

    public void setFlash(boolean on) {
        controller.setFlash(on);
    }
}
