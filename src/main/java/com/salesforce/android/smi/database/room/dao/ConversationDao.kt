/*
 * Declares the Room access points for conversation rows, built on UpsertBaseDao for
 * DatabaseConversation: lookups and timestamp updates by conversation UUID, a Flow for observing
 * entries, and two partial updates that move a conversation's high-watermark entry ids.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Update
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationInboundHighWatermarkUpdate
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationOutboundHighWatermarkUpdate
import kotlinx.coroutines.flow.Flow
import java.util.UUID

@Dao
internal abstract class ConversationDao : UpsertBaseDao<DatabaseConversation>() {

    abstract suspend fun getConversation(conversationId: UUID): DatabaseConversationWithRelated?

    abstract suspend fun updateLastActivityTimestamp(conversationId: UUID, lastActivityTimestamp: Long): Int

    abstract suspend fun updateConversationTimestamp(limit: Int, conversationId: UUID?, timestamp: Long): List<DatabaseConversationWithRelated>

    /**
     * With entity set, Room treats the argument as a partial DatabaseConversation: it matches the
     * row by primary key, writes only the update class's fields and returns the rows changed, so 0
     * means no conversation matched.
     */
    @Update(entity = DatabaseConversation::class)
    abstract suspend fun updateOutboundHighWatermark(update: ConversationOutboundHighWatermarkUpdate): Int

    /**
     * Same partial-update rule as the outbound case, touching only the inbound watermark column.
     */
    @Update(entity = DatabaseConversation::class)
    abstract suspend fun updateInboundHighWatermark(update: ConversationInboundHighWatermarkUpdate): Int

    abstract fun observeConversationEntries(
        conversationId: UUID,
        recentTimestamp: Long,
        requiresReconnect: Boolean,
    ): Flow<List<DatabaseConversationWithRelated>>

    companion object {

        const val DEFAULT = 0
    }
}
