package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.comm.gateway.messages.GatewayMessage;

import java.io.IOException;

/**
 * An interface to implement by classes using the {@link GatewayMessageReceiverThread}. Must
 * provide means to handle incoming messages and to be notified when the reading thread terminates.
 */
public interface MessageReceiverListener {
    /**
     * Both are called on the receiver thread; an IOException thrown here stops the receiver.
     */
    void handleMessage(GatewayMessage message) throws IOException;
    void onReceiverStopped();
}
