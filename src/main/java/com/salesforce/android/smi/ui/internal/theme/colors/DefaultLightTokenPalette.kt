/*
 * Holds the fixed light-mode colors that SMIColorTokens.defaultLightTokens maps onto token roles.
 * One entry may back several roles, so changing an entry can shift more than one role at once:
 * lightPrimaryVariant, for example, feeds primaryVariant, onSecondaryVariant and onBackground.
 */
package com.salesforce.android.smi.ui.internal.theme.colors

import androidx.compose.ui.graphics.Color

internal object DefaultLightTokenPalette {
    val white = Color(color = 0xFFFFFFFF)
    val lightPrimary = Color(0xFFFAFAF9)
    val lightBackground = Color(0xFFF3F2F2)
    val lightSurfaceVariant = Color(0xFFDDDBDA)
    val lightSurfaceSecondary = Color(0xFFCED0D2)
    val lightSurfaceHighlight = Color(0xFFB3B3B3)
    val lightPrimaryVariant = Color(0xFF706E6B)
    /**
     * The 0x80 top byte is alpha in Compose's ARGB Long form, which makes this the only partly
     * transparent light entry. Its RGB part is the same as lightPrimaryVariant.
     */
    val lightOnBackgroundSemiTransparent = Color(0x80706E6B)
    val lightOnPrimary = Color(0xFF2B2826)
    val lightTertiary = Color(0xFF000000)
    val lightSurfaceSecondaryVariant = Color(0xFFEDF4FF)
    val lightSecondary = Color(0xFF0070D2)
    val lightBlue = Color(0xFF107CAD)
    val lightSecondaryActive = Color(0xFF014485)
    val lightSecondaryHighlight = Color(0xFF062680)
    val lightError = Color(0xFFA61A14)
    val lightSuccess = Color(0xFF04844B)
    val lightGreen = Color(0xFF2E844A)
    val lightHighlight = Color(0xFFFCC003)
    val lightWarning = Color(0xFFFFB75D)
    val lightAmber = Color(0xFFE4A201)
    val lightOrange = Color(0xFFF38303)
}
