package com.garnenex.remotesession.presentation.observables;

import com.garnenex.remotesession.manager.SessionManager;
import com.garnenex.remotesession.manager.StateObservable;

import java.util.Observable;
import java.util.Observer;

/** Joins the screen-share controls to the session: its states to the view, the taps to the session. */
public class ScreenShareObservables {

    protected final SessionManager sessionManager;
    private final Observable stateObservable = new StateObservable(false);

    public ScreenShareObservables(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    /** The states that the screen passes on to its view. */
    public Observable getStateObservable() {
        return stateObservable;
    }

    public Observer getPauseObserver() {
        return (observable, o) -> sessionManager.pause();
    }

    public Observer getResumeObserver() {
        return (observable, o) -> sessionManager.resume();
    }

    public Observer getEndObserver() {
        return (observable, o) -> sessionManager.endSession();
    }
}
