package com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage

@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseMessage::class,
            parentColumns = arrayOf("entryId"),
            childColumns = arrayOf("parentEntryId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index(value = ["parentEntryId"]),
    ],
)
/**
 * id defaults to 0 so Room assigns a new row id on insert.
 */
data class DatabaseCitation(
    val parentEntryId: String,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
)
