/*
 * Defines a Room table of carousel items. Each item is tied by parentEntryId to a DatabaseCarousel
 * row, and its generated itemId lets DatabaseItemWithInteractionsWithRelated join it to option
 * items through a cross-reference table.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a carousel row, or changing its parentEntryId, cascades to its items. The index serves
 * the carouselItems relation lookup.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseCarousel::class,
            parentColumns = ["parentEntryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["parentEntryId"])]
)
/**
 * When a row is inserted with itemId 0, Room assigns the next id.
 */
data class DatabaseItemWithInteractions(
    val parentEntryId: String,
    val title: String,
    val subTitle: String?,
    val imageId: String,
    @PrimaryKey(autoGenerate = true) val itemId: Long
)
