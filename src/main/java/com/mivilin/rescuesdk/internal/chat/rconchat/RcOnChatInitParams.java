/*
 * Holds the protocol version, request type and options of a remote-control init text, and a Buffer
 * that fills them from successive byte chunks. Buffer keeps one params object across calls, so
 * fields set by one chunk stay set for the next, and it hands the params out at most once. The
 * first two non-empty lines become version and type, and later lines starting with "OPTION:"
 * become options. equals and hashCode cover the same three fields.
 */
package com.mivilin.rescuesdk.internal.chat.rconchat;

import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RcOnChatInitParams {

    public String protocolVersion = null;
    public String rcRequestType;
    public List<String> options = new ArrayList<String>();

    public static class Buffer {

        public RcOnChatInitParams params = new RcOnChatInitParams();
        /**
         * Once true, every later parseChunk call returns null without reading.
         */
        private boolean complete = false;

        /**
         * Parses a chunk of init parameters.
         * When init parameters have been parsed, those are returned, otherwise null is returned.
         *
         * @param buf the buffer containing the unparsed data
         */
        public RcOnChatInitParams parseChunk(byte[] buf) throws IOException {
            if (complete) {
                return null;
            }
            try {
                // Each chunk gets its own stream, so only the bytes of this call are read.
                RescueInputStream in = new RescueInputStream(new ByteArrayInputStream(buf));
                String line;
                // Reads while input remains and either the last line was non-empty or a mandatory
                // field is missing, so an empty line ends the loop only after version, type and at
                // least one option are set; other lines past the first two are ignored.
                do {
                    line = in.readLine();
                    if (line != null && !line.isEmpty()) {
                        if (params.protocolVersion == null) {
                            params.protocolVersion = line;
                        } else if (params.rcRequestType == null) {
                            params.rcRequestType = line;
                        } else {
                            if (line.startsWith("OPTION:")) {
                                // Strips the seven-character prefix: "OPTION:abc" adds "abc".
                                params.options.add(line.substring(7));
                            }
                        }
                    }
                } while ((line != null || in.available() > 0) && ((line != null && !line.isEmpty())
                        || (params.protocolVersion == null || params.rcRequestType == null || params.options.isEmpty())));
                // Params are returned only when all three are set and the loop ended because
                // readLine returned null.
                if (params.protocolVersion != null && params.rcRequestType != null && !params.options.isEmpty()
                        && line == null) {
                    // ends with empty line and all mandatory params are set
                    complete = true;
                    return params;
                }
            } catch (EOFException e) {
                // buffer ended
            }
            // An EOFException also lands here; whatever was parsed stays in params for the next
            // chunk.
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RcOnChatInitParams that = (RcOnChatInitParams) o;
        return Objects.equals(protocolVersion, that.protocolVersion) &&
                Objects.equals(rcRequestType, that.rcRequestType) &&
                Objects.equals(options, that.options);
    }

    @Override
    public int hashCode() {
        return Objects.hash(protocolVersion, rcRequestType, options);
    }

    @Override
    public String toString() {
        return "protocolVersion: " + protocolVersion + ", rcRequestType: " + rcRequestType + ", options: " + options;
    }
}
