/*
 * Defines a Room table with one row for each message entry that has a carousel. The row holds only
 * parentEntryId, which DatabaseCarouselWithRelated uses to collect the carousel's items and
 * attachments.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.TypeConverters
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage

/**
 * Because parentEntryId is the primary key, a message entry can have at most one carousel row.
 * CASCADE deletes that row along with its parent message row, or updates it when the entryId
 * changes.
 */
@Entity(
    primaryKeys = ["parentEntryId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseMessage::class,
            parentColumns = ["entryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
)
@TypeConverters(FormatTypeConverter::class)
internal class DatabaseCarousel(
    val parentEntryId: String
)
