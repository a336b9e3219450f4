package com.garvimex.remotesupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.garvimex.sdk.support.remote.ui.instructions.model.InstructionsViewState;

/**
 * Listener setters take a Function1 of the state or event type they deliver.
 */
public interface PermissionController {
    void cancel();

    void onPermissionChanged(PermissionState permissionState);

    void pause();

    void setPauseListener(Function1<ScreenState, Unit> function1);

    void resume();

    void setResumeListener(Function1<InstructionsViewState, Unit> function1);
}
