package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The PIN code is for another kind of session.
 */
public class InvalidPinCodeForSessionTypeEvent extends ConnectionErrorEvent {
    public InvalidPinCodeForSessionTypeEvent(Session session) {
        super(session);
    }
}
