package com.salesforce.android.smi.network.data.domain.participant

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantClientMenu

/** Someone in a conversation: the user, an agent, a bot or the system. */
interface Participant {
    val subject: String
    val roleType: ParticipantRoleType
    val displayName: String?
    val isLocal: Boolean
    /** The options the participant offers the user in the conversation's menu. */
    val clientMenu: ParticipantClientMenu? get() = null
}
