package com.mivilin.rescuesdk.internal.util.io;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the line-based protocols: lines end with "\n" (a "\r" before it is dropped) and are UTF-8.
 * Bytes are read one at a time, so the bytes after a line stay in the stream for binary reads.
 */
public class RescueInputStream extends FilterInputStream {

    public RescueInputStream(InputStream in) {
        super(in);
    }

    /**
     * Returns the next line, "" for an empty one.
     *
     * @throws EOFException if the stream ends before the line has a byte
     */
    public String nextLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != '\n') {
            if (b < 0) {
                if (line.size() == 0) {
                    throw new EOFException();
                }
                break;
            }
            line.write(b);
        }
        String text = line.toString(StandardCharsets.UTF_8.name());
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }

    /**
     * Like {@link #nextLine()}, but an empty line, which ends a block of lines, gives null.
     */
    public String readLine() throws IOException {
        String line = nextLine();
        return line.isEmpty() ? null : line;
    }
}
