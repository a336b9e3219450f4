package com.mivilin.rescuesdk.internal.comm.gateway;

/**
 * The gateway's certificate is not trusted or names another host.
 */
public class GatewayInvalidCertException extends GatewayConnectFailedException {
    private static final long serialVersionUID = 1L;
}
