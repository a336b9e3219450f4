package com.salesforce.android.smi.network.data.domain.participant

/** Someone in a conversation: the user, an agent, a bot or the system. */
interface Participant {
    val subject: String
    val roleType: ParticipantRoleType
    val displayName: String?
    val isLocal: Boolean
}
