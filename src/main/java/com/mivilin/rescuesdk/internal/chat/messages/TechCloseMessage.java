package com.mivilin.rescuesdk.internal.chat.messages;

/**
 * The technician closed the console.
 */
public class TechCloseMessage extends CommandMessage {
    public static final String COMMAND = "TECHCLOSE";

    public TechCloseMessage() {
        super(COMMAND, null);
    }

    public static class Parser extends CommandMessage.Parser<TechCloseMessage> {
        public Parser() {
            super(COMMAND, false, argument -> new TechCloseMessage());
        }
    }
}
