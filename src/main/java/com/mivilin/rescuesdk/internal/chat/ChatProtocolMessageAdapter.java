package com.mivilin.rescuesdk.internal.chat;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.chat.event.RemoteChatMessageEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.messages.ChatProtocolMessage;

public class ChatProtocolMessageAdapter implements MessageAdapter<ChatProtocolMessage> {
    private final EventDispatcher eventDispatcher;

    @Inject
    public ChatProtocolMessageAdapter(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void handle(ChatProtocolMessage message) {
        eventDispatcher.dispatch(new RemoteChatMessageEvent(message.getText()));
    }
}
