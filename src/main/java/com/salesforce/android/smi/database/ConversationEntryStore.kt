package com.salesforce.android.smi.database

import com.salesforce.android.smi.database.storage.InternalConversationEntryStore
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry

interface ConversationEntryStore {

    /**
     * Delegates to saveEntry with the flag set to false and a no-op callback, so callers get no
     * completion notice.
     */
    suspend fun save(store: InternalConversationEntryStore, entry: ConversationEntry) =
        store.saveEntry(entry, false) {}
}
