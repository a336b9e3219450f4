package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The gateway connection could not be opened again; the session has ended.
 */
public class ReconnectingFailedEvent extends ConnectionStateEvent {
    public ReconnectingFailedEvent(Session session) {
        super(session);
    }
}
