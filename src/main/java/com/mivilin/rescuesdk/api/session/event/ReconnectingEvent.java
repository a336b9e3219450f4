package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The gateway connection was lost or refused and is being opened again.
 */
public class ReconnectingEvent extends ConnectionStateEvent {
    public ReconnectingEvent(Session session) {
        super(session);
    }
}
