package com.salesforce.android.smi.ui.internal

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.ui.ChatFeedEntry

/**
 * Sealed, so a `when` over these three subclasses is exhaustive without an else branch. Each one
 * wraps its entry through ConversationEntryModel.
 */
sealed class InternalTelleTixEntry(
    entry: ConversationEntry
) : ChatFeedEntry.ConversationEntryModel(entry) {

    class ComposedEntryModel(conversationEntry: ConversationEntry) : InternalTelleTixEntry(conversationEntry) {
        /** Whether the entry's header and footer show; the feed hides them inside a group of entries. */
        var visible: Boolean = true

        /** An entry of another participant that the user has not yet read. */
        val needsReadReceipt: Boolean get() = !isLocal && entry.status != ConversationEntryStatus.Read
    }

    class AutomatedEntryModel(conversationEntry: ConversationEntry) : InternalTelleTixEntry(conversationEntry)

    class IgnoredEntryModel(conversationEntry: ConversationEntry) : InternalTelleTixEntry(conversationEntry)
}
