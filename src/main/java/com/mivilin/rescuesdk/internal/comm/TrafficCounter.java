package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.session.RescueTrafficStats;

/**
 * Counts the bytes that a connection has sent and received.
 */
public interface TrafficCounter {
    RescueTrafficStats getStats();

    boolean isClosed();
}
