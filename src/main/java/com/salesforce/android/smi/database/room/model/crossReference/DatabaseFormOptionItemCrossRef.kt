/*
 * Room entity that gives each DatabaseSelectInput section a string parentId; the row is deleted or
 * rekeyed when the parent input row with that parentSectionId is deleted or changes.
 */
package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput

@Entity(
    primaryKeys = ["parentSectionId", "parentId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseSelectInput::class,
            parentColumns = ["parentSectionId"],
            childColumns = ["parentSectionId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index(value = ["parentId"], unique = false),
    ],
)
internal data class DatabaseFormOptionItemCrossRef(
    val parentSectionId: Long,
    val parentId: String,
) {
    /**
     * Derives parentId from the section id, so section 7 gets FormOptionItemCrossRef7, and the
     * same section always yields the same key.
     */
    constructor(parentSectionId: Long) :
        this(parentSectionId, "FormOptionItemCrossRef$parentSectionId")
}
