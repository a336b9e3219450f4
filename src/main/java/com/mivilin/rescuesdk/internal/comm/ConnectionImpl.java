/*
 * Adapts a VSocket to Connection. The input stream is wrapped once in the constructor, so every
 * caller shares one reader and its buffered position, while line writes go straight to the socket
 * and close shuts the output stream and then the socket.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class ConnectionImpl implements Connection {

    private final VSocket socket;
    private final RescueInputStream inputStream;
    private final OutputStream outputStream;

    /**
     * IOException from either stream getter propagates, and no connection is built.
     */
    public ConnectionImpl(VSocket socket) throws IOException {
        this.inputStream = new RescueInputStream(socket.getInputStream());
        this.outputStream = socket.getOutputStream();
        this.socket = socket;
    }

    @Override
    public void close() {
        try {
            // Closed first, with failures ignored, so socket.close below still runs.
            outputStream.close();
        } catch (IOException ignore) {
            // we're closing
        }

        try {
            socket.close();
        } catch (IOException ignore) {
            // we're closing
        }
    }

    @Override
    public void writeLine(String line) {
        socket.writeLine(line);
    }

    @Override
    public OutputStreamWriter getWriter() {
        // Each call wraps the same stream in a new writer; the caller must flush it.
        return new OutputStreamWriter(outputStream);
    }

    @Override
    public RescueInputStream getInputStream() {
        return inputStream;
    }

    @Override
    public OutputStream getOutputStream() {
        return outputStream;
    }

}
