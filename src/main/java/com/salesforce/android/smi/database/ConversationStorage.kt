package com.salesforce.android.smi.database

import com.salesforce.android.smi.database.storage.InternalConversationEntryStore
import com.salesforce.android.smi.database.storage.InternalConversationStore

/**
 * Hands out the conversation store and the conversation entry store.
 */
internal interface ConversationStorage {
    val conversationStore: InternalConversationStore

    val entryStore: InternalConversationEntryStore
}
