package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import androidx.room.Embedded
import androidx.room.Relation

/**
 * related holds rows whose parentEntryId equals the base row's. base itself is nullable.
 */
internal class DatabaseInputValueWithRelated(
    @Embedded val base: DatabaseInputValue?,
    @Relation(
        parentColumn = "parentEntryId",
        entityColumn = "parentEntryId"
    )
    val related: List<DatabaseOptionItem>?
)
