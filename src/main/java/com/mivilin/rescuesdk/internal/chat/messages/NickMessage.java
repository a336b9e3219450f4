package com.mivilin.rescuesdk.internal.chat.messages;

/**
 * The technician's name as shown to the customer.
 */
public class NickMessage extends CommandMessage {
    public static final String COMMAND = "NICK";

    public NickMessage(String argument) {
        super(COMMAND, argument);
    }

    public String getNick() {
        return getArgument();
    }

    public static class Parser extends CommandMessage.Parser<NickMessage> {
        public Parser() {
            super(COMMAND, true, NickMessage::new);
        }
    }
}
