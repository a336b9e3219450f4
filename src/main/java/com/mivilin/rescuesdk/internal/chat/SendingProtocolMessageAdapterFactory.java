package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;

import java.util.Map;

/**
 * Makes the adapters that answer received messages over the given connection.
 */
public interface SendingProtocolMessageAdapterFactory {
    Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> createAdapters(ChatConnection connection);
}
