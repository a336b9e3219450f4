package com.mivilin.rescuesdk.api.chat.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * The technician sent a link to open.
 */
public class RemoteUrlEvent extends Event {
    private final String url;

    public RemoteUrlEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
