package com.garvimex.remotesupport;

import kotlin.jvm.functions.Function1;

/**
 * Listener setters take a raw Function1, so argument types are unchecked at compile time.
 */
public interface PermissionController {
    void cancel();

    void onPermissionChanged(PermissionState permissionState);

    void pause();

    void setPauseListener(Function1 function1);

    void resume();

    void setResumeListener(Function1 function1);
}
