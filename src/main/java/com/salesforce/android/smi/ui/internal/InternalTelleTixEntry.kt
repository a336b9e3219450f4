package com.salesforce.android.smi.ui.internal

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.ui.ChatFeedEntry

/**
 * Sealed, so a `when` over these three subclasses is exhaustive without an else branch. Each one
 * wraps its entry through ConversationEntryModel.
 */
sealed class InternalTelleTixEntry(
    entry: ConversationEntry
) : ChatFeedEntry.ConversationEntryModel(entry) {

    class ComposedEntryModel(conversationEntry: ConversationEntry) : InternalTelleTixEntry(conversationEntry)

    class AutomatedEntryModel(conversationEntry: ConversationEntry) : InternalTelleTixEntry(conversationEntry)

    class IgnoredEntryModel(conversationEntry: ConversationEntry) : InternalTelleTixEntry(conversationEntry)
}
