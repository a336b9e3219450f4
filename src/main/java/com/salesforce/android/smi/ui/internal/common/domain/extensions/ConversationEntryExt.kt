/*
 * Sorts conversation entries into InternalTelleTixEntry variants and works out the text shown for
 * them. toTelleTixEntry picks ComposedEntryModel, AutomatedEntryModel or IgnoredEntryModel from
 * the payload type and, for message and unknown payloads, from the sender role. getMessageText
 * takes one representative string out of each message format. getEntryResource builds an
 * SMIStringResource from that text, or from localized strings for forms, participant changes,
 * routing results and unknown entries. getEntryResource and getStringResource call stringResource,
 * so they are composable and must run inside a composition, while the other functions are plain.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.AcknowledgeDeliveryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.AcknowledgeReadPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.MessagePayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.ParticipantChangedPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.ProgressIndicatorPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.RoutingResultPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.RoutingWorkResultPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.StreamingTokenPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.TypingIndicatorPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.TypingStartedIndicatorPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.TypingStoppedIndicatorPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.UnknownEntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat.CarouselFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat.DisplayableOptionsFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat.QuickRepliesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat.ChoicesResponseSelectionsFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat.InputsFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat.InputsFormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat.ResultFormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat.AttachmentsFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat.RichLinkFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat.TextFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat.WebViewFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import com.salesforce.android.smi.ui.internal.common.domain.DateUtils
import kotlin.math.ceil

/**
 * @suppress
 */
public fun ConversationEntry.toTelleTixEntry(): InternalTelleTixEntry {
    // This when has no else branch, so it must cover every payload type, and a new payload type
    // will not compile here until it is placed in one of the three models.
    return when (this.payload) {
        is StreamingTokenPayload -> {
            // Streaming tokens are composed whatever the sender's role, unlike the message
            // payloads below.
            InternalTelleTixEntry.ComposedEntryModel(
                conversationEntry = this
            )
        }
        is MessagePayload, is UnknownEntryPayload -> when (this.sender.roleType) {
            // Messages from a person or bot become composed entries, and an UnknownEntryPayload
            // from these roles is handled the same way.
            ParticipantRoleType.Agent,
            ParticipantRoleType.Chatbot,
            ParticipantRoleType.EndUser -> {
                InternalTelleTixEntry.ComposedEntryModel(
                    conversationEntry = this
                )
            }

            // Messages sent by the system become automated entries, and any role not listed here
            // falls to the else branch and is ignored.
            ParticipantRoleType.System -> {
                InternalTelleTixEntry.AutomatedEntryModel(
                    conversationEntry = this
                )
            }

            else -> InternalTelleTixEntry.IgnoredEntryModel(
                conversationEntry = this
            )
        }
        is ParticipantChangedPayload -> {
            // Participant joins and leaves become automated entries, and getEntryResource later
            // turns them into joined or left text.
            InternalTelleTixEntry.AutomatedEntryModel(
                conversationEntry = this
            )
        }
        is RoutingResultPayload -> {
            // Routing results are automated too, and getEntryResource decides whether they get any
            // text, returning null for conference routing.
            InternalTelleTixEntry.AutomatedEntryModel(
                conversationEntry = this
            )
        }
        is AcknowledgeDeliveryPayload,
        is AcknowledgeReadPayload,
        is RoutingWorkResultPayload,
        is TypingIndicatorPayload,
        is TypingStartedIndicatorPayload,
        is TypingStoppedIndicatorPayload,
        is ProgressIndicatorPayload -> {
            // Receipts, routing work results, typing and progress indicators still come back as an
            // entry, wrapped as IgnoredEntryModel rather than left out.
            InternalTelleTixEntry.IgnoredEntryModel(
                conversationEntry = this
            )
        }
    }
}

/**
 *
 * @suppress
 */
public fun ConversationEntry.getSenderLabel(): String = if (this.senderDisplayName.isBlank()) {
    // A blank display name, such as whitespace only, falls back to the sender role's name, so the
    // label is never the blank string itself.
    this.sender.roleType.name
} else {
    this.senderDisplayName
}

/**
 * @suppress
 */
public fun ConversationEntry.getMessageFormat(): MessageFormat? = this.message?.content

/**
 *
 * @suppress
 */
public fun ChatFeedEntry.ConversationEntryModel.getMessageText(): String? {
    // Only MessagePayload entries can yield text, since any other payload makes the cast null and
    // the result null. Each format gives one string: attachments use their text or else the first
    // attachment's name, carousels and choice responses use their first item, and form responses
    // give none. The final takeIf turns a blank result into null, so a non-null result always has
    // visible characters.
    return when (val format = (this.payload as? MessagePayload)?.abstractMessage?.content) {
        is AttachmentsFormat -> format.text
            ?: format.attachments.firstOrNull()?.name
        is TextFormat -> format.text
        is CarouselFormat -> format.items.firstOrNull()?.titleItem?.title
        is DisplayableOptionsFormat -> format.text
        is QuickRepliesFormat -> format.text
        is ChoicesResponseSelectionsFormat -> format.selectedOptions.firstOrNull()?.title
        is InputsFormat -> format.message.title
        is WebViewFormat -> format.title.title
        is RichLinkFormat -> format.linkItem.titleItem.title

        is InputsFormResponseFormat,
        is ResultFormResponseFormat,
        null -> null
    }?.takeIf { it.isNotBlank() }
}

/**
 * @suppress
 */
@Composable
public fun InternalTelleTixEntry.getStringResource(): SMIStringResource? = getEntryResource(this)

/**
 * @suppress
 */
