package com.salesforce.android.smi.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource

import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated

/**
 * Pages the rows of sourceQuery using LIMIT and OFFSET. Writes to any of the listed tables
 * invalidate the pages already loaded.
 */
internal class ConversationEntryPagingSource(
    sourceQuery: RoomRawQuery,
    private val `dao`: ConversationEntryDao_Impl,
    db: RoomDatabase,
    vararg tables: String,
) : LimitOffsetPagingSource<DatabaseConversationEntryWithRelated>(sourceQuery, db, *tables)
