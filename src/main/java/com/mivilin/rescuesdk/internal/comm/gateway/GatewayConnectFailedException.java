package com.mivilin.rescuesdk.internal.comm.gateway;

/**
 * Connecting or logging on to a gateway failed.
 */
public class GatewayConnectFailedException extends Exception {
    private static final long serialVersionUID = 1L;
}
