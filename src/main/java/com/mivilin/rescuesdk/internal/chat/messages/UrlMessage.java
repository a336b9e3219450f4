package com.mivilin.rescuesdk.internal.chat.messages;

import com.mivilin.rescuesdk.internal.chat.BaseProtocolMessageHeaderParser;

/**
 * A link the technician sends for the customer to open.
 */
public class UrlMessage implements ProtocolMessage {
    public static final String PREFIX = "URL:";

    private final String url;

    public UrlMessage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String serialize() {
        return ProtocolMessageHeader.serialize(PREFIX, url);
    }

    public static class Header extends ProtocolMessageHeader<UrlMessage> {
        public Header(int bodyLength, String header, String body) {
            super(bodyLength, header, body);
        }

        @Override
        public UrlMessage createMessage() {
            return new UrlMessage(getBody());
        }

        public static class Parser extends BaseProtocolMessageHeaderParser<UrlMessage> {
            public Parser() {
                super(PREFIX);
            }

            @Override
            public int getBodyLength(String messageHeader) {
                return Integer.parseInt(messageHeader.substring(PREFIX.length()));
            }

            @Override
            public ProtocolMessageHeader<UrlMessage> createHeader(int bodyLength, String header, String body) {
                return new Header(bodyLength, header, body);
            }
        }
    }
}
