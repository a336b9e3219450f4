package com.mivilin.rescuesdk.api.chat;

/**
 * Chats with the technician while the session's chat channel is connected.
 */
public interface ChatClient {
    void sendMessage(String message);

    /**
     * Tells the technician the customer is typing, at most once per two seconds.
     */
    void sendTyping();
}
