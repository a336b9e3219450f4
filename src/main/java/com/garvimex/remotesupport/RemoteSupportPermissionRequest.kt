/*
 * An event carrying the camera permission state; the public constructor fixes the session type to
 * CAMERA_SHARE.
 */
package com.garvimex.remotesupport

internal data class RemoteSupportPermissionRequest private constructor(
    private val sessionType: ConsentOption,
    private val permissionState: PermissionState,
) : RemoteSupportEvent() {
    constructor(permissionState: PermissionState) : this(ConsentOption.CAMERA_SHARE, permissionState)
}
