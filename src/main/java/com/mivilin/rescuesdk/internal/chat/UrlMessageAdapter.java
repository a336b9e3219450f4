package com.mivilin.rescuesdk.internal.chat;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.chat.event.RemoteUrlEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.messages.UrlMessage;

public class UrlMessageAdapter implements MessageAdapter<UrlMessage> {
    private final EventDispatcher eventDispatcher;

    @Inject
    public UrlMessageAdapter(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void handle(UrlMessage message) {
        eventDispatcher.dispatch(new RemoteUrlEvent(message.getUrl()));
    }
}
