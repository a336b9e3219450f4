package com.garvimex.remotesupport;

import kotlin.jvm.functions.Function1;

/**
 * Listener setters take a raw Function1, so argument types are unchecked at compile time.
 */
public interface CameraSessionController {
    void bindState(ConnectionState state);

    void bindViewModel(SessionViewModel viewModel);

    void cancel();

    void connect();

    void disconnect();

    void end();

    void endWith(FlashlightState flashlightState);

    void pause();

    void resume();

    void setPauseListener(Function1 function1);

    void setResumeListener(Function1 function1);

    void toggleFlashlight();
}