@Composable
public fun getEntryResource(entry: InternalTelleTixEntry): SMIStringResource? {
    // Returns null when an entry should have no label: receipts, typing, progress and streaming
    // payloads, conference routing, and any branch whose derived text is null.
    return when (val payload = entry.payload) {
        is MessagePayload -> {
            // A null abstractMessage or content reaches the null branch below and gives no
            // resource.
            when (val content = payload.abstractMessage?.content) {
                is AttachmentsFormat,
                is TextFormat,
                is DisplayableOptionsFormat,
                is QuickRepliesFormat,
                is ChoicesResponseSelectionsFormat,
                is InputsFormat,
                is WebViewFormat,
                is RichLinkFormat,
                is CarouselFormat -> {
                    // Displayable formats reuse getMessageText, so blank message text ends as no
                    // resource rather than an empty label.
                    entry.getMessageText()
                }

                is InputsFormResponseFormat -> {
                    // A submitted form still waiting for its result shows the submitting text for
                    // any status other than Error.
                    when (entry.status) {
                        ConversationEntryStatus.Error -> stringResource(R.string.smi_form_message_result_error)
                        else -> stringResource(R.string.smi_form_message_result_submitting)
                    }
                }
                is ResultFormResponseFormat -> {
                    // This covers both FormResult variants, and an error result maps to the same
                    // string as a failed submission.
                    when (content.result) {
                        is FormResult.FormErrorResult -> stringResource(R.string.smi_form_message_result_error)
                        is FormResult.FormRecordsResult -> stringResource(R.string.smi_form_message_result_success)
                    }
                }
                null -> {
                    null
                }
            }
                ?.let { SMIStringResource.fromPrimaryText(it) }
        }

        is ParticipantChangedPayload -> {
            // Only the first participant change is described, and a null or empty entries list
            // gives no resource. Any operation other than Add uses the left text.
            payload.entries?.firstOrNull()?.let { participantEntry ->
                when (participantEntry.operation) {
                    ParticipantChangedOperation.Add -> {
                        stringResource(
                            R.string.smi_participant_changed_joined,
                            participantEntry.displayName
                        )
                    }
                    else -> {
                        stringResource(
                            R.string.smi_participant_changed_left,
                            participantEntry.displayName
                        )
                    }
                }
            }?.let { SMIStringResource.fromPrimaryText(it) }
        }
        is RoutingResultPayload -> {
            // Conference routing never produces a label, whatever its failure type.
            if (payload.routingType != RoutingType.Conference) {
                if (listOf(
                        RoutingFailureType.SubmissionError,
                        RoutingFailureType.RoutingError,
                        RoutingFailureType.Cancelled
                    ).contains(payload.failureType)
                ) {
                    // A failed routing shows the payload's failure reason when it is non-empty,
                    // and otherwise a generic failure string. Only emptiness is checked, so a
                    // reason made only of whitespace is shown as it is.
                    payload.failureReason?.takeIf {
                        it.isNotEmpty()
                    }
                        ?.let { resultString ->
                            SMIStringResource.fromPrimaryText(resultString)
                        }
                        ?: SMIStringResource.fromPrimaryText(
                            stringResource(R.string.smi_routing_failure_event_text)
                        )
                } else if (listOf(
                        RoutingFailureType.None,
                        RoutingFailureType.Unknown
                    ).contains(payload.failureType)
                ) {
                    // With no failure or an unknown one, a wait-time line is built only when the
                    // estimate is flagged available and is also present.
                    val ewtAvailable = payload.isEwtAvailable
                    val waitTimeInSeconds = payload.estimatedWaitTime?.estimatedWaitTimeInSeconds
                    val secondaryText = if (ewtAvailable && waitTimeInSeconds != null) {
                        val seconds = waitTimeInSeconds.toInt()
                        // Waits up to a minute show the short text, and longer waits round up to
                        // whole minutes: 61 seconds gives ceil(61 / 60.0) = 2, 120 gives 2 and 121
                        // gives 3.
                        if (seconds <= 60) {
                            stringResource(R.string.smi_routing_wait_resolved_short)
                        } else {
                            stringResource(
                                R.string.smi_routing_wait_resolved_minutes,
                                ceil(seconds.toDouble() / 60).toInt().toString()
                            )
                        }
                    } else {
                        null
                    }
                    when (payload.routingType) {
                        // An initial routing without a wait-time line produces no label at all,
                        // because the let runs only on a non-null secondaryText.
                        RoutingType.Initial -> secondaryText?.let {
                            SMIStringResource(
                                primaryText = stringResource(R.string.smi_routing_initial_agent),
                                secondaryText = secondaryText
                            )
                        }
                        RoutingType.Transfer -> {
                            // A transfer always gets a label holding the entry's time from
                            // DateUtils.formatTime, with the wait-time line added only when one
                            // was built.
                            SMIStringResource(
                                primaryText = stringResource(
                                    R.string.smi_transfer_requested_event_text,
                                    DateUtils.formatTime(entry.timestamp)
                                ),
                                secondaryText = secondaryText
                            )
                        }
                        else -> null
                    }
                } else {
                    // Any other failure type yields no label.
                    null
                }
            } else {
                null
            }
        }

        is UnknownEntryPayload -> {
            // Unknown payloads get a fixed localized placeholder here, while toTelleTixEntry still
            // sorts them by sender role.
            SMIStringResource.fromPrimaryText(
                stringResource(R.string.smi_unknown_entry_message)
            )
        }
        is AcknowledgeDeliveryPayload,
        is AcknowledgeReadPayload,
        is RoutingWorkResultPayload,
        is TypingIndicatorPayload,
        is TypingStartedIndicatorPayload,
        is TypingStoppedIndicatorPayload,
        is ProgressIndicatorPayload,
        is StreamingTokenPayload -> null
    }
}
