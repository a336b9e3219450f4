package com.mivilin.rescuesdk.internal.chat.messages;

import com.mivilin.rescuesdk.internal.chat.BaseProtocolMessageHeaderParser;

/**
 * A session parameter the technician sets, as name=value.
 */
public class SessionParameterMessage implements ProtocolMessage {
    public static final String PREFIX = "SESSIONPARAM:";

    private final String parameter;

    public SessionParameterMessage(String parameter) {
        this.parameter = parameter;
    }

    public String getParameter() {
        return parameter;
    }

    @Override
    public String serialize() {
        return ProtocolMessageHeader.serialize(PREFIX, parameter);
    }

    public static class Header extends ProtocolMessageHeader<SessionParameterMessage> {
        public Header(int bodyLength, String header, String body) {
            super(bodyLength, header, body);
        }

        @Override
        public SessionParameterMessage createMessage() {
            return new SessionParameterMessage(getBody());
        }

        public static class Parser extends BaseProtocolMessageHeaderParser<SessionParameterMessage> {
            public Parser() {
                super(PREFIX);
            }

            @Override
            public int getBodyLength(String messageHeader) {
                return Integer.parseInt(messageHeader.substring(PREFIX.length()));
            }

            @Override
            public ProtocolMessageHeader<SessionParameterMessage> createHeader(int bodyLength, String header, String body) {
                return new Header(bodyLength, header, body);
            }
        }
    }
}
