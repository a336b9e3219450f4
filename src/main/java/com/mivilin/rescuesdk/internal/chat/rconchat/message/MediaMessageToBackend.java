package com.mivilin.rescuesdk.internal.chat.rconchat.message;

import com.mivilin.rescuesdk.internal.chat.rconchat.event.ProtocolMessageEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A media signalling message for the technician's side, sent on the chat like the ones that come
 * from it.
 */
public class MediaMessageToBackend extends ProtocolMessageEvent {

    private static final String MEDIA_PREFIX = "MEDIAMSG:";

    private final String message;

    public MediaMessageToBackend(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String serialize() {
        try {
            return MEDIA_PREFIX + URLEncoder.encode(message, "UTF-8") + "\n";
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
