/*
 * Parses a raw chat protocol message whose header ends at the first line feed, and leaves it to
 * subclasses to read the declared body length from that header. A message without the configured
 * prefix, or with no line feed yet, yields null.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessageHeader;

public abstract class BaseProtocolMessageHeaderParser<T extends ProtocolMessage>
        extends ProtocolMessageHeader.Parser<T> {

    public BaseProtocolMessageHeaderParser(String messagePrefix) {
        super(messagePrefix);
    }

    @Override
    public final ProtocolMessageHeader<T> parse(String rawMessage) {
        ProtocolMessageHeader protocolMessageHeader = null;

        if (rawMessage.startsWith(this.prefix)) {
            int indexOfLF = rawMessage.indexOf(0x0A);

            if (indexOfLF == -1) {
                return null;
            }

            String messageHeader = rawMessage.substring(0, indexOfLF);
            String messageBody = rawMessage.substring(indexOfLF + 1);

            int bodyLength = getBodyLength(messageHeader);
            // The body is cut to the declared length but never past what arrived. For example, a
            // header declaring 5 with body "hello world" gives "hello", while a 3-character body
            // stays whole. A negative length would make substring throw.
            int bodyMaxIndex = Math.min(messageBody.length(), bodyLength);
            String cutMessageBody = messageBody.substring(0, bodyMaxIndex);

            protocolMessageHeader = createHeader(bodyLength, messageHeader, cutMessageBody);
        }
        return protocolMessageHeader;
    }

    public abstract int getBodyLength(String messageHeader);
}
