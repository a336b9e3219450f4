package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * No technician is available.
 */
public class NoTechnicianAvailableEvent extends ConnectionErrorEvent {
    public NoTechnicianAvailableEvent(Session session) {
        super(session);
    }
}
