/*
 * Turns the client's progress-indicator events into a running list of active indicators, one per
 * sender subject. Recent core events are wrapped in models and merged with expiry models from
 * timed jobs. Each merged model either stores the sender's indicator and restarts its expiry job,
 * or clears it. The flow then emits a model carrying every indicator still pending.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import kotlinx.coroutines.CoroutineScope
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.core.internal.InternalConversationClient
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.ui.ChatFeedEntry
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

internal class ProgressIndicatorManager(
    val scope: CoroutineScope,
    client: ConversationClient,
) {
    private companion object

    /**
     * Latest model with entries for each sender subject.
     */
    private val pendingModels = mutableMapOf<String, ChatFeedEntry.ProgressIndicatorModel>()
    /**
     * At most one expiry job per sender subject, replaced whenever that sender's indicator
     * refreshes.
     */
    private val timeoutJobs = hashMapOf<String, Job>()
    /**
     * Feeds expiry models back into the merged flow so they take the clearing branch.
     */
    private val timeoutFlow = MutableSharedFlow<ChatFeedEntry.ProgressIndicatorModel>()

    /**
     * The cast throws at construction if the client is not an InternalConversationClient.
     */
    val indicatorFlow = merge(
        (client as InternalConversationClient).coreEvents.filterIsInstance<CoreEvent.ConversationEvent.ProgressIndicator>()
            .map {
                val entry = it.entry
                // A typing-stopped entry carries no entries, so it later clears its sender.
                val chatEntry = if (entry.entryType != ConversationEntryType.TypingStoppedIndicator) {
                    listOf(entry)
                } else {
                    emptyList()
                }
                ChatFeedEntry.ProgressIndicatorModel(entry, chatEntry)
            }.filter {
                // Drop stale indicators.
                DateUtils.secondsBetween(it.timestamp, Date().time) < 5
            },
        timeoutFlow
    ).map {
        val key = it.entry.sender.subject
        if (it.hasEntries) {
            // Cancelling first stops an older timer from clearing a refreshed indicator.
            timeoutJobs[key]?.cancel()
            timeoutJobs.remove(key)
            timeoutJobs[key] = scope.launch {

                // Typing indicators expire sooner than other progress indicators.
                val timeout: Long = when (it.entry.entryType) {
                    // For example, a typing-started indicator expires after 5 s unless refreshed;
                    // other types last 120 s.
                    ConversationEntryType.TypingIndicator,
                    ConversationEntryType.TypingStartedIndicator,
                    ConversationEntryType.TypingStoppedIndicator -> 5000L
                    else -> 120000L
                }

                delay(timeout)
                // The empty list routes this model to the clearing branch.
                timeoutFlow.emit(ChatFeedEntry.ProgressIndicatorModel(it, emptyList()))
            }
            pendingModels[key] = it
        } else {
            timeoutJobs[key]?.cancel()
            timeoutJobs.remove(key)
            pendingModels.remove(key)
        }
        // Snapshot of the pending models across all senders.
        ChatFeedEntry.ProgressIndicatorModel(it, pendingModels.toList().map { pair -> pair.second })
    }
}
