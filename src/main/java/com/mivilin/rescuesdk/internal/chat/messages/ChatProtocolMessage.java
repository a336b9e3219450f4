package com.mivilin.rescuesdk.internal.chat.messages;

import com.mivilin.rescuesdk.internal.chat.BaseProtocolMessageHeaderParser;

/**
 * A chat message; its text may span lines.
 */
public class ChatProtocolMessage implements ProtocolMessage {
    public static final String PREFIX = "CHATMSG:";

    private final String text;

    public ChatProtocolMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String serialize() {
        return ProtocolMessageHeader.serialize(PREFIX, text);
    }

    public static class Header extends ProtocolMessageHeader<ChatProtocolMessage> {
        public Header(int bodyLength, String header, String body) {
            super(bodyLength, header, body);
        }

        @Override
        public ChatProtocolMessage createMessage() {
            return new ChatProtocolMessage(getBody());
        }

        public static class Parser extends BaseProtocolMessageHeaderParser<ChatProtocolMessage> {
            public Parser() {
                super(PREFIX);
            }

            @Override
            public int getBodyLength(String messageHeader) {
                return Integer.parseInt(messageHeader.substring(PREFIX.length()));
            }

            @Override
            public ProtocolMessageHeader<ChatProtocolMessage> createHeader(int bodyLength, String header, String body) {
                return new Header(bodyLength, header, body);
            }
        }
    }
}
