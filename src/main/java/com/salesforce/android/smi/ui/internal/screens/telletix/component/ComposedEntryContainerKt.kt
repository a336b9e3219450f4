package com.salesforce.android.smi.ui.internal.screens.telletix.component

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenMessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import android.content.ClipData
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry.ComposedEntryModel
import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatar
import com.salesforce.android.smi.ui.internal.common.component.telleTixAlertDialogRes
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getEntryResource
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getMessageFormat
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import app.scroll.EntryClickAction
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getSenderLabel
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.FooterNameAndDate
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.openToEntryState as LocalOpenToEntryState
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.OutboundFooter
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.AttachmentEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.CarouselEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.FormMessageEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.FormResponseEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.ListPickerEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.QuickRepliesEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.RichLinkEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.StreamingTextEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.StreamingTextState
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.TextEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.UnknownEntry
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Infrastructure to bind content in surface container
 * Determine the selected content
 * Build the correct footer for the message
 * Compose quick replies if they exist
 */
@Composable
internal fun ConversationEntryContainer(
    model: ComposedEntryModel,
    onRetry: (ComposedEntryModel) -> Unit,
    onNavigate: (TelleTixDestination) -> Unit,
    onSelection: (OptionItem) -> Unit,
) {
    // Start announce TTS
    val view = LocalView.current
    val contentResource = getEntryResource(model)
    // Re-runs only when the entry resource changes, so a recomposition does not repeat the
    // announcement; a null resource announces nothing.
    LaunchedEffect(contentResource) {
        contentResource?.let { view.announceForAccessibility(it.primaryText) }
    }

    // Show alert dialog if send fails
    val shouldShowDialog = remember { mutableStateOf(false) }
    if (shouldShowDialog.value) {
        // Shown while the flag is set; both dismiss and confirm clear it, and confirm clears it
        // before retrying so the dialog is not shown again for the same tap.
        telleTixAlertDialogRes(
            titleId = R.string.smi_alert_title_failed,
            messageId = R.string.smi_alert_message_failed,
            onDismiss = { shouldShowDialog.value = false },
            onConfirm = {
                shouldShowDialog.value = false
                onRetry(model)
            },
            dismissId = R.string.smi_action_cancel,
            confirmId = R.string.smi_alert_action_retry,
        )
    }

    // Only failed local entries that are not expectation failures can be retried
    val onClick: (() -> Unit)? =
        if (model.isLocal &&
            model.entry.status == ConversationEntryStatus.Error &&
            model.entry.error !is NetworkError.ExpectationFailedError
        ) {
            { shouldShowDialog.value = true }
        } else {
            // Without a handler, a tap on the bubble does nothing except open a rich link.
            null
        }

    composedEntryColumn(
        model = model,
        top = {
            val entry = model.entry
            val isLocal = model.isLocal
            val streamingState: StreamingTextState? =
                if (!isLocal && entry.payload is EntryPayload.StreamingTokenPayload ||
                    !isLocal && model.getMessageFormat() is StaticContentFormat.TextFormat
                ) {
                    // Keyed by the entry identifier so the streamed text and its visibility
                    // survive recomposition and saved-state restore, while a different entry gets
                    // a fresh state instead of inheriting another entry's text.
                    val state = rememberSaveable(entry.identifier, saver = StreamingTextState.Saver, key = entry.identifier) {
                        StreamingTextState()
                    }
                    when (val payload = entry.payload) {
                        is EntryPayload.MessagePayload -> {
                            val messageContent = payload.abstractMessage.content
                            if (messageContent is StaticContentFormat.TextFormat) {
                                state.text.value = messageContent.text
                                // Blank text targets hidden, so an empty or whitespace-only entry
                                // animates out and is then dropped by the visibility check below.
                                state.transitionState.targetState = !state.text.value.isNullOrBlank()
                                // A full message payload carries the final text, so streaming is
                                // marked finished here, while the token payload below marks it in
                                // progress.
                                state.isComplete.value = true
                                // Called after text, visibility and streaming flag are set, so it
                                // sees all three new values together.
                                state.syncIndexToBoundary()
                            }
                        }
                        is EntryPayload.StreamingTokenPayload -> {
                            state.text.value = ((payload.streamingToken as? StreamingToken.MessageStreamingToken)?.token as? StreamingTokenMessageFormat.StreamingTextFormat)?.text
                            state.transitionState.targetState = !state.text.value.isNullOrBlank()
                            state.isComplete.value = false
                            state.syncIndexToBoundary()
                        }
                        else -> Unit
                    }
                    state
                } else {
                    // Local entries and non-text formats have no streaming state, and with a null
                    // state the bubble is always composed.
                    null
                }

            // Hide a streaming entry once its visibility transition has settled on hidden
            if (streamingState == null ||
                !streamingState.transitionState.isIdle ||
                streamingState.transitionState.currentState
            ) {
                // Composed while there is no streaming state, while a visibility transition is
                // still running, or while the entry is currently visible.
                ComposedMessageContainer(
                    model = model,
                    onClick = onClick,
                    onNavigate = onNavigate,
                ) {
                    conversationEntryBody(model, streamingState, onSelection)
                }
            }
        },
        bottom = {
            quickRepliesContent(model, onSelection)
        },
    )
}

