package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The API key has been disabled.
 */
public class ApiKeyDisabledEvent extends ConnectionErrorEvent {
    public ApiKeyDisabledEvent(Session session) {
        super(session);
    }
}
