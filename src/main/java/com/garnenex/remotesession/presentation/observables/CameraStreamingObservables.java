package com.garnenex.remotesession.presentation.observables;

import android.content.Context;

import com.garnenex.remotesession.manager.SessionManager;

import java.util.Observer;

/** The screen-share joins plus the camera's flash. */
public class CameraStreamingObservables extends ScreenShareObservables {

    public CameraStreamingObservables(Context context) {
        super(new SessionManager(context));
    }

    public Observer getFlashOnObserver() {
        return (observable, o) -> sessionManager.setFlash(true);
    }

    public Observer getFlashOffObserver() {
        return (observable, o) -> sessionManager.setFlash(false);
    }
}
