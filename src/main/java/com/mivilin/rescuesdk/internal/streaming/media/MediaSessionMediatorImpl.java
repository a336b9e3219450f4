package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.mediaclientlibjava.IEndpointMessageListener;

/** Passes the signalling that arrives from the remote endpoint on to the media session's network. */
public class MediaSessionMediatorImpl {

    private final MediaSessionNetwork network;

    public MediaSessionMediatorImpl(MediaSessionNetwork network) {
        this.network = network;
    }

    public IEndpointMessageListener getEndpointMessageListener() {
        return new EndpointMessageAdapter(this);
    }

    public static void onEndpointMessage(MediaSessionMediatorImpl mediator, String endpoint, String message) {
        mediator.network.receive(message);
    }
}
