/*
 * Defines a Room table of message attachments, with each row keyed by its id together with the
 * entryId of its parent DatabaseMessage row, so the same attachment id can appear under different
 * entries.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage

/**
 * With CASCADE, attachment rows are deleted when their parent message row is deleted, and they
 * follow it when its entryId changes. The parentEntryId index speeds up those checks and the
 * attachments relation in DatabaseCarouselWithRelated.
 */
@Entity(
    primaryKeys = ["id", "parentEntryId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseMessage::class,
            parentColumns = ["entryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["parentEntryId"])]
)
/**
 * Only url is nullable, so an attachment row can be stored without a link.
 */
internal data class DatabaseAttachment(
    val id: String,
    val name: String,
    val mimeType: String,
    val url: String?,
    val parentEntryId: String,
)
