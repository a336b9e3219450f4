/*
 * Chooses the permission helper by platform version. API 33 and later gets
 * RuntimePermissionHandler33; older versions get the base FragmentPermissionHelper. Both share a
 * new ConfigurationStore.
 */
package com.garvimex.remotesupport

import android.os.Build
import androidx.fragment.app.Fragment

internal abstract class PermissionHandlerFactory {
    companion object {
        fun create(fragment: Fragment): FragmentPermissionHelper {
            // requireActivity throws if the fragment is not attached, so call this only after
            // attachment.
            val application = fragment.requireActivity().application
            val preferences = ConfigurationStore(application)
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    return RuntimePermissionHandler33(
                        fragment, preferences
                    )
                }
                else -> FragmentPermissionHelper(fragment, preferences)
            }
        }
    }
}
