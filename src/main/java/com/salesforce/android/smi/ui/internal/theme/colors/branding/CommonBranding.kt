/*
 * Bundles the colors shared by general widgets such as cards, icons, inputs, buttons, cancel
 * buttons and navigation into one immutable value. No field has a default, so a complete palette
 * must be passed in. Data-class equality compares every color, and copy() changes chosen ones
 * while keeping the rest.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.ui.graphics.Color

/**
 * Disabled-selected button colors are kept apart from the plain disabled ones, so the two states
 * can be styled separately.
 */
data class CommonBranding(
    val warning: Color,
    val success: Color,
    val tertiary: Color,
    val highlight: Color,
    val ctaButtons: Color,
    val ctaButtonsText: Color,
    val urlText: Color,
    val cardBackground: Color,
    val cardBorder: Color,
    val cardHeadlineText: Color,
    val cardSubheaderText: Color,
    val iconForeground: Color,
    val iconBackground: Color,
    val iconBackgroundSecondary: Color,
    val iconDisabled: Color,
    val iconError: Color,
    val buttonText: Color,
    val buttonBackground: Color,
    val buttonBorder: Color,
    val buttonFocusText: Color,
    val buttonFocusBackground: Color,
    val buttonDisabledText: Color,
    val buttonDisabledBackground: Color,
    val buttonDisabledSelectedText: Color,
    val buttonDisabledSelectedBackground: Color,
    val cancelButtonActive: Color,
    val cancelButtonBgActive: Color,
    val cancelButtonPressed: Color,
    val cancelButtonBgPressed: Color,
    val inputBackground: Color,
    val inputBorder: Color,
    val inputText: Color,
    val inputPlaceholder: Color,
    val navigationBackground: Color,
    val navigationText: Color,
    val navigationIcon: Color,
    val imageViewerBackground: Color,
) {

    /**
     * Empty; it only gives extensions a CommonBranding receiver.
     */
    companion object
}
