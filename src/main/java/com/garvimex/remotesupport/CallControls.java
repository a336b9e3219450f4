package com.garvimex.remotesupport;

import kotlin.jvm.functions.Function1;

/**
 * The same lifecycle calls as CameraSessionController, minus disconnect, end, endWith and
 * toggleFlashlight.
 */
public interface CallControls {
    void bindState(ConnectionState connectionState);

    void bindViewModel(SessionViewModel viewModel);

    void cancel();

    void connect();

    void pause();

    void resume();

    void setPauseListener(Function1 function1);

    void setResumeListener(Function1 function1);
}
