/*
 * Join rows that pair a conversation UUID with a participant subject, one row per pair, with both
 * columns indexed for lookups.
 */
package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.Index
import java.util.UUID

@Entity(
    primaryKeys = ["identifier", "subject"],
    indices = [
        Index(value = ["subject"]),
        Index(value = ["identifier"]),
    ],
)
internal data class DatabaseConversationParticipantCrossRef(
    val identifier: UUID,
    val subject: String,
)
