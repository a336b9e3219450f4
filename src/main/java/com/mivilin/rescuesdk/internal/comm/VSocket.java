package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;

/**
 * A TLS socket to the gateway, made by VSocketFactory with its handshake done.
 */
public class VSocket {

    private final Logger logger = InternalLoggerFactory.getLogger(getClass());
    private final Socket socket;

    private OutputStream out;

    public VSocket(Socket socket) {
        this.socket = socket;
    }

    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    /**
     * Writes reach the socket when the writing thread flushes.
     */
    public synchronized OutputStream getOutputStream() throws IOException {
        if (out == null) {
            out = new AtomicFlushOutputStream(socket.getOutputStream());
        }
        return out;
    }

    public void close() throws IOException {
        socket.close();
    }

    /**
     * Writes the line and "\n" and flushes; a failure is logged, and the reader then sees the
     * broken connection.
     */
    public void writeLine(String line) {
        try {
            OutputStream out = getOutputStream();
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            logger.warn("Failed to write line: {}", e.toString());
        }
    }

    /**
     * Marks the socket as the long-lived connection of the given kind: it is kept alive and logged
     * under that kind.
     */
    public void startSession(String kind) throws IOException {
        socket.setKeepAlive(true);
        logger.debug("{} session on {}", kind, socket.getRemoteSocketAddress());
    }
}
