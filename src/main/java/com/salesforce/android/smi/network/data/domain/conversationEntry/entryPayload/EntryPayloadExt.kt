package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType

private val INVALID_ROLES = listOf(ParticipantRoleType.Supervisor, ParticipantRoleType.Router)

/**
 * Removes every [ParticipantChangedEntry] whose participant has an invalid role and returns null if no entries are left.
 */
internal fun EntryPayload.ParticipantChangedPayload.filterInvalid(): EntryPayload.ParticipantChangedPayload? {
    // The receiver's entries are reassigned in place, so the caller's payload is already filtered
    // even when null is returned.
    entries = entries.filter { !INVALID_ROLES.contains(it.participant.roleType) }
    return if (entries.isNotEmpty()) {
        this
    } else {
        null
    }
}
