package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;

/**
 * Remote control reports the same display streaming events as screen viewing.
 */
public class RemoteDisplayControlEventStrategy extends RemoteDisplayViewEventStrategy {

    public RemoteDisplayControlEventStrategy(EventDispatcher eventDispatcher) {
        super(eventDispatcher);
    }
}
