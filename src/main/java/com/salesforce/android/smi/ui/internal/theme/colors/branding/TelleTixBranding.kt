/*
 * Holds the colors for the conversation screen, including message bubbles and their markdown,
 * avatars, banners, list pickers, camera buttons, progress indicators, notification badges, file
 * icons and citation buttons. As a data class with no defaults, it needs every color at
 * construction, compares all of them for equality, and replaces chosen ones through copy().
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.ui.graphics.Color

/**
 * Camera button colors come in foreground and background pairs for the active, focused and pressed
 * states. File icons get one color per listed type.
 */
data class TelleTixBranding(
    val chatBackground: Color,
    val sentBubbleBackground: Color,
    val sentBubbleText: Color,
    val receivedBubbleBackground: Color,
    val receivedBubbleBorder: Color,
    val receivedBubbleText: Color,
    val receivedMarkdownLinkText: Color,
    val receivedMarkdownCodeBackground: Color,
    val receivedMarkdownCodeText: Color,
    val receivedMarkdownHorizontalRule: Color,
    val avatarBackground: Color,
    val avatarForeground: Color,
    val timestamp: Color,
    val chatSeparator: Color,
    val unknownEntryErrorIconBackground: Color,
    val typingIndicatorText: Color,
    val bannerText: Color,
    val bannerBackground: Color,
    val listPickerTitleText: Color,
    val listPickerTitleBackground: Color,
    val cameraButtonActive: Color,
    val cameraButtonBgActive: Color,
    val cameraButtonFocused: Color,
    val cameraButtonBgFocused: Color,
    val cameraButtonPressed: Color,
    val cameraButtonBgPressed: Color,
    val placeholderBackground: Color,
    val progressIndicatorText: Color,
    val progressIndicatorIconInner: Color,
    val progressIndicatorIconOuter: Color,
    val notificationBadgeBackground: Color,
    val notificationBadgeOutline: Color,
    val notificationBadgeIcon: Color,
    val notificationBadgeCounterBackground: Color,
    val notificationBadgeCounterText: Color,
    val fileIconCsv: Color,
    val fileIconXml: Color,
    val fileIconWord: Color,
    val fileIconTxt: Color,
    val fileIconXls: Color,
    val citationButtonText: Color,
    val citationButtonBackground: Color,
) {

    // Empty; it only gives extensions a TelleTixBranding receiver.
    companion object
}
