/*
 * Binds a DatabaseRoutingWorkResult into an update of the row with the same id, and aborts on a
 * constraint violation. Parameters 1 to 3 carry the new values in insert order, with workType as
 * text from the DAO. Parameter 4 repeats the id as the WHERE key.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult

@Suppress("ktlint")
internal class RoutingWorkResultUpdateAdapter(private val `dao`: RoutingWorkResultDao_Impl) : EntityDeleteOrUpdateAdapter<DatabaseRoutingWorkResult>()
    {
  protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseRoutingWorkResult` SET `id` = ?,`workType` = ?,`parentEntryId` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingWorkResult) {
    statement.bindText(1, entity.id)
    val _tmp: String = `dao`.workTypeName(entity.workType)
    statement.bindText(2, _tmp)
    statement.bindText(3, entity.parentEntryId)
    statement.bindText(4, entity.id)
  }
}
