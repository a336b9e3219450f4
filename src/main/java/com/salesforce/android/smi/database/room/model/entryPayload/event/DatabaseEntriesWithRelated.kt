package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Embedded
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseEntriesParticipantCrossRef
import androidx.room.Junction
import com.salesforce.android.smi.database.room.model.DatabaseParticipant

/**
 * The participant is joined through DatabaseEntriesParticipantCrossRef on this row's unitId, and
 * the menu on the entry's own id, so the menu must be stored under the same entryId as this row.
 */
internal data class DatabaseEntriesWithRelated(
    @Embedded val base: DatabaseEntries,
    @Relation(
        parentColumn = "unitId",
        entityColumn = "subject",
        associateBy = Junction(DatabaseEntriesParticipantCrossRef::class)
    )
    val participant: DatabaseParticipant,
    @Relation(
        parentColumn = "entryId",
        entityColumn = "entryId"
    )
    val clientMenu: DatabaseParticipantMenuWithRelated?
)
