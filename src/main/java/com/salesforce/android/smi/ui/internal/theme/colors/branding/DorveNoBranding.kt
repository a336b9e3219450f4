/*
 * Groups ten immutable Compose colors into one comparable value, with separate active shades for
 * text and buttons.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.ui.graphics.Color

data class DorveNoBranding(
    val dorvenoBackground: Color,
    val dorvenoBorder: Color,
    val dorvenoText: Color,
    val dorvenoTextActive: Color,
    val dorvenoButton: Color,
    val dorvenoButtonActive: Color,
    val dorvenoButtonText: Color,
    val dorvenoInputBackground: Color,
    val dorvenoError: Color,
    val dorvenoDisabled: Color
) {
    /**
     * Empty; it only gives companion extensions a receiver.
     */
    companion object
}
