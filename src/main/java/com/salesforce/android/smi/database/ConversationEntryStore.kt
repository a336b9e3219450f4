/*
 * Declares how conversation entries are read and saved: a flow of entry lists filled by a paging
 * routine the caller passes in, single-entry saves with an optimistic flag and a response
 * callback, and the function type for fetching one page from the server.
 */
package com.salesforce.android.smi.database

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.storage.InternalConversationEntryStore
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID
import java.util.logging.Logger

internal interface ConversationEntryStore {
    /**
     * By its type, the paging routine gets the conversation id, the database, a logger and a
     * collector to emit entry lists into.
     */
    fun readRemotePagedList(
        conversationId: UUID,
        remotePagedList: suspend (UUID, CoreDatabase, Logger, FlowCollector<List<ConversationEntry>>) -> Unit,
    ): Flow<List<ConversationEntry>>

    suspend fun saveEntry(entry: ConversationEntry, isOptimistic: Boolean, saveResponseCallback: (ConversationEntry) -> Unit): String

    /** Fetches a page of a conversation's entries from the server: (conversation, count, from timestamp, direction). */
    interface EntryFetcher : suspend (UUID, Int, Long?, QueryDirection) -> Result<List<ConversationEntry>>

    /**
     * Saves through the given store as non-optimistic, with a callback that ignores the response.
     */
    suspend fun save(store: InternalConversationEntryStore, entry: ConversationEntry) =
        store.saveEntry(entry, false) {}
}
