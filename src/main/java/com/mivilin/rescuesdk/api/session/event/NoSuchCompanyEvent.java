package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The company does not exist.
 */
public class NoSuchCompanyEvent extends ConnectionErrorEvent {
    public NoSuchCompanyEvent(Session session) {
        super(session);
    }
}
