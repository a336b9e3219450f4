package com.salesforce.android.smi.network.data.domain.participant

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantClientMenu

data class CoreParticipant(
    override val subject: String,
    override val isLocal: Boolean = false,
    val app: String? = null,
    override val roleType: ParticipantRoleType,
    val context: String? = null,
    override val displayName: String? = null,
    override val clientMenu: ParticipantClientMenu? = null,
) : Participant
