/*
 * Inserts an entries row with INSERT OR IGNORE, with the operation stored as text through the
 * DAO's converter.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries

internal class EntriesInsertAdapter(
    private val `dao`: EntriesDao_Impl,
) : EntityInsertAdapter<DatabaseEntries>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `DatabaseEntries` (`entryId`,`operation`,`displayName`,`unitId`) VALUES (?,?,?,nullif(?, 0))"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseEntries) {
        statement.bindText(1, entity.entryId)
        statement.bindText(2,
                dao.__operation_ParticipantChangedOperation_toString(entity.operation))
        statement.bindText(3, entity.displayName)
        // nullif turns a unitId of 0 into NULL, so 0 acts as "no id yet". If the column is an
        // integer primary key, SQLite then assigns the id itself, while a unitId of 7 is stored as
        // 7.
        statement.bindLong(4, entity.unitId.toLong())
    }
}
