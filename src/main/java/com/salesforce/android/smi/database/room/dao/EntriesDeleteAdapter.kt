/*
 * Deletes an entries row matched only by its integer unitId.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries

internal class EntriesDeleteAdapter : EntityDeleteOrUpdateAdapter<DatabaseEntries>() {
    protected override fun createQuery(): String =
        "DELETE FROM `DatabaseEntries` WHERE `unitId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseEntries) {
        // unitId is widened to Long because SQLite binds integers as 64-bit values.
        statement.bindLong(1, entity.unitId.toLong())
    }
}