/**
 * slightly more than a message bubble, this container helps with actions that must target the entire
 * message bubble including any padding around specific text data within
 * It also is where the accessibility content description should go so that the entire entry is included
 * It is also a good place to introduce contextual menus as they need to be arranged according ot the bubble
 *
 * This composable figures out how the message icon and other interactable content is affected as the message belongs to the user or bot
 *
 * These are all contained within the container so that the icon positions, alignment etc can make changes based on the message type
 */
@Composable
internal fun ComposedMessageContainer(
    modifier: Modifier = Modifier,
    model: ComposedEntryModel,
    onClick: (() -> Unit)?,
    onNavigate: (TelleTixDestination) -> Unit,
    visible: Boolean = model.visible,
    isLocal: Boolean = model.isLocal,
    content: @Composable () -> Unit,
) {
    // Local entries are described by their own primary text, with an empty string when there is
    // none, and inbound entries are described by their sender label.
    val accessibilityDescription: String = when (model.isLocal) {
        true -> {
            stringResource(
                R.string.smi_local_message_identifier_accessibility,
                getEntryResource(model)?.primaryText ?: "",
            )
        }
        false -> stringResource(R.string.smi_message_received_event_accessibility, model.getSenderLabel())
    }
    val uriHandler = LocalUriHandler.current
    val interactionSource = remember { MutableInteractionSource() }
    // Set by a long press on the bubble and cleared when the menu is dismissed or content is
    // copied.
    val expanded = remember { mutableStateOf(false) }
    val primaryText = getEntryResource(model)?.primaryText

    // MANAGE FOCUS VIA ENTRYID
    val openToEntryState = LocalOpenToEntryState.current
    val entryId = model.entry.entryId
    // True only while the open-to target has not been consumed and names this entry's id.
    val shouldFocus by remember {
        derivedStateOf { !openToEntryState.used && openToEntryState.entryId == entryId }
    }
    val focusRequester = remember { FocusRequester() }

    // DISABLE LIST PICKER SELECTION USING CONTEXT MENU TRIGGER
    val messageFormat = model.getMessageFormat()
    // List picker entries get no click or long-press handling, so taps reach their options and the
    // copy menu is never opened for them.
    val gestureModifier = when (messageFormat) {
        is ChoicesFormat.DisplayableOptionsFormat -> {
            // Disable the combinedClickable when using ListPickerEntry
            Modifier
        }
        else -> {
            // Apply combinedClickable for all other formats
            Modifier.combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = {
                    expanded.value = true
                },
                onClick = {
                    EntryClickAction(onClick, model, onNavigate, uriHandler).invoke()
                },
            )
        }
    }
    // The focus requester is applied before focusable so a focus request targets this bubble, and
    // the content description covers the whole entry including avatar and footer.
    composedEntryLayout(
        modifier = modifier
            .focusRequester(focusRequester)
            .focusable(true)
            .semantics { contentDescription = accessibilityDescription }
            .then(gestureModifier),
        isLocal = isLocal,
        avatar = {
            ParticipantAvatar(model.getSenderLabel(), model.entry.sender.roleType, !isLocal && visible)
        },
        footer = {
            messageFooter(model, visible)
        },
        content = {
            content()
        },
    )
    // Composed after the bubble so the menu is anchored below it; nothing is shown when the entry
    // has no primary text.
    MessageBubbleContextualMenu(isLocal, expanded.value, primaryText) { expanded.value = false }

    // VISUALLY CHANGE FOCUS VIA ENTRYID
    LaunchedEffect(shouldFocus) {
        if (shouldFocus) {
            // Waits two seconds before taking focus, so focus lands on an entry that is already
            // laid out rather than one still being composed.
            delay(2000)
            focusRequester.requestFocus()
            // Marks the open-to target as consumed after the first focus, so this container and
            // any other container with the same entry id stop requesting focus.
            if (!openToEntryState.used) {
                openToEntryState.used = true
            }
        }
    }
}

