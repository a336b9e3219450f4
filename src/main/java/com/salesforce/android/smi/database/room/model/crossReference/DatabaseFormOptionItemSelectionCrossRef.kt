/*
 * Links a DatabaseInputValue id to option ids, one row per pair; the cascades remove or rekey
 * these links when that value row is deleted or its id changes.
 */
package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue

/**
 * optionId is indexed on its own because the primary key starts with id.
 */
@Entity(
    primaryKeys = ["id", "optionId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseInputValue::class,
            parentColumns = ["id"],
            childColumns = ["id"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index(value = ["optionId"], unique = false),
    ],
)
internal data class DatabaseFormOptionItemSelectionCrossRef(
    val id: Long,
    val optionId: String,
)
