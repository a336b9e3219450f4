package com.garnenex.remotesession.model;

/**
 * The states of a legacy session as its controls, the camera view and the foreground service see
 * them. The service reads them by ordinal: 3 to 6 belong to screen sharing and 7 to 10 to camera
 * streaming; 1, 2, 3, 5, 6, 7, 8, 9 and 17 change the notification; 16 stops it. So the order is
 * fixed.
 */
public enum SessionState {
    INITIALIZED,
    CONNECTED,
    PAUSED_BY_USER,
    SCREEN_SHARING_STARTED,
    ENDED,
    PAUSED,
    RESUMED,
    CAMERA_STREAMING_STARTED,
    RUNNING,
    WAITING_FOR_CLOSE_BY_USER,
    CAMERA_STREAMING_STOPPED,
    CLOSED,
    DISCONNECTING,
    WAITING_FOR_ACCEPT_USER,
    WAITING_FOR_ACCEPT_AGENT,
    FRAME_GRABBING_FLASH_ON,
    DISCONNECTED,
    NETWORK_ERROR,
    FRAME_GRABBING_FLASH_OFF,
    DISCONNECT_REMOTE,
    DISCONNECT_LOCAL
}
