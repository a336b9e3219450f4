package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.ui.graphics.Color

/**
 * Appearance configuration for the leave screen dialog.
 */
internal data class LeaveScreenDialogColors(
    val background: Color = Color.m,
    val content: Color = Color.m,
    val leaveButton: Color = Color.m,
    val leaveButtonText: Color = Color.m,
    val leaveButtonBorder: Color = Color.m,
    val cancelButton: Color = Color.m,
    val cancelButtonText: Color = Color.m,
    val cancelButtonBorder: Color = Color.m,
)
