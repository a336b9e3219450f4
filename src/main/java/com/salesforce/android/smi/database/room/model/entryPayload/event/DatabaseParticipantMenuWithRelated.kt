package com.salesforce.android.smi.database.room.model.entryPayload.event

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import androidx.room.Embedded
import androidx.room.Relation

/**
 * Option items are every row whose parentId is this menu's entryId.
 */
internal data class DatabaseParticipantMenuWithRelated(
    @Embedded val base: DatabaseParticipantMenu,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "parentId"
    )
    val optionItems: List<DatabaseOptionItem>
)
