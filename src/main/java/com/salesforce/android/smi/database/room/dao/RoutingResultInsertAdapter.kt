/*
 * Binds a DatabaseRoutingResult into an insert of eight columns and skips a row whose id already
 * exists. The two enum columns get their text from the owning DAO. The nested EstimatedWaitTime is
 * flattened into the isEWTRequested and estimatedWaitTimeInSeconds columns.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime

@Suppress("ktlint")
internal class RoutingResultInsertAdapter(private val `dao`: RoutingResultDao_Impl) : EntityInsertAdapter<DatabaseRoutingResult>() {
  protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseRoutingResult` (`id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds`) VALUES (?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingResult) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.recordId)
    val _tmp: String = `dao`.failureTypeName(entity.failureType)
    statement.bindText(3, _tmp)
    val _tmp_1: String = `dao`.routingTypeName(entity.routingType)
    statement.bindText(4, _tmp_1)
    statement.bindText(5, entity.failureReason)
    statement.bindText(6, entity.parentEntryId)
    val _ewt: EstimatedWaitTime? = entity.estimatedWaitTime
    // Each of the two wait-time fields is written on its own. isEWTRequested true binds 1, false
    // binds 0 and null binds NULL, and a wait of 90 seconds binds 90.
    if (_ewt != null) {
      val _tmpIsEWTRequested: Int? = _ewt.isEWTRequested?.let { if (it) 1 else 0 }
      if (_tmpIsEWTRequested == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpIsEWTRequested.toLong())
      }
      val _tmpEstimatedWaitTimeInSeconds: Int? = _ewt.estimatedWaitTimeInSeconds
      if (_tmpEstimatedWaitTimeInSeconds == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpEstimatedWaitTimeInSeconds.toLong())
      }
    } else {
      // With no EstimatedWaitTime at all, both flattened columns are NULL, the same as an object
      // whose two fields are both null.
      statement.bindNull(7)
      statement.bindNull(8)
    }
  }
}
