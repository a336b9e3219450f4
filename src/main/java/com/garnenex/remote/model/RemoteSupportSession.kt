package com.garnenex.remote.model

/**
 * A remote-support session of the newer flow: what is shared and the technician's PIN.
 */
data class RemoteSupportSession(val type: SessionType, val pin: String) {
    enum class SessionType { APP_SCREEN_SHARING, CAMERA_STREAMING, DEVICE_SCREEN_SHARING }
}
