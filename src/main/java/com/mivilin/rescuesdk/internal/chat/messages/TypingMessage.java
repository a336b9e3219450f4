package com.mivilin.rescuesdk.internal.chat.messages;

/**
 * The sender is typing a chat message.
 */
public class TypingMessage extends CommandMessage {
    public static final String COMMAND = "TYPING";

    public TypingMessage() {
        super(COMMAND, null);
    }

    public static class Parser extends CommandMessage.Parser<TypingMessage> {
        public Parser() {
            super(COMMAND, false, argument -> new TypingMessage());
        }
    }
}
