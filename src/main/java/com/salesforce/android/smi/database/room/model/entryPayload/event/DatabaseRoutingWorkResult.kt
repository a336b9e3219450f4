/*
 * Stores the work type of a routing work result as a child row of a conversation entry, linked
 * through parentEntryId.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType

/**
 * Deleting the parent entry deletes these rows, and a change to its entryId is copied into
 * parentEntryId.
 */
@Entity(
    indices = [Index("parentEntryId")],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseConversationEntry::class,
            parentColumns = arrayOf("entryId"),
            childColumns = arrayOf("parentEntryId"),
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE
        )
    ]
)
internal data class DatabaseRoutingWorkResult(
    val id: String,
    val workType: RoutingWorkType,
    val parentEntryId: String
)
