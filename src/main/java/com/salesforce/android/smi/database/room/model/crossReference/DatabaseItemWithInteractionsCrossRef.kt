/*
 * Room entity that gives each DatabaseItemWithInteractions item a string parentId; the row is
 * deleted or rekeyed along with the parent item row.
 */
package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions

@Entity(
    primaryKeys = ["itemId", "parentId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseItemWithInteractions::class,
            parentColumns = ["itemId"],
            childColumns = ["itemId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index(value = ["parentId"], unique = false),
    ],
)
internal data class DatabaseItemWithInteractionsCrossRef(
    val itemId: Long,
    val parentId: String,
) {
    /**
     * Derives parentId from itemId, so item 7 yields ItemWithInteractionsCrossRef-7, and repeated
     * calls for one item give equal keys.
     */
    constructor(itemId: Long) :
        this(itemId, "ItemWithInteractionsCrossRef-$itemId")
}
