package com.mivilin.rescuesdk.internal.chat.messages;

/**
 * The technician ends the session.
 */
public class QuitMessage extends CommandMessage {
    public static final String COMMAND = "QUIT";

    public QuitMessage() {
        super(COMMAND, null);
    }

    public static class Parser extends CommandMessage.Parser<QuitMessage> {
        public Parser() {
            super(COMMAND, false, argument -> new QuitMessage());
        }
    }
}
