package com.mivilin.rescuesdk.internal.streaming;

/**
 * Remote control asks for the same consent as screen viewing.
 */
public class RemoteDisplayControlPermissionStrategy extends RemoteDisplayViewPermissionStrategy {

    public RemoteDisplayControlPermissionStrategy(RcPermissionRequestor requestor) {
        super(requestor);
    }
}
