package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Update
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationInboundHighWatermarkUpdate
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationOutboundHighWatermarkUpdate
import kotlinx.coroutines.flow.Flow
import java.util.UUID

@Dao
internal abstract class ConversationDao : UpsertBaseDao<DatabaseConversation>() {

    /**
     * Returns null when no conversation has this id.
     */
    abstract suspend fun getConversation(conversationId: UUID): DatabaseConversation?

    abstract suspend fun updateLastActivityTimestamp(conversationId: UUID, lastActivityTimestamp: Long)

    abstract suspend fun updateConversationTimestamp(timestampType: Int, conversationId: UUID, timestamp: Long)

    /**
     * Partial-entity update: only the columns present in the update class are written, and rows
     * are matched on DatabaseConversation's primary key.
     */
    @Update(entity = DatabaseConversation::class)
    abstract suspend fun updateOutboundHighWatermark(update: ConversationOutboundHighWatermarkUpdate)

    @Update(entity = DatabaseConversation::class)
    abstract suspend fun updateInboundHighWatermark(update: ConversationInboundHighWatermarkUpdate)

    abstract fun observeConversationEntries(
        conversationId: UUID,
        recentTimestamp: Long,
        requiresReconnect: Boolean,
    ): Flow<List<DatabaseConversationEntry>>

    companion object {

        // Use this named constant instead of a bare 0 wherever DEFAULT is meant.
        const val DEFAULT = 0
    }
}
