/*
 * Groups the colors of three surfaces into one immutable value: message search highlighting, a
 * participant client menu and an end-chat confirmation.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.ui.graphics.Color

/**
 * Search highlights keep separate border, text and background colors for user and agent messages.
 * The confirmation has its own background, text and border colors for both its confirm and cancel
 * buttons.
 */
data class OptionsBranding(
    val messageSearchInputBar: Color,
    val messageSearchHighlightBorderAgent: Color,
    val messageSearchHighlightBorderUser: Color,
    val messageSearchHighlightTextUser: Color,
    val messageSearchHighlightTextAgent: Color,
    val messageSearchHighlightBackgroundUser: Color,
    val messageSearchHighlightBackgroundAgent: Color,

    val participantClientMenuBackground: Color,
    val participantClientMenuItemText: Color,
    val participantClientMenuItemBackground: Color,
    val participantClientMenuItemIcon: Color,
    val participantClientMenuSearchIcon: Color,
    val participantClientMenuItemFocusBackground: Color,
    val participantClientMenuButton: Color,
    val participantClientMenuButtonBorder: Color,
    val participantClientMenuButtonText: Color,
    val participantClientMenuButtonSelected: Color,

    val endChatConfirmationBackground: Color,
    val endChatConfirmationText: Color,
    val endChatConfirmationButtonBackground: Color,
    val endChatConfirmationButtonText: Color,
    val endChatConfirmationButtonBorder: Color,
    val endChatConfirmationButtonCancelBackground: Color,
    val endChatConfirmationButtonCancelText: Color,
    val endChatConfirmationButtonCancelBorder: Color,
) {
    /**
     * Empty; it only gives companion extensions a receiver.
     */
    companion object
}
