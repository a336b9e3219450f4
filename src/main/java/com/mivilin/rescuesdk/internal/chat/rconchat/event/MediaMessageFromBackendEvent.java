/*
 * Event carrying a media message string, set once at construction and read through getMessage.
 */
package com.mivilin.rescuesdk.internal.chat.rconchat.event;

import com.mivilin.rescuesdk.api.event.Event;

public class MediaMessageFromBackendEvent extends Event {
    private final String message;

    public MediaMessageFromBackendEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
