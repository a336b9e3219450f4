/*
 * Holds six Compose colors: text and input placeholders, sent and received bubble backgrounds, an
 * avatar and a background.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.ui.graphics.Color

data class LoadingBranding(
    val textPlaceholder: Color,
    val sentBubbleBackground: Color,
    val receivedBubbleBackground: Color,
    val avatar: Color,
    val background: Color,
    val inputTextPlaceholder: Color,
) {
    companion object
}
