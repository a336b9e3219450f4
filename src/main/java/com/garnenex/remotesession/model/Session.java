package com.garnenex.remotesession.model;

/** The legacy session as its controls, service and notification see it. */
public final class Session {

    private Session() {
    }

    /** The two kinds of shared session; the name is the one analytics report. */
    public enum SessionType {
        DEVICE_SCREEN_SHARING("Screen share"),
        CAMERA_STREAMING("Camera share");

        private final String name;

        SessionType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
