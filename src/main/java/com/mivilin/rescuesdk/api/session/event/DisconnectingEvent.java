package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The session is being ended.
 */
public class DisconnectingEvent extends ConnectionStateEvent {
    public DisconnectingEvent(Session session) {
        super(session);
    }
}
