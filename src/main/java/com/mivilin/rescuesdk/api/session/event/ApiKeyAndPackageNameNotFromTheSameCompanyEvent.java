package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The API key and the app's package name belong to different companies.
 */
public class ApiKeyAndPackageNameNotFromTheSameCompanyEvent extends ConnectionErrorEvent {
    public ApiKeyAndPackageNameNotFromTheSameCompanyEvent(Session session) {
        super(session);
    }
}
