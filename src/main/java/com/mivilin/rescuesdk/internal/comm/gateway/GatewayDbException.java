package com.mivilin.rescuesdk.internal.comm.gateway;

/**
 * Thrown upon gateway database error.
 * 
 */
public class GatewayDbException extends GatewayLoginException {

    /**
     * Serial version ID.
     */
    private static final long serialVersionUID = -4140973834453233638L;

}
