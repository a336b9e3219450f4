package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response

import androidx.room.Embedded
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValueWithRelated

/**
 * A form response with its input values, record results and errors.
 */
internal data class DatabaseFormResponseWithRelated(
    @Embedded val base: DatabaseFormResponse,
    @Relation(entity = DatabaseInputValue::class, parentColumn = "parentEntryId", entityColumn = "parentEntryId")
    val inputs: List<DatabaseInputValueWithRelated>,
    @Relation(parentColumn = "parentEntryId", entityColumn = "parentEntryId")
    val records: List<DatabaseRecordResult>,
    @Relation(parentColumn = "parentEntryId", entityColumn = "parentEntryId")
    val errors: List<DatabaseFormError>
)
