package com.mivilin.rescuesdk.internal.chat;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessageHeader;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

/**
 * Splits the chat channel's UTF-8 stream into messages and hands each to the adapter of its class.
 * A message is one line unless a header parser claims it, whose body then follows its first line.
 * Parsers are tried in list order; a line that none reads is dropped.
 */
public class MessageProcessor {

    private final Logger logger = InternalLoggerFactory.getLogger(getClass());
    private final CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder()
            .onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
    private final StringBuilder pending = new StringBuilder();
    /** Bytes of a character split between two packets. */
    private ByteBuffer undecoded = ByteBuffer.allocate(0);
    private Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> messageAdapters =
            Collections.emptyMap();
    private List<ProtocolMessageParser<? extends ProtocolMessage>> messageParsers = Collections.emptyList();

    @Inject
    public MessageProcessor() {
    }

    public void setMessageAdapters(Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> messageAdapters) {
        this.messageAdapters = messageAdapters;
    }

    public void setMessageParsers(List<ProtocolMessageParser<? extends ProtocolMessage>> messageParsers) {
        this.messageParsers = messageParsers;
    }

    public synchronized void process(byte[] data) {
        ByteBuffer input = ByteBuffer.allocate(undecoded.remaining() + data.length);
        input.put(undecoded).put(data).flip();
        CharBuffer chars = CharBuffer.allocate(input.remaining());
        decoder.decode(input, chars, false);
        undecoded = input;
        pending.append(chars.flip());
        while (processNext()) {
            // one message per pass
        }
    }

    private boolean processNext() {
        int lineEnd = pending.indexOf("\n");
        if (lineEnd < 0) {
            return false;
        }
        String line = pending.substring(0, lineEnd);
        for (ProtocolMessageParser<? extends ProtocolMessage> parser : messageParsers) {
            try {
                if (parser instanceof ProtocolMessageHeader.Parser) {
                    ProtocolMessageHeader<?> header = ((ProtocolMessageHeader.Parser<?>) parser).parse(pending.toString());
                    if (header != null) {
                        if (!header.isComplete()) {
                            return false;
                        }
                        pending.delete(0, lineEnd + 1 + header.getBodyLength());
                        deliver(header.createMessage());
                        return true;
                    }
                } else {
                    ProtocolMessage message = parser.parse(line);
                    if (message != null) {
                        pending.delete(0, lineEnd + 1);
                        deliver(message);
                        return true;
                    }
                }
            } catch (RuntimeException e) {
                logger.debug("Unreadable chat message: {}", line);
                break;
            }
        }
        logger.debug("Unhandled chat message: {}", line);
        pending.delete(0, lineEnd + 1);
        return true;
    }

    @SuppressWarnings("unchecked")
    private void deliver(ProtocolMessage message) {
        MessageAdapter<ProtocolMessage> adapter = (MessageAdapter<ProtocolMessage>) messageAdapters.get(message.getClass());
        if (adapter != null) {
            adapter.handle(message);
        } else {
            logger.debug("No adapter for {}", message.getClass().getSimpleName());
        }
    }
}
