package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.api.session.Session;

/**
 * A change in the session's state.
 */
public abstract class ConnectionStateEvent extends Event {
    private final Session session;

    protected ConnectionStateEvent(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }
}
