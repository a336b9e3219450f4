/*
 * Binds a DatabaseRoutingWorkResult into a three-column insert that skips a row whose id already
 * exists. Bind indexes follow the column list, and workType is stored as the text returned by the
 * DAO's workTypeName.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult

@Suppress("ktlint")
internal class RoutingWorkResultInsertAdapter(private val `dao`: RoutingWorkResultDao_Impl) : EntityInsertAdapter<DatabaseRoutingWorkResult>() {
  protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseRoutingWorkResult` (`id`,`workType`,`parentEntryId`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingWorkResult) {
    statement.bindText(1, entity.id)
    val _tmp: String = `dao`.workTypeName(entity.workType)
    statement.bindText(2, _tmp)
    statement.bindText(3, entity.parentEntryId)
  }
}
