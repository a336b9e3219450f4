/*
 * Join rows that pair an entry id with a participant subject, one row per pair, with both columns
 * indexed.
 */
package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.Index

@Entity(
    primaryKeys = ["entryId", "subject"],
    indices = [
        Index(value = ["subject"]),
        Index(value = ["entryId"]),
    ],
)
internal data class DatabaseConversationEntryParticipantCrossRef(
    val entryId: String,
    val subject: String,
)
