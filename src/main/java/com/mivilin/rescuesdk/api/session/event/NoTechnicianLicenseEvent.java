package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The technician has no licence for this kind of session.
 */
public class NoTechnicianLicenseEvent extends ConnectionErrorEvent {
    public NoTechnicianLicenseEvent(Session session) {
        super(session);
    }
}
