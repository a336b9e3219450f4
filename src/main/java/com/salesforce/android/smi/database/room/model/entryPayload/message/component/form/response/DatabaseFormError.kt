/*
 * Room entity holding at most one error per form response, keyed by the response's parentEntryId.
 * Deleting the message removes its DatabaseFormResponse, which in turn cascades to this row;
 * errorCode may be absent.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response

import androidx.room.Entity
import androidx.room.ForeignKey

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError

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
class DatabaseFormError(
    val parentEntryId: String,
    val errorType: FormError.ErrorType,
    val errorMessage: String,
    val errorCode: String?
)
