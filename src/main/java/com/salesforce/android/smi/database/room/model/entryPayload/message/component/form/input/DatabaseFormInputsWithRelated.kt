/*
 * Room relation result that pairs a DatabaseFormInputs row with every DatabaseSingleInputSection
 * row sharing its parentEntryId, each loaded as a DatabaseSingleInputSectionWithRelated.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input

import androidx.room.Embedded
import androidx.room.Relation

internal data class DatabaseFormInputsWithRelated(
    @Embedded val base: DatabaseFormInputs,
    @Relation(
        entity = DatabaseSingleInputSection::class,
        parentColumn = "parentEntryId",
        entityColumn = "parentEntryId"
    )
    val sections: List<DatabaseSingleInputSectionWithRelated>
)
