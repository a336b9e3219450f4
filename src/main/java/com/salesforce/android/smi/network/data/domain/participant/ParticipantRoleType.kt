package com.salesforce.android.smi.network.data.domain.participant

enum class ParticipantRoleType {
    Agent,
    Chatbot,
    EndUser,
    System,
    Supervisor,
    Router;

    companion object {
        /** The role stored under [name]; throws for a name that is no role. */
        fun enumValueOf(name: String?): ParticipantRoleType = entries.first { it.name == name }
    }
}
