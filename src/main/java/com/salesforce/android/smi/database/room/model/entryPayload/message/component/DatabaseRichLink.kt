/*
 * Defines a Room table of rich-link previews for a message entry, holding the link url, an image
 * asset url and that asset's name, mime type and descriptive text.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage

/**
 * CASCADE keeps rows in step with the parent DatabaseMessage row. The unique index on
 * parentEntryId and imageId allows one row per image per entry, so inserting a second row with the
 * same pair is a conflict.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseMessage::class,
            parentColumns = ["entryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["parentEntryId"]),
        Index(value = ["parentEntryId", "imageId"], unique = true)
    ]
)
/**
 * Only description is nullable, so every other field must be present before a row can be stored.
 */
internal data class DatabaseRichLink(
    val imageId: String,
    val title: String,
    val url: String,
    val assetUrl: String,
    val mimeType: String,
    val description: String?,
    val name: String,
    val parentEntryId: String,
)
