package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.api.session.Session;

/**
 * The session could not be started; the subclass tells why.
 */
public abstract class ConnectionErrorEvent extends Event {
    private final Session session;

    protected ConnectionErrorEvent(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }
}
