package com.mivilin.rescuesdk.internal.chat.messages;

/**
 * The technician starts chatting without remote control.
 */
public class ManualChatMessage extends CommandMessage {
    public static final String COMMAND = "MANUALCHAT";

    public ManualChatMessage() {
        super(COMMAND, null);
    }

    public static class Parser extends CommandMessage.Parser<ManualChatMessage> {
        public Parser() {
            super(COMMAND, false, argument -> new ManualChatMessage());
        }
    }
}
