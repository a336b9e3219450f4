package com.mivilin.rescuesdk.internal.chat.messages;

/**
 * The technician asks for the device's permission state.
 */
public class ReqOneTimePermMessage extends CommandMessage {
    public static final String COMMAND = "REQONETIMEPERM";

    public ReqOneTimePermMessage() {
        super(COMMAND, null);
    }

    public static class Parser extends CommandMessage.Parser<ReqOneTimePermMessage> {
        public Parser() {
            super(COMMAND, false, argument -> new ReqOneTimePermMessage());
        }
    }
}
