package com.mivilin.rescuesdk.internal.session.ws.adapter;

/**
 * A WebSocket carrying binary frames.
 */
public interface WebSocketAdapter {
    void connect(String url, WebSocketAdapterListener listener);

    void send(byte[] data);

    /**
     * Closes with status 1001, going away.
     */
    void close();

    void setDataListener(DataListener listener);

    boolean isOpen();

    interface Factory {
        WebSocketAdapter create();
    }
}
