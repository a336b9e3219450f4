package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The session service refused the session for another reason.
 */
public class GeneralErrorEvent extends ConnectionErrorEvent {
    public GeneralErrorEvent(Session session) {
        super(session);
    }
}
