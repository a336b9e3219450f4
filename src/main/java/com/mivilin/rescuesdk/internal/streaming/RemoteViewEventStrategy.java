package com.mivilin.rescuesdk.internal.streaming;

public interface RemoteViewEventStrategy {
    void onStarted(InternalRemoteControlClient client);

    void onPaused(InternalRemoteControlClient client);

    void onResumed(InternalRemoteControlClient client);

    void onStopped(InternalRemoteControlClient client);
}
