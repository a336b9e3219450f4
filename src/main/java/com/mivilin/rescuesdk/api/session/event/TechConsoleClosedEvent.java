package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The technician closed the console.
 */
public class TechConsoleClosedEvent extends ConnectionStateEvent {
    public TechConsoleClosedEvent(Session session) {
        super(session);
    }
}
