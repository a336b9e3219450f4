package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.api.streaming.StreamingClient;
import com.mivilin.rescuesdk.internal.comm.Disconnectable;

public interface InternalRemoteControlClient extends Disconnectable, StreamingClient {
    void start();

    void onForeground();

    void onBackground();
}
