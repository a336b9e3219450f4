package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.MediaMessageFromBackendEvent;
import com.mivilin.rescuesdk.internal.chat.rconchat.message.MediaMessageFromBackend;

public class MediaMessageFromBackendMessageAdapter implements MessageAdapter<MediaMessageFromBackend> {
    private final EventDispatcher eventDispatcher;

    public MediaMessageFromBackendMessageAdapter(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void handle(MediaMessageFromBackend message) {
        eventDispatcher.dispatch(new MediaMessageFromBackendEvent(message.getMessage()));
    }
}
