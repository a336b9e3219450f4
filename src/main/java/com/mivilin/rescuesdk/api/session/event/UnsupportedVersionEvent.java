package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * This version of the SDK is no longer supported.
 */
public class UnsupportedVersionEvent extends ConnectionErrorEvent {
    public UnsupportedVersionEvent(Session session) {
        super(session);
    }
}
