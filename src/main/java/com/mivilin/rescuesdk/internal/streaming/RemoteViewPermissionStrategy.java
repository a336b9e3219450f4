package com.mivilin.rescuesdk.internal.streaming;

public interface RemoteViewPermissionStrategy {
    void requestPermission(RcPermissionRequestor.Callback callback);
}
