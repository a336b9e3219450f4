/*
 * Persists one conversation entry with everything it references, in a fixed order: sender and
 * changed participants, the conversation's last-activity time, the entry row, the link between
 * entry and sender, and then the payload's own records through saveRelated. Streaming tokens are
 * keyed by the message they target, so they land on that message's row instead of adding a row of
 * their own. The callback runs only once all of these writes have returned, and run then returns
 * the saved row's entryId.
 */
package com.salesforce.android.smi.database.storage

import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationEntryParticipantCrossRef
import com.salesforce.android.smi.database.storage.InternalConversationEntryStore.Companion.saveRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import java.util.logging.Level

/**
 * The isOptimistic flag is copied unchanged into the saved row, and the callback is awaited before
 * run returns.
 */
internal class EntrySaver(
    private val store: InternalConversationEntryStore,
    private val entry: ConversationEntry,
    private val isOptimistic: Boolean,
    private val callback: suspend () -> Unit
) {

    /**
     * Any write that throws stops the sequence, so later rows and the callback are skipped.
     */
    suspend fun run(): String {
        val conversationStore = store.conversationStore
        val logger = store.logger

        // Save the sender and any changed participants before the base entry
        val senderParticipant = (entry.sender as CoreParticipant).copy(displayName = entry.senderDisplayName)

        // For a participant-changed payload, each listed participant is stored with the display
        // name from its own change entry; any other payload adds nobody beyond the sender.
        val participantEntries = (entry.payload as? EntryPayload.ParticipantChangedPayload)
            ?.entries
            ?.map { entry -> entry.participant.copy(displayName = entry.displayName) }
            ?: emptyList()
        conversationStore.save(entry.conversationId, listOf(senderParticipant) + participantEntries, null, null)
        if (entry is CoreConversationEntry) {
            // Only CoreConversationEntry instances advance the conversation's last activity; other
            // ConversationEntry implementations leave it unchanged.
            conversationStore.updateLastActivityTimestamp(entry.conversationId, entry)
        }

        // Save the base entry

        // Streaming tokens are stored under the identifier of the message they target;
        // every other entry under its own identifier.
        val payload = entry.payload
        val streamingTokenPayload = payload as? EntryPayload.StreamingTokenPayload
        val streamingToken = streamingTokenPayload?.streamingToken
        // For example, a MessageStreamingToken whose targetMessageIdentifier is "m1" is written
        // under key "m1", not under its own identifier.
        val primaryKey = when (streamingToken) {
            is StreamingToken.MessageStreamingToken -> streamingToken.targetMessageIdentifier
            is StreamingToken.StreamingTokenValidation -> streamingToken.targetMessageIdentifier
            else -> entry.identifier
        }

        // Streaming tokens carry no transcribed timestamp; only a CoreConversationEntry has one.
        val transcriptedTimestamp = if (streamingTokenPayload == null) {
            (entry as? CoreConversationEntry)?.transcriptedTimestamp
        } else null

        val entryType = entry.entryType
        val log = DatabaseConversationEntry(
            entry.senderDisplayName,
            entry.conversationId,
            primaryKey,
            entryType,
            transcriptedTimestamp,
            entry.timestamp,
            entry.status,
            if (entry.status == ConversationEntryStatus.Error) {
                // A Error status with no attached error still stores a DatabaseNetworkError, with
                // both message and code null.
                val error = entry.error
                DatabaseNetworkError(error?.message, error?.code)
            } else null,
            // The transcribed timestamp if there is one, else the identifier
            transcriptedTimestamp?.toString() ?: primaryKey,
            isOptimistic
        )
        logger.log(Level.INFO, "Saving base entry: $entryType")

        // Message streaming tokens are saved through save(); every other entry through insertEntry().
        val saveResult = if (streamingTokenPayload?.streamingToken?.tokenType != StreamingTokenType.MessageStreamingToken) {
            store.database.conversationEntryDao().insertEntry(log)
        } else {
            store.database.conversationEntryDao().save(log)
        }
        logger.log(Level.INFO, "Base entry save result: $saveResult")

        // Save the relationship between the entry and participant
        store.database.conversationEntryParticipantCrossRefDao().save(
            DatabaseConversationEntryParticipantCrossRef(
                log.entryId,
                entry.sender.subject
            )
        )

        // Save the records related to the payload
        store.saveRelated(log.entryId, entry.payload)

        // Runs after the cross-reference and payload records exist, so the callback sees the
        // complete entry.
        callback()
        return log.entryId
    }
}
