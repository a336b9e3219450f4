package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The session request had no API key.
 */
public class ApiKeyMissingEvent extends ConnectionErrorEvent {
    public ApiKeyMissingEvent(Session session) {
        super(session);
    }
}
