package com.mivilin.rescuesdk.internal.chat.messages;

/**
 * The technician puts the session on hold.
 */
public class HoldMessage extends CommandMessage {
    public static final String COMMAND = "HOLD";

    public HoldMessage() {
        super(COMMAND, null);
    }

    public static class Parser extends CommandMessage.Parser<HoldMessage> {
        public Parser() {
            super(COMMAND, false, argument -> new HoldMessage());
        }
    }
}
