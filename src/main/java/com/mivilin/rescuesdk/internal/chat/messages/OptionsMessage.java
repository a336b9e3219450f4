package com.mivilin.rescuesdk.internal.chat.messages;

/**
 * The options that one side supports, comma-separated.
 */
public class OptionsMessage extends CommandMessage {
    public static final String COMMAND = "OPTIONS";

    public OptionsMessage(String argument) {
        super(COMMAND, argument);
    }

    public String getOptions() {
        return getArgument();
    }

    public static class Parser extends CommandMessage.Parser<OptionsMessage> {
        public Parser() {
            super(COMMAND, true, OptionsMessage::new);
        }
    }
}
