package com.garvimex.remotesupport

/** The remote-support session's connection, as RemoteSupportSessionManager reports it. */
enum class ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    RECONNECTING,
    SESSION_CLOSED_BY_TECHNICIAN,
    SESSION_CLOSED_BY_USER,
    SESSION_ON_HOLD,
    WAITING_FOR_TECHNICIAN,
    CAMERA_STREAMING_STARTED,
    DISPLAY_STREAMING_STARTED
}
