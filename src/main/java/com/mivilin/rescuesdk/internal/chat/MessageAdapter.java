package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;

/**
 * Acts on one kind of received message.
 */
public interface MessageAdapter<T extends ProtocolMessage> {
    void handle(T message);
}
