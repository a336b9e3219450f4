/*
 * Keeps just an id under a conversation entry, linked and indexed by parentEntryId, so the row
 * goes away when that entry is deleted.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry

@Entity(
    indices = [Index("parentEntryId")],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseConversationEntry::class,
            parentColumns = arrayOf("entryId"),
            childColumns = arrayOf("parentEntryId"),
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE
        )
    ]
)
internal data class DatabaseUnknownEntry(
    val id: String,
    val parentEntryId: String
)
