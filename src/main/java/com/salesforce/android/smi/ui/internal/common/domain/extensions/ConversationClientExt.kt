/*
 * Builds the chat feed's paged stream from the repository's paged conversation entries, keeping
 * only successful loads. Whenever the pages or the conversation state change, it maps the entries
 * to feed models and runs two separator passes. The first pass places one receipt marker where the
 * conversation's submission timestamp falls. That pass is gated by a private check on the
 * conversation's fields and terms setting. The second pass sets each composed entry's visible flag
 * from its neighbor and inserts date breaks.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import androidx.paging.map
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.internal.InternalConversationClient
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry.ComposedEntryModel
import com.salesforce.android.smi.ui.internal.common.domain.DateUtils.secondsBetween
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixSeparators
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Delegates entirely to ThrottledConversationClient.getInstance, passing this client.
 */
internal fun ConversationClient.asThrottledConversationClient(): ThrottledConversationClient {
    return ThrottledConversationClient.getInstance(this)
}

/**
 * Common and central feed entry data stream that provides [ChatFeedEntry] objects supporting the data model of screens
 * within the chat feed.  This data stream injects any separators that are needed to properly represent the data in
 * the chat feed.
 */
internal fun ConversationClient.conversationEntriesPagingData(
    conversationFlow: Flow<Result<Conversation?>>
): Flow<PagingData<ChatFeedEntry>> {
    // The cast throws ClassCastException for any other ConversationClient implementation; the
    // repository and conversation id are only reachable through InternalConversationClient.
    val internalConversationClient = this as InternalConversationClient
    val conversationEntriesPagingData = internalConversationClient.conversationRepository
        .conversationEntries(internalConversationClient.conversationId)
        .filterIsInstance<Result.Success<PagingData<ConversationEntry>>>()
        .map { it.data }

    // combine emits only after both flows have produced a value, then reruns the mapping and both
    // separator passes whenever either side emits, so a conversation update alone refreshes the
    // receipt and the grouping.
    return conversationEntriesPagingData.combine(conversationFlow) { entries, conversationOutcome ->
        entries.map { it.toTelleTixEntry() }
            // Insert any transcript specific separators.
            .insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { entryBefore, entryAfter ->
                val conversation = conversationOutcome.data
                val dorveNoReceiptVisible = if (dorveNoReceiptVisible(conversation)) {
                    // Without a submission timestamp, 0 is used; that only passes the checks at
                    // the list end, where entryAfter is null, so the receipt lands there.
                    val submissionTimestamp: Long = conversation?.dorveNoSubmissionTimestamp ?: 0
                    val seps = TelleTixSeparators()
                    // With the next check, this places the receipt where entryBefore.timestamp >=
                    // submission > entryAfter.timestamp, which fits neighbors ordered newest
                    // first. For example, before at 2000, after at 1000 and submission 1500
                    // inserts it between them.
                    val followsTimestamp = entryAfter == null || submissionTimestamp > entryAfter.timestamp

                    val precedesTimestamp = entryBefore == null || submissionTimestamp <= entryBefore.timestamp

                    if (followsTimestamp && precedesTimestamp)
                        submissionTimestamp
                    else null
                } else {
                    null
                }
                // The marker becomes an item in the second pass. There it is not a
                // ComposedEntryModel, so the entry next to it counts as a local or remote
                // transition and is marked visible.
                if (dorveNoReceiptVisible != null) ChatFeedEntry.DorveNoReceiptModel(timestamp = dorveNoReceiptVisible) else null
            }
            // Insert the base set of separators.
            .insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { entryBefore, entryAfter ->
                val separators = TelleTixSeparators()

                // Hiding of message grouping
                if ((entryAfter as? ComposedEntryModel)?.isLocal == false &&
                    (entryBefore as? ComposedEntryModel)?.isLocal == false &&
                    (entryAfter as? ComposedEntryModel)?.entry?.sender?.subject != (entryBefore as? ComposedEntryModel)?.entry?.sender?.subject
                ) {
                    (entryAfter as? ComposedEntryModel)?.visible = true
                } else if ((entryAfter as? ComposedEntryModel)?.isLocal == true && (entryAfter as? ComposedEntryModel)?.entry?.status == ConversationEntryStatus.Error) {
                    // Always show if state is error
                    (entryAfter as? ComposedEntryModel)?.visible = true
                } else if ((entryAfter as? ComposedEntryModel)?.isLocal == true &&
                    (entryBefore as? ComposedEntryModel)?.isLocal == true &&
                    (entryBefore as? ComposedEntryModel)?.entry?.status == ConversationEntryStatus.Error
                ) {
                    // Always show if the neighbouring local entry is in error state
                    (entryAfter as? ComposedEntryModel)?.visible = true
                } else if ((entryAfter as? ComposedEntryModel)?.isLocal == true && (entryBefore as? ComposedEntryModel)?.isLocal != true) {
                    // Always show if transitioning from remote to local
                    (entryAfter as? ComposedEntryModel)?.visible = true
                } else if ((entryAfter as? ComposedEntryModel)?.isLocal == false && (entryBefore as? ComposedEntryModel)?.isLocal != false) {
                    // Always show if transitioning from local to remote
                    (entryAfter as? ComposedEntryModel)?.visible = true
                } else if (entryAfter is ComposedEntryModel && entryBefore is ComposedEntryModel && entryAfter.isLocal == entryBefore.isLocal) {
                    // Reached for two local entries, or two remote entries from the same sender;
                    // the entry stays visible only when their gap exceeds minuteThresholdSeconds.
                    entryAfter.visible = secondsBetween(entryAfter.entry.timestamp, entryBefore.entry.timestamp) > separators.minuteThresholdSeconds
                } else {
                    (entryAfter as? ComposedEntryModel)?.visible = false
                }

                // Insert date breaks.
                val dateBreakSeparators = TelleTixSeparators()
                var result: ChatFeedEntry? = null
                // Date breaks are only considered between two items, never before the first or
                // after the last.
                if (entryAfter != null && entryBefore != null) {
                    val beforeDate = Calendar.getInstance().apply {
                        timeInMillis = entryBefore.timestamp
                    }
                    val afterDate = Calendar.getInstance().apply {
                        timeInMillis = entryAfter.timestamp
                    }
                    // Calendar.getInstance uses the default time zone, so day boundaries follow
                    // local time. Checking the year too keeps the same day-of-year in different
                    // years apart.
                    result = when (beforeDate[Calendar.DAY_OF_YEAR] != afterDate[Calendar.DAY_OF_YEAR] || beforeDate[Calendar.YEAR] != afterDate[Calendar.YEAR]) {
                        true -> {
                            ChatFeedEntry.DateBreakModel(timestamp = entryBefore.timestamp)
                        }
                        else -> {
                            // Within one calendar day, a break is still added when the after entry
                            // is today, the before entry is at least dayThresholdSeconds from
                            // referenceTimestamp, and the two are at least hourThresholdSeconds
                            // apart.
                            if (android.text.format.DateUtils.isToday(entryAfter.timestamp) &&
                                secondsBetween(entryBefore.timestamp, dateBreakSeparators.referenceTimestamp) >= dateBreakSeparators.dayThresholdSeconds &&
                                secondsBetween(entryAfter.timestamp, entryBefore.timestamp) >= dateBreakSeparators.hourThresholdSeconds
                            ) ChatFeedEntry.DateBreakModel(timestamp = entryBefore.timestamp)
                            else null
                        }
                    }
                }
                result
            }
    }
}

/**
 * A null conversation yields false.
 */
private fun dorveNoReceiptVisible(conversation: Conversation?): Boolean {
    conversation ?: return false

    // The two any checks may match different fields: one visible field plus one field with
    // non-empty input is enough.
    if (conversation.dorveNoFields?.any { field -> !field.isHidden } == true &&
        conversation.dorveNoFields?.any { field -> field.userInput.isNotEmpty() } == true
    ) return true

    // Enabled terms and conditions alone make the receipt eligible, even with no fields.
    if (conversation.termsAndConditions?.isTermsAndConditionsEnabled == true) return true

    return false
}
