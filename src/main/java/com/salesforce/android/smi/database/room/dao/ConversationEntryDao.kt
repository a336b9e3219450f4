/*
 * Declares Room access for conversation entries on top of UpsertBaseDao: reading the latest entry
 * of a type, changing an entry's status by id, inserting and deleting single entries, and a
 * PagingSource that loads a conversation's entries with their related data in Int-keyed pages.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import java.util.UUID

@Dao
internal abstract class ConversationEntryDao : UpsertBaseDao<DatabaseConversationEntry>() {

    abstract suspend fun getLatestEntry(conversationId: String, entryType: String, selectedForm: Int?)

    abstract suspend fun updateEntryStatus(entryId: String, status: ConversationEntryStatus): Int

    abstract fun readPagedList(conversationId: UUID): PagingSource<Int, DatabaseConversationEntryWithRelated>

    abstract fun insertEntry(conversationEntry: DatabaseConversationEntry): Long

    abstract suspend fun deleteEntry(entry: DatabaseConversationEntry)

    companion object {

        const val DEFAULT = 0
    }
}
