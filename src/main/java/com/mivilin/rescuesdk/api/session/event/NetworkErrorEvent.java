package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The session service could not be reached.
 */
public class NetworkErrorEvent extends ConnectionErrorEvent {
    public NetworkErrorEvent(Session session) {
        super(session);
    }
}
