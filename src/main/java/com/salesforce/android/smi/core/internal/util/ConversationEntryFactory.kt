package com.salesforce.android.smi.core.internal.util

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import time.ClockProvider
import java.util.UUID

/** Makes the entries that the local user sends, not yet sent. */
internal object ConversationEntryFactory {
    /** The app's user, the sender of every entry made here. */
    val localParticipant = CoreParticipant(subject = "local", isLocal = true, roleType = ParticipantRoleType.EndUser)

    fun generateId(): String = UUID.randomUUID().toString()

    fun createEntry(id: String, conversationId: UUID, message: Message): CoreConversationEntry =
        createEntry(id, conversationId, EntryPayload.MessagePayload(id, message))

    fun createEntry(id: String, conversationId: UUID, payload: EntryPayload): CoreConversationEntry = CoreConversationEntry(
        senderDisplayName = "",
        conversationId = conversationId,
        sender = localParticipant,
        payload = payload,
        entryType = payload.entryType,
        identifier = id,
        timestamp = ClockProvider.now(),
        status = ConversationEntryStatus.Sending,
    )
}
