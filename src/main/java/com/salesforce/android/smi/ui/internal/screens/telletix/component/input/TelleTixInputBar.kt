/*
 * Builds the bottom input bar of the TelleTix chat screen in Jetpack Compose. TelleTixInputBar
 * reads the chat state and, inside the shared InputBarContainer row, shows either a
 * start-conversation button for the two mid-session states or the active text-and-attachments
 * input. The attachment list is remembered once from initialAttachments and handed to
 * ActiveChatInputBar, which changes it in place as files are added, removed or sent, while the
 * typed text lives in ActiveChatInputBar's own remembered state. Sending passes a copy of the
 * attachments to onSend and then clears both the text and the list. The placeholder draws the same
 * input layout with its buttons disabled and no-op callbacks.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.ActionButton
import com.salesforce.android.smi.ui.internal.common.domain.extensions.Empty
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixStateManager
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.Attachment
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMIIcons
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
internal fun TelleTixInputBar(
    chatState: TelleTixStateManager.ChatState,
    inputEnabled: Boolean,
    onSend: (String, List<Attachment>) -> Unit,
    onMidSessionStart: () -> Unit,
    sendTypingEvent: () -> Unit,
    onMenuItemSelected: (String) -> Unit,
    initialAttachments: List<Attachment> = emptyList(),
) {
    // Attachments are held in a UI-local snapshot state list so that changes to it notify observers.
    val inputAttachments = remember { initialAttachments.toMutableStateList() }
    // Only these two mid-session states swap the input for the start button; every other chat
    // state shows the text input.
    val showStartConversation = chatState == TelleTixStateManager.ChatState.MidSessionDorveNoRequired ||
        chatState == TelleTixStateManager.ChatState.MidSessionDorveNoSubmitted

    // The same flag drives the container background, so the start-button view gets the highlight
    // colour instead of the chat background.
    InputBarContainer(
        showStarConversation = showStartConversation
    ) {
        if (showStartConversation) {
            // submitted is true only for MidSessionDorveNoSubmitted, so in
            // MidSessionDorveNoRequired the button starts enabled.
            startConversationButton(
                submitted = chatState == TelleTixStateManager.ChatState.MidSessionDorveNoSubmitted,
                onClick = onMidSessionStart
            )
        } else {
            // inputEnabled only decides whether the add button is drawn; the field and send button
            // stay enabled. sendTypingEvent is passed as onAttach, so it runs on every text change
            // in the field.
            ActiveChatInputBar(
                showAddButton = inputEnabled,
                onSend = onSend,
                onAttach = sendTypingEvent,
                attachments = inputAttachments,
                onMenuItemSelected = onMenuItemSelected
            )
        }
    }
}

@Composable
internal fun TelleTixInputBarPlaceholder(showAddButton: Boolean) {
    InputBarContainer {
        // enabled = false disables both the add and send buttons, so neither the menu toggle nor
        // onSend can fire from the placeholder.
        ActiveChatInputBar(
            enabled = false,
            showAddButton = showAddButton,
            onAttach = {},
            onSend = { _, _ -> },
            attachments = mutableListOf(),
        )
    }
}

/**
 * A full-width row with a minimum height that centres its content horizontally and vertically;
 * mergeDescendants = false keeps each child as its own accessibility node.
 */
@Composable
internal fun InputBarContainer(
    showStarConversation: Boolean = false,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = when (showStarConversation) {
                    // When showStarConversation is false the chat background is used; when it is
                    // true the common highlight colour is used.
                    false -> MaterialTheme.brandingTokens.telleTix.chatBackground
                    true -> MaterialTheme.brandingTokens.common.highlight
                },
                shape = RectangleShape
            )
            .heightIn(min = SMIDimens.Size.large)
            .semantics(mergeDescendants = false) {},
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

