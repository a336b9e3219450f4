package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;

/**
 * The factory that the socket handler is given: it builds clients with the factory of the
 * transport in use.
 */
public class RemoteControlClientFactoryImpl implements RemoteControlClientFactory {

    private final RemoteControlClientFactory factory;

    public RemoteControlClientFactoryImpl(RemoteControlClientFactory factory) {
        this.factory = factory;
    }

    public RemoteControlClientFactory getRemoteControlClientFactory() {
        return factory;
    }

    @Override
    public InternalRemoteControlClient createClient(Connection connection, RemoteViewConfiguration configuration,
                                                    boolean paused) throws RcCreationFailure {
        return factory.createClient(connection, configuration, paused);
    }
}
