package com.mivilin.rescuesdk.internal.chat.messages;

/**
 * The technician transfers the session to another technician.
 */
public class TransferMessage extends CommandMessage {
    public static final String COMMAND = "TRANSFER";

    public TransferMessage() {
        super(COMMAND, null);
    }

    public static class Parser extends CommandMessage.Parser<TransferMessage> {
        public Parser() {
            super(COMMAND, false, argument -> new TransferMessage());
        }
    }
}
