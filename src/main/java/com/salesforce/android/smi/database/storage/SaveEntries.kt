/*
 * Saves entries one after another in list order; an empty list saves nothing.
 */
package com.salesforce.android.smi.database.storage

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry

internal suspend fun InternalConversationEntryStore.saveEntries(
    entries: List<ConversationEntry>,
) {
    entries.forEach { entry -> save(this, entry) }
}
