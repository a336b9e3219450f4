package com.mivilin.rescuesdk.internal.chat.messages;

/**
 * Older consoles' typing notice.
 */
public class LegacyTypingMessage extends CommandMessage {
    public static final String COMMAND = "TYPE";

    public LegacyTypingMessage() {
        super(COMMAND, null);
    }

    public static class Parser extends CommandMessage.Parser<LegacyTypingMessage> {
        public Parser() {
            super(COMMAND, false, argument -> new LegacyTypingMessage());
        }
    }
}
