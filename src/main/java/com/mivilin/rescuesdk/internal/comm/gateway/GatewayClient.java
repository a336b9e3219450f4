package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.comm.Disconnectable;

/**
 * The control connection to a gateway.
 */
public interface GatewayClient extends Disconnectable, MessageReceiverListener, GatewayPing.GatewayPingListener {
    /**
     * Opens the connection, logs on and starts receiving and pinging.
     */
    void connect() throws GatewayConnectFailedException;
}
