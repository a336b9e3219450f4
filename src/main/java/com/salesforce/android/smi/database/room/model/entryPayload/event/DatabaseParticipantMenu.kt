/*
 * Holds one marker row per participant menu, tied to its conversation entry by entryId so that
 * deleting or re-keying that entry removes or re-keys the row; its option items point at the same
 * entryId.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Entity
import androidx.room.ForeignKey
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry

@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseConversationEntry::class,
            parentColumns = arrayOf("entryId"),
            childColumns = arrayOf("entryId"),
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE
        )
    ]
)
internal class DatabaseParticipantMenu(
    val entryId: String
)
