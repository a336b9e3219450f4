/*
 * Holds the fixed dark-mode colors that SMIColorSchemes copies into its default darkColorTokens.
 * Entries are named by their own scheme, not by the token role they end up in, and some feed
 * several roles: darkSurface backs both surface and onSecondaryVariant, and darkSurfaceVariant
 * backs surfaceVariant and surfaceSecondary.
 */
package com.salesforce.android.smi.ui.internal.theme.colors

import androidx.compose.ui.graphics.Color

internal object DefaultDarkTokenPalette {
    val white = Color(color = 0xFFFFFFFF)
    val darkOnPrimary = Color(0xFFECEBEA)
    val darkOnSurface = Color(0xFFC9C7C5)
    val darkOnBackground = Color(0xFFB0ADAB)
    /**
     * In Compose's Color(Long) form the top byte is alpha, so this entry and the next two are
     * drawn partly see-through over whatever lies beneath them.
     */
    val darkOnSecondary = Color(0x99FFFFFF)
    val darkOnSecondaryTransparent = Color(0x80FFFFFF)
    val darkOnBackgroundSemiTransparent = Color(0x80B0ADAB)
    val darkSurfaceHighlight = Color(0xFF66676B)
    val darkOnSecondarySemiTransparent = Color(0xFF3F3F3F)
    val darkSurfaceVariant = Color(0xFF30373D)
    val darkPrimary = Color(0xFF2B2826)
    val darkSurface = Color(0xFF1A1B1E)
    val darkBackground = Color(0xFF080707)
    val darkTertiary = Color(0xFF000000)
    val darkSecondaryHighlight = Color(0xFF6EC4FA)
    val darkSecondary = Color(0xFF007ADD)
    val darkSecondaryActive = Color(0xFF16325C)
    val darkError = Color(0xFFD4504C)
    val darkWarning = Color(0xFFFFB75D)
    val darkSuccess = Color(0xFF4BCA81)
    val darkHighlight = Color(0xFFFCC003)
}
