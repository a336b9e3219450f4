/*
 * Encodes a media text message as a "MEDIAMSG:" line with URL-encoded UTF-8 content, and its
 * Parser turns such a line back into a message. The parser yields null for any other input instead
 * of throwing.
 */
package com.mivilin.rescuesdk.internal.chat.rconchat.message;

import com.mivilin.rescuesdk.internal.chat.ProtocolMessageParser;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

public class MediaMessageFromBackend implements ProtocolMessage {

    private static final String MEDIA_PREFIX = "MEDIAMSG:";

    private final String message;

    public MediaMessageFromBackend(String message) {
        this.message = message;
    }

    @Override
    public String serialize() {
        try {
            // MEDIAMSG:%s\n
            return String.format(Locale.US, MEDIA_PREFIX + "%s\n", URLEncoder.encode(message, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public String getMessage() {
        return message;
    }

    public static class Parser implements ProtocolMessageParser<MediaMessageFromBackend> {

        @Override
        public MediaMessageFromBackend parse(String data) {
            try {
                // A trailing newline in data is decoded along with the rest and stays in the
                // message.
                if (data.startsWith(MEDIA_PREFIX)) {
                    final String decoded = URLDecoder.decode(data.substring(MEDIA_PREFIX.length()),
                        "UTF-8");
                    return new MediaMessageFromBackend(decoded);
                }
            } catch (Exception ignore) {
            }

            // Reached for a different prefix or any decoding exception, which is swallowed.
            return null;
        }
    }
}
