package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseItemWithInteractionsCrossRef

/**
 * A Message Entry may have multiple [DatabaseItemWithInteractions]s,
 * Each [DatabaseItemWithInteractions] will have interactive items as well.
 */
internal data class DatabaseItemWithInteractionsWithRelated(
    @Embedded val itemWithInteractions: DatabaseItemWithInteractions,
    @Relation(
        parentColumn = "itemId",
        entityColumn = "parentId",
        associateBy = Junction(DatabaseItemWithInteractionsCrossRef::class)
    )
    val interactionItems: List<DatabaseOptionItem>
)
