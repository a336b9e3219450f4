/*
 * Icon button for a permission gate scope that shows the save icon; tapping it requests the gate's
 * permissions rather than saving directly.
 */
package com.salesforce.android.smi.ui.internal.screens.transcriptViewer

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.common.component.PermissionGateScope

internal val iconButtonWithPermissionGate: @Composable PermissionGateScope.() -> (Unit) = {
    IconButton(
        onClick = requestPermissions,
        content = saveIcon,
    )
}
