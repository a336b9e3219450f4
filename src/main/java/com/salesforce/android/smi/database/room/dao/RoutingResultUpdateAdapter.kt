/*
 * Binds a DatabaseRoutingResult into an update of all eight columns of the row with the same id,
 * and aborts on a constraint violation. Parameters 1 to 8 use the same order and encodings as the
 * insert adapter, including the enum text from the DAO and the flattened wait-time fields.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime

@Suppress("ktlint")
internal class RoutingResultUpdateAdapter(private val `dao`: RoutingResultDao_Impl) : EntityDeleteOrUpdateAdapter<DatabaseRoutingResult>()
    {
  protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseRoutingResult` SET `id` = ?,`recordId` = ?,`failureType` = ?,`routingType` = ?,`failureReason` = ?,`parentEntryId` = ?,`isEWTRequested` = ?,`estimatedWaitTimeInSeconds` = ? WHERE `id` = ?"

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
    // A missing EstimatedWaitTime sets both wait-time columns to NULL, so updating with no wait
    // time clears any value stored before.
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
      statement.bindNull(7)
      statement.bindNull(8)
    }
    // Parameter 9 is the WHERE key. The id set in parameter 1 is the same value, so the id column
    // never changes through this update.
    statement.bindText(9, entity.id)
  }
}
