package com.mivilin.rescuesdk.internal.session.ws.adapter;

public interface WebSocketAdapterListener {
    void onOpen(WebSocketAdapter adapter);

    void onFailure(Throwable throwable);
}
