package com.garnenex.remote.model

/**
 * The states of a remote-support session, as the SDK's events tell them. The last three are
 * passing notices that don't replace the session's state.
 */
enum class RemoteSupportState {
    CONNECTING,
    WAITING_FOR_TECHNICIAN,
    CONNECTED,
    DISPLAY_STREAMING_STARTED,
    DISPLAY_STREAMING_PAUSED,
    DISPLAY_STREAMING_RESUMED,
    CAMERA_STREAMING_STARTED,
    CAMERA_STREAMING_PAUSED,
    CAMERA_STREAMING_RESUMED,
    SESSION_ON_HOLD,
    RECONNECTING,
    DISCONNECTING,
    DISCONNECTED,
    CONNECTION_ERROR,
    FLASHLIGHT_AVAILABLE,
    FLASHLIGHT_UNAVAILABLE;

    val isNotice get() = this == FLASHLIGHT_AVAILABLE || this == FLASHLIGHT_UNAVAILABLE
}
