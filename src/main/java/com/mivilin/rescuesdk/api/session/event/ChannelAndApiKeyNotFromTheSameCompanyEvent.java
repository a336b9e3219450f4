package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The channel and the API key belong to different companies.
 */
public class ChannelAndApiKeyNotFromTheSameCompanyEvent extends ConnectionErrorEvent {
    public ChannelAndApiKeyNotFromTheSameCompanyEvent(Session session) {
        super(session);
    }
}
