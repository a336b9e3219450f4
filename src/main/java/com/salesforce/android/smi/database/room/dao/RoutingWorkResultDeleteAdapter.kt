/*
 * Deletes the DatabaseRoutingWorkResult row whose id equals the entity's id. Only that one field
 * is bound, so the entity's workType and parentEntryId do not affect which row is removed.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult

@Suppress("ktlint")
internal class RoutingWorkResultDeleteAdapter : EntityDeleteOrUpdateAdapter<DatabaseRoutingWorkResult>() {
  protected override fun createQuery(): String = "DELETE FROM `DatabaseRoutingWorkResult` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingWorkResult) {
    statement.bindText(1, entity.id)
  }
}
