package com.mivilin.rescuesdk.internal.streaming;

/**
 * Screen viewing needs the user's consent to capture the screen.
 */
public class RemoteDisplayViewPermissionStrategy implements RemoteViewPermissionStrategy {

    private final RcPermissionRequestor requestor;

    public RemoteDisplayViewPermissionStrategy(RcPermissionRequestor requestor) {
        this.requestor = requestor;
    }

    @Override
    public void requestPermission(RcPermissionRequestor.Callback callback) {
        requestor.requestPermission(callback);
    }
}
