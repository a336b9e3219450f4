package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A [DatabaseCarousel] of a Message Entry, together with its carousel items
 * and the attachments stored for the same entry.
 */
internal data class DatabaseCarouselWithRelated(
    @Embedded val carousel: DatabaseCarousel,
    @Relation(
        entity = DatabaseItemWithInteractions::class,
        parentColumn = "parentEntryId",
        entityColumn = "parentEntryId"
    )
    val carouselItems: List<DatabaseItemWithInteractionsWithRelated>,
    @Relation(
        parentColumn = "parentEntryId",
        entityColumn = "parentEntryId"
    )
    val attachments: List<DatabaseAttachment>
)
