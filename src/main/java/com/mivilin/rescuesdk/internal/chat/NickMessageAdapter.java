package com.mivilin.rescuesdk.internal.chat;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.chat.event.TechnicianNickEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.messages.NickMessage;

public class NickMessageAdapter implements MessageAdapter<NickMessage> {
    private final EventDispatcher eventDispatcher;

    @Inject
    public NickMessageAdapter(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void handle(NickMessage message) {
        eventDispatcher.dispatch(new TechnicianNickEvent(message.getNick()));
    }
}
