/*
 * Records the outcome of routing a conversation entry: a failure type and reason, a routing type,
 * an optional estimated wait time and a record id, attached to the parent entry through
 * parentEntryId.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType

/**
 * Indexing parentEntryId keeps lookups by entry, and the cascade checks run when an entry is
 * deleted or re-keyed, from scanning this whole table.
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
internal data class DatabaseRoutingResult(
    val id: String,
    val recordId: String,
    val failureType: RoutingFailureType,
    val routingType: RoutingType,
    val failureReason: String,
    val estimatedWaitTime: EstimatedWaitTime?,
    val parentEntryId: String
)
