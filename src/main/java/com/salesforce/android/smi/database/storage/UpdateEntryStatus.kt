package com.salesforce.android.smi.database.storage

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus

/**
 * Updates the status of a conversation entry by its [entryId],
 * then runs [onUpdated] and returns the updated row count.
 */
internal suspend fun InternalConversationEntryStore.updateEntryStatus(
    entryId: String,
    status: ConversationEntryStatus,
    onUpdated: suspend () -> Unit
): Int {
    // onUpdated runs even when zero rows matched; the count is returned after it finishes.
    return database.conversationEntryDao().updateEntryStatus(entryId, status).also {
        onUpdated.invoke()
    }
}
