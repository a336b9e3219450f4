/*
 * Checks and requests runtime permissions through a Fragment, and uses a preference flag to tell a
 * permission never asked for from one the user has blocked. isAllowed sets the flag, canHandle
 * starts the system request, and checkState maps the result to GRANTED, DENIED or
 * DENIED_INDEFINITELY. POST_NOTIFICATIONS is answered here without any system call: it reads as
 * granted and is not requested.
 */
package com.garvimex.remotesupport

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

internal open class FragmentPermissionHelper(protected val fragment: Fragment, protected val preferences: ConfigurationStore) : PermissionChecker {

    override fun isAllowed(permission: PermissionType): Boolean {
        if (permission == PermissionType.POST_NOTIFICATIONS) return false
        // Remember that this permission has been requested once
        preferences.putPreference(getPreferenceKey(permission), "true")
        return true
    }

    override fun checkState(permission: PermissionType): PermissionState {
        if (permission == PermissionType.POST_NOTIFICATIONS) return PermissionState.GRANTED
        val context = fragment.requireContext()
        return when {
            ContextCompat.checkSelfPermission(context, getPermissionName(permission)) == PackageManager.PERMISSION_GRANTED -> PermissionState.GRANTED
            // Example: a CAMERA permission that was never asked for has no flag and reads DENIED.
            // After a request, no grant and no rationale reads DENIED_INDEFINITELY.
            fragment.shouldShowRequestPermissionRationale(getPermissionName(permission)) || preferences.preferences.getString(getPreferenceKey(permission), null) == null -> PermissionState.DENIED
            else -> PermissionState.DENIED_INDEFINITELY
        }
    }

    override fun canHandle(requestCode: Int, permission: PermissionType): Boolean {
        if (permission == PermissionType.POST_NOTIFICATIONS) return false
        fragment.requestPermissions(arrayOf(getPermissionName(permission)), requestCode)
        return true
    }

    open fun getPermissionName(permissionType: PermissionType): String = when (permissionType) {
        PermissionType.CAMERA -> Manifest.permission.CAMERA
        PermissionType.POST_NOTIFICATIONS -> throw UnsupportedOperationException()
    }

    /**
     * For CAMERA this gives have_requested_android.permission.CAMERA_permission. For
     * POST_NOTIFICATIONS it throws through getPermissionName.
     */
    fun getPreferenceKey(permissionType: PermissionType): String = "have_requested_${getPermissionName(permissionType)}_permission"
}
