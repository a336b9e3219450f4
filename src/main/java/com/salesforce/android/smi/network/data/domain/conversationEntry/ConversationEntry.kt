package com.salesforce.android.smi.network.data.domain.conversationEntry

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.participant.Participant
import java.util.UUID

/**
 * One entry of a conversation: a message, a participant change, a routing result, a typing or
 * progress indicator, an acknowledgement or a streaming token, as its [payload] says.
 */
interface ConversationEntry {
    /** The key the entry is stored under: its transcript timestamp once it has one, else its identifier. */
    val entryId: String
    val identifier: String
    val conversationId: UUID
    val senderDisplayName: String
    val sender: Participant
    val payload: EntryPayload
    val entryType: ConversationEntryType
    val timestamp: Long
    val status: ConversationEntryStatus
    val error: NetworkError?
}

/** The message of a message entry, else null. */
val ConversationEntry.message: Message?
    get() = (payload as? EntryPayload.MessagePayload)?.abstractMessage
