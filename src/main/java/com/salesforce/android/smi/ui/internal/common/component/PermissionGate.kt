package com.salesforce.android.smi.ui.internal.common.component

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/*
 * PermissionGate is a stateful wrapper around the runtime permission request. It exposes a
 * requestPermissions callback to [content] through [PermissionGateScope], which invokes
 * [onGranted] or [onDenied] depending on the recorded permission result.
 */
@Composable
fun PermissionGate(
    onDenied: () -> Unit,
    onGranted: () -> Unit,
    content: @Composable PermissionGateScope.() -> Unit
) {
    val context = LocalContext.current
    // Starts as true, so requestPermissions calls onGranted until a permission result has been
    // recorded.
    val userGaveThumbsUp = remember {
        mutableStateOf(true)
    }

    // The launcher callback stores whether the permission was granted, so the next
    // requestPermissions call picks the matching callback.
    val requestPermissionsLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { userGaveThumbsUp.value = it }

    // Re-created when the launcher or either callback changes; the state is read at call time, not
    // captured.
    val requestPermissions = remember(requestPermissionsLauncher, onGranted, onDenied) {
        { if (userGaveThumbsUp.value) onGranted() else onDenied() }
    }

    content(PermissionGateScope(requestPermissions))
}