/**
 * General use layout for composing
 *
 * Assumes the layout will be a column holding a row of avatar and content, followed by the footer
 *
 * Visual content changes based on the type of entry and the status of the entry
 *
 * All content is composed into a generic entry composable so that the icon, entry and footer are all in one actionable area
 */
@Composable
internal fun composedEntryLayout(
    modifier: Modifier = Modifier,
    isLocal: Boolean,
    avatar: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(1f),
    ) {
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(
                space = SMIDimens.Padding.medium,
            ),
        ) {
            // Local entries have no avatar, so their content starts the row.
            if (!isLocal) {
                // avatars are only shown for inbound entries
                avatar()
            }

            content()
        }

        footer()
    }
}

/**
 * Layer used to separate the content from the quick replies below it
 * Adds bottom padding when the footer of the entry is shown
 */
@Composable
internal fun composedEntryColumn(
    model: ComposedEntryModel,
    top: @Composable () -> Unit,
    bottom: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(
                bottom = when (model.visible) {
                    // The bottom gap is added only when the footer is shown, which keeps
                    // consecutive entries without footers close together.
                    true -> SMIDimens.Padding.medium
                    else -> SMIDimens.zero
                },
            ),
        verticalArrangement = Arrangement.Top,
    ) {
        // Content first and quick replies second, so the reply chips sit under the bubble.
        top()
        bottom()
    }
}

/**
 * Footer for the message
 * This decides who is the sender and picks the outbound or inbound footer
 * This is where visibility of the footer can be determined
 */
@Composable
internal fun messageFooter(
    model: ComposedEntryModel,
    visible: Boolean,
) {
    Box(
        modifier = when (visible) {
            // The top gap is added only for a visible footer, so a hidden footer takes no extra
            // space.
            true -> Modifier.padding(top = SMIDimens.Padding.small)
            else -> Modifier
        },
    ) {
        when (model.isLocal) {
            // Outbound footers take the network error so a failed send can show its status.
            true -> OutboundFooter(
                status = model.entry.status,
                time = model.entry.timestamp,
                error = model.entry.error,
                visible = visible,
            )
            false -> FooterNameAndDate(
                name = model.getSenderLabel(),
                time = model.entry.timestamp,
                visible = visible,
            )
        }
    }
}

/**
 * Contextual menu shown for a message bubble, offering to copy its content
 * The menu is aligned to the end for local entries and to the start for inbound entries
 */
