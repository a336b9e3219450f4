package com.salesforce.android.smi.remote.internal.dto.response

import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import java.util.UUID

/** A conversation as the service lists it. */
internal data class InternalCoreConversation(
    val identifier: UUID,
    val developerName: String,
    val createdAt: Long? = null,
    val participants: List<CoreParticipant> = emptyList(),
) {
    fun toConversation() = CoreConversation(identifier, developerName, participants, createdAt)
}
