package com.mivilin.rescuesdk.internal.comm.gateway;

/**
 * The session has no gateway to connect to.
 */
public class NoAvailableGatewayException extends GatewayConnectFailedException {
    private static final long serialVersionUID = 1L;
}
