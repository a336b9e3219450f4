/*
 * Room entity for one selectable value in a choice list of a conversation, with its position,
 * name, label and default flag.
 */
package com.salesforce.android.smi.database.room.model.dorveno.choicelist

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseChoiceListCrossRef
import java.util.UUID

/**
 * The foreign key ties each value to a cross-reference row by choiceListId and conversationId, so
 * deleting or rekeying that row cascades to its values. The primary key makes choiceListValueId
 * unique per conversation, not per list.
 */
@Entity(
    primaryKeys = [ "conversationId", "choiceListValueId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseChoiceListCrossRef::class,
            parentColumns = ["choiceListId", "conversationId"],
            childColumns = ["choiceListId", "conversationId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["choiceListId", "conversationId"])
    ],
)
internal data class DatabaseChoiceListValue(
    val order: Int,
    val choiceListValueName: String,
    val choiceListValueId: String,
    val isDefaultValue: Boolean,
    val label: String,
    val choiceListId: String,
    val conversationId: UUID
)
