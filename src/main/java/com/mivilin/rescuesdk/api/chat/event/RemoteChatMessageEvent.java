package com.mivilin.rescuesdk.api.chat.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * The technician sent this chat message.
 */
public class RemoteChatMessageEvent extends Event {
    private final String message;

    public RemoteChatMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
