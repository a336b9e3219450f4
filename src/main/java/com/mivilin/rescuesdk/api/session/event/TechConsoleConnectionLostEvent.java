package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The connection to the technician's console was lost.
 */
public class TechConsoleConnectionLostEvent extends ConnectionStateEvent {
    public TechConsoleConnectionLostEvent(Session session) {
        super(session);
    }
}
