/*
 * Room entity linking one form response to a record reference, with an optional result message and
 * an isCreated flag. It shares the response's key and cascades with it.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response

import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    primaryKeys = ["parentEntryId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseFormResponse::class,
            parentColumns = ["parentEntryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
class DatabaseRecordResult(
    val parentEntryId: String,
    val recordReferenceId: String,
    val resultMessage: String?,
    val isCreated: Boolean
)
