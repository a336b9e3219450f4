package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemSelectionCrossRef

/**
 * related holds the options chosen for the base row, through DatabaseFormOptionItemSelectionCrossRef.
 * base itself is nullable.
 */
internal class DatabaseInputValueWithRelated(
    @Embedded val base: DatabaseInputValue?,
    @Relation(
        parentColumn = "id",
        entityColumn = "optionId",
        associateBy = Junction(DatabaseFormOptionItemSelectionCrossRef::class)
    )
    val related: List<DatabaseOptionItem>?
)
