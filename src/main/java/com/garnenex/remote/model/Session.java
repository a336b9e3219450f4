package com.garnenex.remote.model;

/**
 * A legacy screen-share session asked for by a deep link or the code entry: its type and the
 * technician's PIN.
 */
public class Session {

    public final SessionType type;
    public final String pin;

    public Session(SessionType type, String pin) {
        this.type = type;
        this.pin = pin;
    }

    /** The kinds of session; the value is the one a deep link's "type" extra carries. */
    public enum SessionType {
        APP_SCREEN_SHARING("app"),
        DEVICE_SCREEN_SHARING("device"),
        CAMERA_STREAMING("camera");

        private final String value;

        SessionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /** An unknown value is app screen sharing, the type the PIN screen sends. */
        public static SessionType fromValue(String value) {
            for (SessionType type : values()) {
                if (type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return APP_SCREEN_SHARING;
        }
    }
}
