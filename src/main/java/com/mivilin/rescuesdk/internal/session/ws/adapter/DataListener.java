package com.mivilin.rescuesdk.internal.session.ws.adapter;

public interface DataListener {
    /**
     * A binary frame arrived.
     */
    void onData(byte[] data);
}
