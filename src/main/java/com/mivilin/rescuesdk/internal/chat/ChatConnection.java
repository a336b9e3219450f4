package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;

/**
 * This interface represents a connection for the chat channel
 */
public interface ChatConnection {

    /**
     * This method sends the given {@link ProtocolMessage} instance.
     * @param protocolMessage a {@link ProtocolMessage} instance.
     */
    void send(ProtocolMessage protocolMessage);
}
