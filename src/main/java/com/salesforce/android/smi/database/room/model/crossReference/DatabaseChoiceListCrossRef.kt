/*
 * Room entity that links a choice list name to a conversation, with one row for each choice list
 * and conversation pair.
 */
package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseDorveNoField
import java.util.UUID

/**
 * The unique index covers the same three columns as the parent key, and the cascades delete or
 * rewrite this row together with its DatabaseDorveNoField parent.
 */
@Entity(
    primaryKeys = ["choiceListId", "conversationId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseDorveNoField::class,
            parentColumns = ["name", "conversationId", "choiceListId"],
            childColumns = ["name", "conversationId", "choiceListId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index(value = ["conversationId"]),
        Index(value = ["name", "conversationId", "choiceListId"], unique = true),
    ],
)
internal data class DatabaseChoiceListCrossRef(
    val name: String,
    val choiceListId: String,
    val conversationId: UUID,
)
