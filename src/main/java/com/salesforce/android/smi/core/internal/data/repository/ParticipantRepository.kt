package com.salesforce.android.smi.core.internal.data.repository

import com.salesforce.android.smi.database.storage.InternalConversationEntryStore
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload

/**
 * Keeps who takes part in the conversations: the participant changes are stored, and a
 * conversation's active participants follow from them.
 */
internal class ParticipantRepository(private val entryStore: InternalConversationEntryStore) {
    /** Stores [entry] when it is a participant change; false for any other entry. */
    suspend fun saveParticipantChange(entry: ConversationEntry): Boolean {
        if (entry.payload !is EntryPayload.ParticipantChangedPayload) return false
        entryStore.saveEntry(entry, false) {}
        return true
    }
}