@Composable
internal fun MessageBubbleContextualMenu(
    isLocal: Boolean,
    isVisible: Boolean,
    content: String?,
    onDismiss: () -> Unit,
) {
    // Without content there is no menu at all, even when it is asked to be visible.
    if (content != null) {
        val coroutineScope = rememberCoroutineScope()
        val clipboardManager = LocalClipboard.current

        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = if (isLocal) Arrangement.End else Arrangement.Start,
        ) {
            // Anchors the dropdown at the start or end chosen by the row.
            Box {
                DropdownMenu(
                    expanded = isVisible,
                    onDismissRequest = onDismiss,
                    modifier = Modifier.padding(SMIDimens.zero),
                ) {
                    // copy content with clipboard manager
                    DropdownMenuItem(
                        text = { Text(stringResource(android.R.string.copy)) },
                        onClick = {
                            coroutineScope.launch {
                                // The copied text serves as both the clip label and the clip text.
                                val clipData = ClipData.newPlainText(content, content)
                                clipboardManager.setClipEntry(ClipEntry(clipData))
                                // Dismissed only after the clip entry has been set, inside the
                                // coroutine because setting the clip entry suspends.
                                onDismiss()
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * Determine which entry to compose into the message bubble content
 *
 * @param model the entry being rendered
 * @param content the StreamingState type if the entry is streamed text
 * @param onSelection callback for selecting an option of a carousel or list picker
 */
@Composable
internal fun conversationEntryBody(
    model: ComposedEntryModel,
    content: StreamingTextState?,
    onSelection: (OptionItem) -> Unit,
) {
    val entry = model.entry
    val isLocal = model.isLocal

    when (val payload = entry.payload) {
        is EntryPayload.MessagePayload -> when (val messagePayload = model.getMessageFormat()) {
            is StaticContentFormat.RichLinkFormat -> {
                RichLinkEntry(
                    messageFromClient = isLocal,
                    entryId = entry.entryId,
                    title = messagePayload.linkItem.titleItem.title,
                    uri = messagePayload.linkItem.uri,
                )
            }

            is StaticContentFormat.TextFormat -> if (content != null && !isLocal) {
                StreamingTextEntry(
                    state = content,
                    entryId = entry.entryId,
                    citationContent = messagePayload.citationContent,
                )
            } else {
                // In this container, inbound text entries always arrive with a streaming state, so
                // this branch is reached by local text entries and by text rendered without a
                // state.
                TextEntry(
                    isInbound = false,
                    entryId = entry.entryId,
                    text = messagePayload.text,
                    citationContent = messagePayload.citationContent,
                )
            }

            is ChoicesFormat.CarouselFormat -> CarouselEntry(
                format = messagePayload,
                message = payload.abstractMessage.reply,
                onSelection = onSelection,
            )

            is ChoicesFormat.DisplayableOptionsFormat -> ListPickerEntry(
                entryId = entry.entryId,
                title = messagePayload.text,
                optionItems = messagePayload.optionItems,
                message = payload.abstractMessage.reply,
                onSelection = onSelection,
            )

            is ChoicesFormat.QuickRepliesFormat -> TextEntry(
                isInbound = true,
                entryId = entry.entryId,
                text = messagePayload.text,
                citationContent = null,
            )

            is ChoicesResponseFormat.ChoicesResponseSelectionsFormat -> {
                // Only the first selected option is shown; nothing is rendered when the selection
                // is empty or its title is null.
                messagePayload.selectedOptions.firstOrNull()?.title?.let { text ->
                    TextEntry(
                        isInbound = !isLocal,
                        entryId = entry.entryId,
                        text = text,
                        citationContent = null,
                    )
                }
            }

            is FormFormat.InputsFormat -> FormMessageEntry(
                entryId = entry.entryId,
                title = messagePayload.message.title,
                isDynamic = !isLocal && payload.abstractMessage.reply == null,
            )

            is FormResponseFormat.InputsFormResponseFormat,
            is FormResponseFormat.ResultFormResponseFormat,
            -> FormResponseEntry(
                entryId = entry.entryId,
                model = model,
            )

            is StaticContentFormat.AttachmentsFormat -> AttachmentEntry(
                isLocal,
                entry.entryId,
                messagePayload.attachments,
                messagePayload.text,
            )

            else -> UnknownEntry(isLocal)
        }

        is EntryPayload.StreamingTokenPayload -> content?.let {
            // A streaming token with no streaming state renders nothing.
            StreamingTextEntry(it, entry.entryId)
        }

        is EntryPayload.RoutingWorkResultPayload -> { }

        is EntryPayload.RoutingResultPayload -> { }

        // any entry not handled above is rendered as unknown
        else -> UnknownEntry(isLocal)
    }
}

/**
 * Composes the quick replies of an entry if its message format has them
 *
 * @param model Model for each entry rendered
 * @param onSelection Callback that when fired responds to the user selecting a quick reply chip option
 */
@Composable
internal fun quickRepliesContent(
    model: ComposedEntryModel,
    onSelection: (OptionItem) -> Unit,
) {
    // Quick replies come only from message payloads in the quick replies format; every other entry
    // leaves the bottom slot empty.
    when (val entryPayload = model.entry.payload) {
        is EntryPayload.MessagePayload -> when (val payloadFormat = model.getMessageFormat()) {
            is ChoicesFormat.QuickRepliesFormat ->
                QuickRepliesEntry(optionItems = payloadFormat.optionItems, message = entryPayload.abstractMessage.reply, onSelection = onSelection)
            else -> Unit
        }
        else -> Unit
    }
}
