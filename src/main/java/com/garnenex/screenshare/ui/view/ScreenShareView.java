package com.garnenex.screenshare.ui.view;

import java.util.Observable;
import java.util.Observer;

/** The legacy screen-share controls: the session's states in, the user's taps out. */
public interface ScreenShareView {

    Observer getNetworkErrorObserver();

    Observable getResumeObservable();

    Observable getPauseObservable();

    void showEndDialog();

    Observable getEndObservable();

    Observer getStateObserver();
}
