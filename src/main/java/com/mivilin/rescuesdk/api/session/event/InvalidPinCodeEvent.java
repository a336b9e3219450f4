package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * No session has this PIN code.
 */
public class InvalidPinCodeEvent extends ConnectionErrorEvent {
    public InvalidPinCodeEvent(Session session) {
        super(session);
    }
}
