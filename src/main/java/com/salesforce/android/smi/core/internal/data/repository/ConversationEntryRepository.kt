package com.salesforce.android.smi.core.internal.data.repository

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.storage.InternalConversationEntryStore
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.remote.internal.api.rest.RestService
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Sends the user's entries and stores every entry: an entry is stored as sending before it goes
 * out, then as the service answered it with the Sent status, or marked Error when it could not be
 * sent.
 */
internal class ConversationEntryRepository(
    private val entryStore: InternalConversationEntryStore,
    val restService: RestService,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun sendEntry(entry: ConversationEntry): Result<ConversationEntry> {
        entryStore.saveEntry(CoreConversationEntry(entry).copy(status = ConversationEntryStatus.Sending), true) {}
        return send(entry)
    }

    /** Sends an entry again that failed; the stored entry keeps its place and identifier. */
    suspend fun retryEntry(entry: ConversationEntry): Result<ConversationEntry> {
        entryStore.updateEntryStatus(entry.entryId, ConversationEntryStatus.Sending) {}
        return send(entry)
    }

    /** Stores an entry that came from the service. */
    suspend fun save(entry: ConversationEntry) {
        entryStore.saveEntry(entry, false) {}
    }

    /** Sends an entry that the transcript does not keep (typing, read receipts); nothing is stored. */
    suspend fun sendEvent(entry: ConversationEntry): Result<ConversationEntry> = restService.sendEntry(entry)

    private suspend fun send(entry: ConversationEntry): Result<ConversationEntry> {
        val result = object : AbstractNetworkSentResource<ConversationEntry, ConversationEntry>(dispatcher) {
            override suspend fun send(): ConversationEntry = when (val sent = restService.sendEntry(entry)) {
                is Result.Success -> sent.data
                is Result.Error -> throw sent.exception
                else -> throw IllegalStateException("No answer to the entry ${entry.identifier}")
            }

            override suspend fun handleError(exception: Exception) {
                logger.warning("Entry ${entry.identifier} not sent: ${exception.message}")
                entryStore.updateEntryStatus(entry.entryId, ConversationEntryStatus.Error) {}
            }
        }.invoke()
        if (result is Result.Success) save(result.data)
        return result
    }
}
