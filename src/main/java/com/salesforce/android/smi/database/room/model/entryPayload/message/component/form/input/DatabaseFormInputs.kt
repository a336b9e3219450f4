/*
 * Room entity holding the title and message text of a form's inputs, one row per message.
 * parentEntryId is both the primary key and a foreign key to DatabaseMessage.entryId, so deleting
 * or re-keying the message cascades to this row.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.TypeConverters

import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage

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
    ]
)
@TypeConverters(value = [FormatTypeConverter::class])
class DatabaseFormInputs(
    val parentEntryId: String,
    val formTitle: String,
    val message: String
)
