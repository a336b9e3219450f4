package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The session request had no package name.
 */
public class PackageNameMissingEvent extends ConnectionErrorEvent {
    public PackageNameMissingEvent(Session session) {
        super(session);
    }
}
