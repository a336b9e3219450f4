/*
 * Deletes a conversation entry row by matching only its entryId column, so all other fields of the
 * passed entity are ignored.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry

internal class ConversationEntryDeleteAdapter :
    EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>() {
    protected override fun createQuery(): String =
        "DELETE FROM `DatabaseConversationEntry` WHERE `entryId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
        // SQLite placeholder indices start at 1, and this statement has just the one.
        statement.bindText(1, entity.entryId)
    }
}
