/*
 * Join rows that pair a numeric unitId with a participant subject; only subject has its own index.
 */
package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.Index

@Entity(
    primaryKeys = ["unitId", "subject"],
    indices = [Index(value = ["subject"])],
)
internal data class DatabaseEntriesParticipantCrossRef(
    val unitId: Long,
    val subject: String,
)
