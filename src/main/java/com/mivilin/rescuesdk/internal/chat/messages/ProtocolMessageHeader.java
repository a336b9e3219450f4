package com.mivilin.rescuesdk.internal.chat.messages;

import com.mivilin.rescuesdk.internal.chat.ProtocolMessageParser;

/**
 * The head of a message whose body follows its first line: that line holds the prefix and the
 * body's length in characters, so the body may itself hold line feeds.
 */
public abstract class ProtocolMessageHeader<T extends ProtocolMessage> implements ProtocolMessage {

    private final int bodyLength;
    private final String header;
    private final String body;

    protected ProtocolMessageHeader(int bodyLength, String header, String body) {
        this.bodyLength = bodyLength;
        this.header = header;
        this.body = body;
    }

    public int getBodyLength() {
        return bodyLength;
    }

    public String getBody() {
        return body;
    }

    /**
     * False while part of the body has yet to arrive.
     */
    public boolean isComplete() {
        return body.length() >= bodyLength;
    }

    public abstract T createMessage();

    @Override
    public String serialize() {
        return header + "\n" + body;
    }

    /**
     * Writes a body under its prefix and length.
     */
    public static String serialize(String prefix, String body) {
        return prefix + body.length() + "\n" + body;
    }

    public abstract static class Parser<T extends ProtocolMessage> implements ProtocolMessageParser<ProtocolMessageHeader<T>> {
        protected final String prefix;

        public Parser(String prefix) {
            this.prefix = prefix;
        }

        public abstract ProtocolMessageHeader<T> createHeader(int bodyLength, String header, String body);
    }
}
