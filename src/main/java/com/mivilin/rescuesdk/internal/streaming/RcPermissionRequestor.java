package com.mivilin.rescuesdk.internal.streaming;

/**
 * Asks the user for permission to show the screen to the technician.
 */
public interface RcPermissionRequestor {

    void requestPermission(Callback callback);

    interface Callback {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
