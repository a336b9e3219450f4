package com.salesforce.android.smi.ui.internal.screens.telletix.component.fallbackmessage

import androidx.compose.material3.ButtonColors
import androidx.compose.ui.graphics.Color

/**
 * Specifies the color for the background and content elements of [FallbackMessageDialog]
 */
data class FallbackMessageColors(
    val containerColor: Color,
    val contentColor: Color,
    val leaveButtonColors: ButtonColors
)
