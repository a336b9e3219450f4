/*
 * Deletes the DatabaseRoutingResult row whose id equals the entity's id. Only that one field is
 * bound, so no other field of the entity affects which row is removed.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult

@Suppress("ktlint")
internal class RoutingResultDeleteAdapter : EntityDeleteOrUpdateAdapter<DatabaseRoutingResult>() {
  protected override fun createQuery(): String = "DELETE FROM `DatabaseRoutingResult` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingResult) {
    statement.bindText(1, entity.id)
  }
}
