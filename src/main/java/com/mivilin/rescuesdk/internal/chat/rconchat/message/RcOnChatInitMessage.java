/*
 * Builds and reads remote-control init lines that carry URL-encoded UTF-8 text after a "REMCTRL:"
 * prefix. serialize and Parser.parse use different layouts: serialize puts ":REMCTRL" after the
 * prefix, while parse expects the decoded text to hold several newline-separated segments and
 * keeps the second.
 */
package com.mivilin.rescuesdk.internal.chat.rconchat.message;

import com.mivilin.rescuesdk.internal.chat.ProtocolMessageParser;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class RcOnChatInitMessage implements ProtocolMessage {

    private static final String REMCTRL_PREFIX = "REMCTRL:";

    private final String message;

    public RcOnChatInitMessage(String message) {
        this.message = message;
    }

    @Override
    public String serialize() {
        try {
            // Example: "hi" serializes to "REMCTRL::REMCTRLhi\n".
            return REMCTRL_PREFIX + ":" + "REMCTRL" + URLEncoder.encode(message, "UTF-8") + "\n";
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public String getMessage() {
        return message;
    }

    public static class Parser implements ProtocolMessageParser<RcOnChatInitMessage> {

        @Override
        public RcOnChatInitMessage parse(String data) {
            try {
                if (data.startsWith(REMCTRL_PREFIX)) {
                    String remctrlData = URLDecoder.decode(data.substring(REMCTRL_PREFIX.length()),
                        "UTF-8");
                    // Example: "REMCTRL:x%0Ahello" decodes to "x\nhello", giving the message
                    // "hello".
                    String[] segments = remctrlData.split("\n");
                    // With fewer than two segments the index fails, the exception is swallowed and
                    // null is returned.
                    return new RcOnChatInitMessage(segments[1]);
                } else {
                    return null;
                }
            } catch (Exception ignore) {
            }

            return null;
        }
    }
}
