package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The PIN code has expired.
 */
public class ExpiredPinCodeEvent extends ConnectionErrorEvent {
    public ExpiredPinCodeEvent(Session session) {
        super(session);
    }
}
