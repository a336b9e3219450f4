package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.comm.VSocket;

public interface GatewayConnector {
    /**
     * The selected gateway, null before the first connect and after a failed one.
     */
    String getHost();

    VSocket connectAndGetSocket() throws GatewayConnectFailedException;
}
