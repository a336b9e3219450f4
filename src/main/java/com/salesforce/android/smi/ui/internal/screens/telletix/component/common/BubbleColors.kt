/*
 * Holds the colors for a message bubble: its normal, disabled and highlighted container, content,
 * outline and leading colors.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.common

import androidx.compose.ui.graphics.Color

internal data class BubbleColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
    val containerOutlineColor: Color,
    val containerLeadingColor: Color,
    val containerLeadingOutlineColor: Color,
    val containerOutlineHighlightColor: Color,
    val contentHighlightColor: Color,
    val containerHighlightColor: Color
)
