package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;

/**
 * Takes a message and ignores it.
 */
public class NoOpMessageAdapter implements MessageAdapter<ProtocolMessage> {
    @Override
    public void handle(ProtocolMessage message) {
    }
}
