/*
 * Bundles four Compose colors: a background plus the text, button and button-text colors of a
 * confirmation.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.ui.graphics.Color

data class FallbackBranding(
    val background: Color,

    val confirmationText: Color,
    val confirmationButton: Color,
    val confirmationButtonText: Color,
) {
    companion object
}
