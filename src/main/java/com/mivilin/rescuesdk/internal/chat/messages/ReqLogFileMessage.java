package com.mivilin.rescuesdk.internal.chat.messages;

/**
 * The technician asks for the device's log file.
 */
public class ReqLogFileMessage extends CommandMessage {
    public static final String COMMAND = "REQLOGFILE";

    public ReqLogFileMessage() {
        super(COMMAND, null);
    }

    public static class Parser extends CommandMessage.Parser<ReqLogFileMessage> {
        public Parser() {
            super(COMMAND, false, argument -> new ReqLogFileMessage());
        }
    }
}
