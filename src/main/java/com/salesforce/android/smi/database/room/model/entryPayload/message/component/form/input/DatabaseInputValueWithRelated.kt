package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input

import androidx.room.Embedded
import androidx.room.Relation

/**
 * related holds rows whose parentEntryId equals the base row's. base itself is nullable.
 */
class DatabaseInputValueWithRelated(
    @Embedded val base: DatabaseInputValue?,
    @Relation(
        parentColumn = "parentEntryId",
        entityColumn = "parentEntryId"
    )
    val related: List<DatabaseInputValueWithRelated>?
)
