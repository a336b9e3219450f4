package com.garvimex.remotesupport;

/**
 * Reports permission state and matches request codes to permission types.
 */
public interface PermissionChecker {

    /**
     * The current state of a permission
     */
    PermissionState checkState(PermissionType permissionType);

    boolean canHandle(int requestCode, PermissionType permissionType);

    boolean isAllowed(PermissionType permissionType);
}
