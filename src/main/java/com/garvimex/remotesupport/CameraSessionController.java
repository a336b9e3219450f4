/*
 * Contract for driving a camera session: callers bind connection state and errors, move the
 * session through connect, pause, resume, end, cancel and disconnect, toggle the flashlight, and
 * end with a given FlashlightState.
 */
package com.garvimex.remotesupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.garvimex.sdk.support.remote.ui.cameraSession.model.CameraSessionViewState;

/**
 * Listener setters take a Function1 of the state or event type they deliver.
 */
public interface CameraSessionController {
    void bindState(ConnectionState state);

    void bindViewModel(SessionError error);

    void cancel();

    void connect();

    void disconnect();

    void end();

    void endWith(FlashlightState flashlightState);

    void pause();

    void resume();

    void setPauseListener(Function1<AbstractState, Unit> function1);

    void setResumeListener(Function1<CameraSessionViewState, Unit> function1);

    void toggleFlashlight();
}
