package com.mivilin.rescuesdk.internal.comm.gateway;

import java.io.IOException;

/**
 * The gateway refused the LOGON.
 */
public class GatewayLoginException extends IOException {
    private static final long serialVersionUID = 1L;

    public GatewayLoginException() {
    }

    public GatewayLoginException(String reply) {
        super(reply);
    }
}
