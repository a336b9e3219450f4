/*
 * Room entity recording the outcome type and optional title of a form submission, one per message
 * through the parentEntryId key. Its parentEntryId is the parent column for DatabaseInputValue,
 * DatabaseFormError and DatabaseRecordResult rows, so removing it clears them too.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response

import androidx.room.Entity
import androidx.room.ForeignKey

import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult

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
class DatabaseFormResponse(
    val parentEntryId: String,
    val resultType: FormResult.FormResultType,
    val formTitle: String?
)
