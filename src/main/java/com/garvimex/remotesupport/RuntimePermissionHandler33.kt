/*
 * Handles permissions on API 33 and later. POST_NOTIFICATIONS maps to the notification permission
 * and every other type to the camera. isAllowed stores a mark in ConfigurationStore, and
 * checkState later reads that mark to tell a first refusal from a permanent one.
 */
package com.garvimex.remotesupport

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

internal class RuntimePermissionHandler33(
    fragment: Fragment,
    preferences: ConfigurationStore,
) : FragmentPermissionHelper(fragment, preferences) {

    /**
     * Always starts the system request and returns true; the answer arrives through the fragment's
     * permission result callback.
     */
    override fun canHandle(requestCode: Int, permissionType: PermissionType): Boolean {
        val permissions = arrayOf(getPermissionName(permissionType))
        fragment.requestPermissions(permissions, requestCode)
        return true
    }

    /**
     * Stores "true" under the type's preference key to record that it has been asked, and reports
     * true.
     */
    override fun isAllowed(permissionType: PermissionType): Boolean {
        val key = getPreferenceKey(permissionType)
        preferences.putPreference(key = key, value = "true")
        return true
    }

    /**
     * A granted permission wins. Otherwise, if no rationale is due and the key is stored, the
     * result is DENIED_INDEFINITELY; in every other case it is DENIED.
     */
    override fun checkState(permissionType: PermissionType): PermissionState {
        val context = fragment.requireContext()
        val result = ContextCompat.checkSelfPermission(context, getPermissionName(permissionType))
        if (result == PackageManager.PERMISSION_GRANTED) {
            return PermissionState.GRANTED
        }

        val shouldShowRequestPermissionRationale =
            fragment.shouldShowRequestPermissionRationale(getPermissionName(permissionType))

        // Android gives no rationale both before the first request and after a permanent denial,
        // so the stored key tells the two apart.
        if (!shouldShowRequestPermissionRationale) {
            val key = getPreferenceKey(permissionType)
            val value = preferences.preferences.getString(key, null)
            if (value != null) return PermissionState.DENIED_INDEFINITELY
        }

        return PermissionState.DENIED
    }

    override fun getPermissionName(permissionType: PermissionType): String {
        return when (permissionType) {
            PermissionType.POST_NOTIFICATIONS -> Manifest.permission.POST_NOTIFICATIONS
            else -> {
                super.getPermissionName(permissionType)
                // Every type other than POST_NOTIFICATIONS resolves to the camera permission.
                Manifest.permission.CAMERA
            }
        }
    }
}
