/*
 * Updates an entries row found by unitId, with the operation written as text through the DAO's
 * converter.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries

internal class EntriesUpdateAdapter(
    private val `dao`: EntriesDao_Impl,
) : EntityDeleteOrUpdateAdapter<DatabaseEntries>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `DatabaseEntries` SET `entryId` = ?,`operation` = ?,`displayName` = ?,`unitId` = ? WHERE `unitId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseEntries) {
        statement.bindText(1, entity.entryId)
        statement.bindText(2,
                dao.__operation_ParticipantChangedOperation_toString(entity.operation))
        statement.bindText(3, entity.displayName)
        statement.bindLong(4, entity.unitId.toLong())
        // unitId is bound at 4 and 5, so the row keeps its key. There is no nullif here, so an
        // entity whose unitId is 0 matches only a row stored with 0.
        statement.bindLong(5, entity.unitId.toLong())
    }
}
