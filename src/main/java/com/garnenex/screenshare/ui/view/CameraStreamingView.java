package com.garnenex.screenshare.ui.view;

import com.mivilin.rescuesdk.api.ext.CameraStreamView;

import java.util.Observable;
import java.util.Observer;

/** The legacy camera-streaming screen: the session's states in, the user's taps out. */
public interface CameraStreamingView {

    Observer getConnectionObserver();

    Observable getResumeObservable();

    Observable getPauseObservable();

    void showEndSessionDialog();

    Observable getEndObservable();

    Observable getFlashOnObservable();

    Observable getFlashOffObservable();

    CameraStreamView getCameraView();

    Observer getStateObserver();
}
