package com.garnenex.remote.model;

/**
 * The states of a legacy session as the deep-link screen sees them. The deep-link screen reads
 * them by ordinal (0 connecting, 1 connected, 2 waiting, 3 ended by the technician, 7 cancelled,
 * 15 reconnecting, 16 disconnected, 17 network error), so the order is fixed.
 */
public enum SessionState {
    CONNECTING,
    CONNECTED,
    WAITING_FOR_TECHNICIAN,
    ENDED,
    STREAMING,
    PAUSED,
    RESUMED,
    CANCELLED,
    STOPPED,
    ON_HOLD,
    TRANSFERRED,
    TECH_CONSOLE_CLOSED,
    TECH_CONSOLE_CONNECTION_LOST,
    DISCONNECTING,
    RECONNECTING_FAILED,
    RECONNECTING,
    DISCONNECTED,
    /** The session could not be had: no network, or the service refused it. */
    NETWORK_ERROR
}
