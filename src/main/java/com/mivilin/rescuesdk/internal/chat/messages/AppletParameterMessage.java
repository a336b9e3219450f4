package com.mivilin.rescuesdk.internal.chat.messages;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * The client's parameters, such as its features, as URL-encoded name=value pairs joined by "&".
 */
public class AppletParameterMessage extends CommandMessage {
    public AppletParameterMessage(Map<String, String> parameters) {
        super("APPLETPARAMS", encode(parameters));
    }

    private static String encode(Map<String, String> parameters) {
        StringBuilder text = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : new TreeMap<String, String>(parameters).entrySet()) {
                if (text.length() > 0) {
                    text.append('&');
                }
                text.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return text.toString();
    }
}
