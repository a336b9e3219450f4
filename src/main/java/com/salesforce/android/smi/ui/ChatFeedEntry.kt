package com.salesforce.android.smi.ui

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.message
import com.salesforce.android.smi.network.data.domain.participant.Participant

/**
 * One item of the chat feed: a conversation entry, or a separator or indicator that the feed inserts.
 * [keyId] keys the item in the feed's list; [contentType] groups items of one kind for reuse.
 */
sealed class ChatFeedEntry {
    abstract val timestamp: Long
    abstract val keyId: String
    open val contentType: String get() = this::class.java.simpleName
    val headerId: String get() = keyId
    val id: String get() = keyId

    /** A conversation entry as the feed shows it; it is that entry, so entry functions take it. */
    open class ConversationEntryModel(val entry: ConversationEntry) : ChatFeedEntry(), ConversationEntry by entry {
        override val timestamp: Long get() = entry.timestamp
        override val keyId: String get() = entry.identifier
        override val contentType: String get() = entry.entryType.name
        val message get() = entry.message
        val isLocal: Boolean get() = entry.sender.isLocal
    }

    /** The day break shown above the entries of [timestamp]'s day. */
    data class DateBreakModel(override val timestamp: Long) : ChatFeedEntry() {
        override val keyId: String get() = "DateBreak-$timestamp"
    }

    /** The receipt of the pre-chat form, placed where it was submitted. */
    data class DorveNoReceiptModel(override val timestamp: Long) : ChatFeedEntry() {
        override val keyId: String get() = "DorveNoReceipt-$timestamp"
    }

    /**
     * The progress and typing indicators of the participants in [entries], the latest being [entry].
     * An empty list clears the indicator.
     */
    class ProgressIndicatorModel(val entry: ConversationEntry, val entries: List<ConversationEntry>) : ChatFeedEntry() {
        constructor(model: ProgressIndicatorModel, models: List<ProgressIndicatorModel>) :
            this(model.entry, models.flatMap { it.entries })

        override val timestamp: Long get() = entry.timestamp
        override val keyId: String get() = "ProgressIndicator"
        val hasEntries: Boolean get() = entries.isNotEmpty()
        val isActive: Boolean get() = hasEntries
        val active: Boolean get() = hasEntries
        val participants: List<Participant> get() = entries.map { it.sender }.distinctBy { it.subject }
    }
}
