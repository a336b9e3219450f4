package com.salesforce.android.smi.network.data.domain.conversationEntry

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import java.util.UUID

/**
 * The SDK's own [ConversationEntry]. [transcriptedTimestamp] is set once the server has put the
 * entry in the transcript; [error] is a local send failure and is never serialized.
 */
data class CoreConversationEntry(
    override val senderDisplayName: String,
    override val conversationId: UUID,
    override val sender: CoreParticipant,
    override val payload: EntryPayload,
    override val entryType: ConversationEntryType,
    override val identifier: String,
    override val timestamp: Long,
    override val status: ConversationEntryStatus = ConversationEntryStatus.Sent,
    @Transient override val error: NetworkError? = null,
    val transcriptedTimestamp: Long? = null,
) : ConversationEntry {

    constructor(entry: ConversationEntry) : this(
        entry.senderDisplayName,
        entry.conversationId,
        entry.sender as CoreParticipant,
        entry.payload,
        entry.entryType,
        entry.identifier,
        entry.timestamp,
        entry.status,
        entry.error,
        (entry as? CoreConversationEntry)?.transcriptedTimestamp,
    )

    override val entryId: String
        get() = transcriptedTimestamp?.toString() ?: identifier
}
