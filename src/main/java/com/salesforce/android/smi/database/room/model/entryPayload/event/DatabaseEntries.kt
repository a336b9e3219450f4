/*
 * Stores participant-change rows for a conversation entry, each holding an operation and a display
 * name; the non-unique entryId index lets several rows share one entry, and all of them are
 * deleted or re-keyed along with it.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation

@Entity(
    indices = [Index("entryId")],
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
/**
 * Leaving unitId at 0 lets SQLite assign a fresh id on insert.
 */
internal class DatabaseEntries(
    val entryId: String,
    val operation: ParticipantChangedOperation,
    val displayName: String,
    @PrimaryKey(autoGenerate = true) val unitId: Long = 0
)
