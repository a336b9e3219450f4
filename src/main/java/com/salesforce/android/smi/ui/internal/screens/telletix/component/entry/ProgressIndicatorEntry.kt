/*
 * Renders the chat feed's progress indicator row. The outer ProgressIndicatorEntry builds an
 * accessibility description from the model's active state and entry type. It then lays out one
 * avatar per participant, followed by the inner ProgressIndicatorEntry, which picks the visible
 * text by participant count. Both read the same payload chain, so a ProgressIndicator entry with
 * message text both shows and announces that message. With a null model or isVisible false, the
 * row has no items but still carries its padding and semantics.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatar
import com.salesforce.android.smi.ui.internal.common.domain.extensions.joinParticipants
import com.salesforce.android.smi.ui.internal.common.domain.extensions.validateStringCompanion
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.AnimatedProgressIndicator
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.colors.branding.TelleTixBranding

/**
 * Entry composable with an animated indicator and a text that describes the current progress indicator.
 * @param model the [ChatFeedEntry.ProgressIndicatorModel] which has the data about the progress indicator.
 * @param branding the color properties for the UI.
 */
@Composable
internal fun ProgressIndicatorEntry(
    model: ChatFeedEntry.ProgressIndicatorModel,
    branding: TelleTixBranding,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("PROGRESS_INDICATOR"),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AnimatedProgressIndicator()

        val entry = model.entry
        val participants = model.participants
        // Text is picked by participant count: one participant gets a message or role-based text,
        // two are both named, and any other count, zero included, gets the generic
        // multiple-participants string.
        val progressIndicatorText = when (participants.size) {
            1 -> {
                // A missing display name becomes an empty string, so the formatted text simply has
                // a blank where the name goes.
                val name = participants.first().displayName.orEmpty()
                // Only entries of type ProgressIndicator can carry a message payload; any other
                // entry type takes the role-based default below.
                val isStartedWithMessage = entry.entryType == ConversationEntryType.ProgressIndicator
                if (isStartedWithMessage) {
                    // Use text from the message if available
                    val message = (entry.payload as? EntryPayload.ProgressIndicatorPayload)
                        ?.progressIndicator?.progressMessage?.text
                    // When the payload is not a ProgressIndicatorPayload or any link in the chain
                    // is null, the fallback is the bot string, whatever the participant's role
                    // type.
                    message ?: stringResource(R.string.smi_progress_indicator_bot, name)
                } else {
                    // Otherwise, use default message based on participant role type
                    when (participants.first().roleType) {
                        // Only the Chatbot role gets the bot string; every other role gets the
                        // single-participant string.
                        ParticipantRoleType.Chatbot -> stringResource(R.string.smi_progress_indicator_bot, name)
                        else -> stringResource(R.string.smi_progress_indicator_single_participant, name)
                    }
                }
            }
            2 -> {
                // The list's order decides which name comes first in the text.
                val name1 = participants[0].displayName.orEmpty()
                val name2 = participants[1].displayName.orEmpty()
                stringResource(R.string.smi_progress_indicator_two_participants, name1, name2)
            }
            else -> stringResource(R.string.smi_progress_indicator_multiple_participants)
        }
        Text(
            text = progressIndicatorText,
            color = branding.progressIndicatorText,
        )
    }
}

/**
 * Row with the avatars of the participants and the progress indicator text,
 * described for accessibility by the current state of the indicator.
 *
 * @param model The entry and its participants, or null if there is none.
 * @param isVisible Whether the avatars and the progress indicator text are shown.
 */
@Composable
internal fun ProgressIndicatorEntry(
    model: ChatFeedEntry.ProgressIndicatorModel?,
    isVisible: Boolean,
) {
    // Branding is read once here and passed down to the inner composable, which has no theme
    // lookup of its own.
    val branding = MaterialTheme.brandingTokens.telleTix

    // A null model gives the validateStringCompanion value. An active ProgressIndicator entry with
    // message text announces the joined names plus that text, while an active one without text
    // also gets the validateStringCompanion value. Other active entries announce typing start, and
    // inactive ones announce typing stop.
    val accessibilityText = model?.let {
        when (it.isActive) {
            true -> if (it.entry.entryType == ConversationEntryType.ProgressIndicator) {
                (it.entry.payload as? EntryPayload.ProgressIndicatorPayload)
                    ?.progressIndicator?.progressMessage?.text
                    ?.let { text ->
                        stringResource(
                            R.string.smi_progress_indicator_message_accessibility,
                            ArrayList(it.participants).joinParticipants(),
                            text
                        )
                    }
                    ?: String.validateStringCompanion()
            } else {
                stringResource(
                    R.string.smi_typing_indicator_start_accessibility,
                    ArrayList(it.participants).joinParticipants()
                )
            }
            false -> stringResource(
                R.string.smi_typing_indicator_stop_accessibility,
                ArrayList(it.participants).joinParticipants()
            )
        }
    } ?: String.validateStringCompanion()

    // The description is set on the row even when no items are shown, since semantics are applied
    // outside the isVisible check.
    LazyRow(
        modifier = Modifier
            .semantics { contentDescription = accessibilityText }
            .fillMaxWidth()
            .padding(
                vertical = if (model?.isActive == true) SMIDimens.Padding.small else SMIDimens.Stroke.thin
            ),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.small),
        verticalAlignment = Alignment.Bottom,
    ) {
        if (isVisible) {
            model?.let {
                // Avatar items are added first and the text item last, so the text sits after all
                // avatars in the row.
                ellipsesTypingIndicator(it)
                item { ProgressIndicatorEntry(it, branding) }
            }
        }
    }
}

/**
 * Adds an avatar item for every participant of the [model].
 */
private fun LazyListScope.ellipsesTypingIndicator(
    model: ChatFeedEntry.ProgressIndicatorModel,
) {
    // The item count is captured from the list size at this call, while each item reads the list
    // again when composed.
    items(model.participants.size) { index ->
        // The participant may no longer exist when the item is composed
        val participant = model.participants.getOrNull(index) ?: return@items
        // Each avatar gets the participant's name, or an empty string if it has none, plus its
        // role type.
        ParticipantAvatar(participant.displayName.orEmpty(), participant.roleType)
    }
}
