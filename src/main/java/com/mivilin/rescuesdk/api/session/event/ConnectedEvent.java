package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The technician has connected.
 */
public class ConnectedEvent extends ConnectionStateEvent {
    public ConnectedEvent(Session session) {
        super(session);
    }
}
