package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Embedded
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.DatabaseParticipant

/**
 * Every relation joins on the entry's own id, so the participant and the menu must be stored under
 * the same entryId as this row.
 */
internal data class DatabaseEntriesWithRelated(
    @Embedded val base: DatabaseEntries,
    @Relation(
        parentColumn = "entryId",
        entityColumn = "entryId"
    )
    val participant: DatabaseParticipant,
    @Relation(
        parentColumn = "entryId",
        entityColumn = "entryId"
    )
    val clientMenu: DatabaseParticipantMenuWithRelated?
)
