package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A Message Entry may have multiple [DatabaseItemWithInteractions]s,
 * Each [DatabaseItemWithInteractions] will have interactive items as well.
 */
internal data class DatabaseItemWithInteractionsWithRelated(
    @Embedded val itemWithInteractions: DatabaseItemWithInteractions,
    @Relation(
        parentColumn = "itemId",
        entityColumn = "parentItemId"
    )
    val interactionItems: List<DatabaseOptionItem>
)
