package com.mivilin.rescuesdk.internal.chat;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.chat.event.RemoteTypingEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.messages.TypingMessage;

public class TypingMessageAdapter implements MessageAdapter<TypingMessage> {
    private final EventDispatcher eventDispatcher;

    @Inject
    public TypingMessageAdapter(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void handle(TypingMessage message) {
        eventDispatcher.dispatch(new RemoteTypingEvent());
    }
}
