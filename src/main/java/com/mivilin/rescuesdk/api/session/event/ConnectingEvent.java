package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The session is being started.
 */
public class ConnectingEvent extends ConnectionStateEvent {
    public ConnectingEvent(Session session) {
        super(session);
    }
}
