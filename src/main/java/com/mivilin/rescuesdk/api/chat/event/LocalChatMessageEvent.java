package com.mivilin.rescuesdk.api.chat.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * The customer sent this chat message.
 */
public class LocalChatMessageEvent extends Event {
    private final String message;

    public LocalChatMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
