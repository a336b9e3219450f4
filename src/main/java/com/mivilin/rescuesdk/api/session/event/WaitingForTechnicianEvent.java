package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The device is logged on to the gateway and waits for the technician.
 */
public class WaitingForTechnicianEvent extends ConnectionStateEvent {
    public WaitingForTechnicianEvent(Session session) {
        super(session);
    }
}
