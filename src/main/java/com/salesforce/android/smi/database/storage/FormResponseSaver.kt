/*
 * Stores the result carried by a form-response message, keyed by the parent entry's id. Each
 * result gets one response row recording its result type, plus detail rows that depend on the
 * result kind: error rows for an error result, record rows for a records result. The format must
 * be a ResultFormResponseFormat, because run casts it unchecked and any other MessageFormat throws
 * ClassCastException.
 */
package com.salesforce.android.smi.database.storage

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

internal class FormResponseSaver(
    private val store: InternalConversationEntryStore,
    private val parentEntryId: String,
    private val format: MessageFormat
) {

    /**
     * Returns what saveAll returns for the detail rows; the response row's own save result is
     * discarded.
     */
    suspend fun run(): List<Long> {
        val database = store.database
        // The when is used as a value, so Kotlin requires it to be exhaustive, and these two
        // branches cover every FormResult.
        return when (val result = ((format as FormResponseFormat.ResultFormResponseFormat).result)) {
            is FormResult.FormErrorResult -> {
                // The response row is saved even when the errors list is empty, in which case
                // saveAll receives an empty list.
                database.formResponseDao().save(DatabaseFormResponse(parentEntryId, format.result.resultType, null))
                database.formErrorDao().saveAll(
                    result.errors.map { formError ->
                        DatabaseFormError(
                            parentEntryId,
                            formError.errorType,
                            formError.errorMessage,
                            formError.errorCode
                        )
                    }
                )
            }
            is FormResult.FormRecordsResult -> {
                database.formResponseDao().save(DatabaseFormResponse(parentEntryId, format.result.resultType, null))
                // A record with no recordReferenceId is stored with an empty string, so two such
                // records under one parent share that value.
                database.formRecordResultDao().saveAll(
                    result.records.map { record ->
                        DatabaseRecordResult(
                            parentEntryId,
                            record.recordReferenceId.orEmpty(),
                            record.resultMessage,
                            record.isCreated
                        )
                    }
                )
            }
        }
    }
}
