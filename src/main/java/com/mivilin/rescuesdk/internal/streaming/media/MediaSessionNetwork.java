package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.mediaclientlibjava.Network;
import com.mivilin.mediaclientlibjava.NetworkListener;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;

import java.util.concurrent.Executor;

import belsaTro.MediaMessage;
import belsaTro.Payload;

/**
 * A media session's signalling network: the session's messages go to the backend over the event
 * bus, as the payloads that the session's WebSocket sends; received messages are handed to the session's listener on the executor.
 */
public class MediaSessionNetwork implements Network {

    private final EventDispatcher dispatcher;
    private final Executor executor;
    private NetworkListener listener;

    public MediaSessionNetwork(EventDispatcher dispatcher, Executor executor) {
        this.dispatcher = dispatcher;
        this.executor = executor;
    }

    @Override
    public void sendMediaMessage(String message) {
        dispatcher.dispatch(Payload.asPayload(new MediaMessage.Builder().content(message)));
    }

    @Override
    public void setNetworkListener(NetworkListener listener) {
        this.listener = listener;
    }

    public void receive(String message) {
        executor.execute(new DispatchRunnable(2, this, message));
    }

    public static void handleMessage(MediaSessionNetwork network, String message) {
        if (network.listener != null) {
            network.listener.onMediaMessage(message);
        }
    }
}
