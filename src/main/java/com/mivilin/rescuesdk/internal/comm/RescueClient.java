package com.mivilin.rescuesdk.internal.comm;

/**
 * The client side of one data socket.
 */
public interface RescueClient extends Disconnectable {
    void start();
}
