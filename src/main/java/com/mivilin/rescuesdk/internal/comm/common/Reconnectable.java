package com.mivilin.rescuesdk.internal.comm.common;

/**
 * Reports connection lost/restored events via registering a {@link ReconnectListener}. 
 * 
 */
public interface Reconnectable {
    
    /**
     * Add a listener to receive notifications on reconnect attempts.
     * @param listener Instance of {@link ReconnectListener}.
     */
    void addReconnectListener(ReconnectListener listener);

}
