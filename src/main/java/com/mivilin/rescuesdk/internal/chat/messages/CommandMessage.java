package com.mivilin.rescuesdk.internal.chat.messages;

import com.mivilin.rescuesdk.internal.chat.ProtocolMessageParser;

/**
 * A message that is one line: its command, then optionally ":" and an argument.
 */
public abstract class CommandMessage implements ProtocolMessage {

    private final String command;
    private final String argument;

    protected CommandMessage(String command, String argument) {
        this.command = command;
        this.argument = argument;
    }

    public String getArgument() {
        return argument;
    }

    @Override
    public String serialize() {
        return (argument == null ? command : command + ":" + argument) + "\n";
    }

    public interface Creator<T> {
        T create(String argument);
    }

    /**
     * Reads the lines of one command; withArgument says whether the command carries ":" and an
     * argument.
     */
    public static class Parser<T extends CommandMessage> implements ProtocolMessageParser<T> {
        private final String command;
        private final boolean withArgument;
        private final Creator<T> creator;

        public Parser(String command, boolean withArgument, Creator<T> creator) {
            this.command = command;
            this.withArgument = withArgument;
            this.creator = creator;
        }

        @Override
        public T parse(String line) {
            if (!withArgument) {
                return line.equals(command) ? creator.create(null) : null;
            }
            return line.startsWith(command + ":") ? creator.create(line.substring(command.length() + 1)) : null;
        }
    }
}
