package com.garvimex.remotesupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.garvimex.sdk.support.remote.ui.instructions.model.InstructionsViewState;

/**
 * Listener setters take a raw Function1, so argument types are unchecked at compile time.
 */
public interface PermissionController {
    void cancel();

    void onPermissionChanged(PermissionState permissionState);

    void pause();

    void setPauseListener(Function1<ScreenState, Unit> function1);

    void resume();

    void setResumeListener(Function1<InstructionsViewState, Unit> function1);
}