//region Private composables
@Composable
private fun startConversationButton(
    submitted: Boolean,
    onClick: () -> Unit,
) {
    // Once the pre-chat has been submitted, the button stays disabled regardless of later state.
    var started by remember { mutableStateOf(false) }
    started = started || submitted

    Row(
        modifier = Modifier.padding(SMIDimens.Padding.extraLarge),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Clicking does not disable the button by itself; only a submitted value of true does.
        // Enabled colours come from the branding tokens, and disabled colours come from the
        // Material defaults.
        ActionButton(
            text = stringResource(id = R.string.smi_chat_start_conversation),
            isEnabled = !started,
            onClick = onClick,
            colors = ButtonColors(
                containerColor = MaterialTheme.brandingTokens.common.ctaButtons,
                contentColor = MaterialTheme.brandingTokens.common.ctaButtonsText,
                disabledContentColor = ButtonDefaults.buttonColors().disabledContentColor,
                disabledContainerColor = ButtonDefaults.buttonColors().disabledContainerColor
            ),
            textStyle = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Owns the typed text and the menu visibility flag, but not the attachment list, which belongs to
 * the caller and is changed in place here.
 */
@Composable
private fun ActiveChatInputBar(
    enabled: Boolean = true,
    showAddButton: Boolean,
    onSend: (String, List<Attachment>) -> Unit,
    onAttach: () -> Unit,
    attachments: MutableList<Attachment>,
    onMenuItemSelected: ((String) -> Unit) = {},
) {
    // Controls the bottom sheet: the add button flips it and dismissing the sheet resets it to
    // false.
    var actionButtons by remember { mutableStateOf(false) }
    var value by remember { mutableStateOf(String.Empty) }
    // Without the add button the input field gets its own leading padding
    val inputStartPadding = if (showAddButton) SMIDimens.zero else SMIDimens.Padding.medium

    Row(
        modifier = Modifier.padding(vertical = SMIDimens.Padding.medium),
        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Bottom
    ) {
        if (showAddButton) {
            IconButton(
                modifier = Modifier.padding(vertical = SMIDimens.Padding.small),
                enabled = enabled,
                onClick = { actionButtons = !actionButtons }
            ) {
                val resId = MaterialTheme.icons.addIcon()
                val backgroundColor = if (enabled) MaterialTheme.brandingTokens.common.ctaButtons else MaterialTheme.brandingTokens.common.buttonDisabledBackground
                val tint = MaterialTheme.brandingTokens.common.ctaButtonsText.resolveTintColor(resId)

                Icon(
                    painter = resId,
                    contentDescription = stringResource(R.string.smi_chat_add_button),
                    tint = tint,
                    modifier = Modifier
                        .size(SMIDimens.Icon.medium)
                        .background(backgroundColor, CircleShape)
                        .padding(SMIDimens.Padding.small),
                )
            }
        }

        // weight(1f, fill = true) gives the field all the width left between the buttons.
        // onIndexRemoved calls removeAt, so the index must be inside the list or an
        // IndexOutOfBoundsException is thrown.
        RichInputField(
            modifier = Modifier
                .weight(1f, true)
                .padding(start = inputStartPadding),
            hasValue = enabled,
            text = value,
            attachments = attachments,
            onValueChange = {
                value = it
                onAttach()
            },
            onIndexRemoved = { attachments.removeAt(it) })

        // Enabled only when the bar is enabled and there is text or at least one attachment; for
        // example, empty text with one attachment still enables sending. onSend receives toList()
        // rather than the live list because the list is cleared right after the call.
        IconButton(
            modifier = Modifier.padding(vertical = SMIDimens.Padding.small),
            enabled = enabled && (value.isNotEmpty() || attachments.isNotEmpty()),
            onClick = {
                onSend(value, attachments.toList())
                // Sent: the field and the attached files empty, so the button is disabled until something new is added.
                value = String.Empty
                attachments.clear()
            }
        ) {
            val resId = R.drawable.smi_action_send
            // Uses the same condition as the button's enabled flag, so the background switches to
            // the disabled colour exactly when sending is blocked.
            val backgroundColor = if (enabled && (value.isNotEmpty() || attachments.isNotEmpty())) MaterialTheme.brandingTokens.common.ctaButtons else MaterialTheme.brandingTokens.common.buttonDisabledBackground
            // The send icon tint is resolved against the current background colour, while the add
            // icon's tint is resolved from ctaButtonsText.
            val tint = backgroundColor.resolveTintColor(painterResource(resId))

            Icon(
                painter = painterResource(resId),
                contentDescription = stringResource(R.string.smi_feed_input_button),
                tint = tint,
                modifier = Modifier.size(SMIDimens.Icon.medium)
            )
        }

        // maxItems receives the current attachment count, and files chosen in the sheet are
        // appended with addAll. Menu selections are forwarded to onMenuItemSelected through the
        // showSnackBar parameter.
        BottomSheetMenu(
            isVisible = actionButtons,
            maxItems = attachments.size,
            onDismiss = { actionButtons = false },
            onAttachmentsUpdated = { attachments.addAll(it) },
            showSnackBar = onMenuItemSelected
        )
    }
}
//endregion
