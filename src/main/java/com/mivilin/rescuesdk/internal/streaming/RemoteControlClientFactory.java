package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;

public interface RemoteControlClientFactory {
    InternalRemoteControlClient createClient(Connection connection, RemoteViewConfiguration configuration,
                                             boolean paused) throws RcCreationFailure;
}
