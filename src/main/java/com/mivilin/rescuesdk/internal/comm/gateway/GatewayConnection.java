package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;

import java.io.IOException;
import java.io.OutputStreamWriter;

public interface GatewayConnection {
    void open() throws GatewayConnectFailedException;

    void close();

    boolean isClosed();

    String getHost();

    RescueInputStream getInputStream();

    OutputStreamWriter getWriter();

    void sendMessage(String message) throws IOException;

    /**
     * Makes the next open select a gateway again.
     */
    void recreateConnector();
}
