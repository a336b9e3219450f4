package com.mivilin.rescuesdk.internal.comm.gateway;

/**
 * Thrown upon gateway full.
 * 
 */
public class GatewayFullException extends GatewayLoginException {

    /**
     * Serial version ID.
     */
    private static final long serialVersionUID = -7795948974892873974L;

}
