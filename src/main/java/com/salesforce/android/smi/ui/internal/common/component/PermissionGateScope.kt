/*
 * Holds the requestPermissions callback that the permission gate passes as receiver to its content
 * lambda.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.layout.LayoutScopeMarker
import androidx.compose.runtime.Immutable

@Immutable
@LayoutScopeMarker
data class PermissionGateScope(
    val requestPermissions: () -> Unit
)
