package com.mivilin.rescuesdk.internal.chat.messages;

/**
 * A message of the chat channel's text protocol.
 */
public interface ProtocolMessage {
    /**
     * The message as sent, ending with "\n" unless it carries a counted body.
     */
    String serialize();
}
