/*
 * Deletes the DatabaseDorveNoField row that matches both name and conversationId. The UUID is
 * encoded with convertUUIDToByte, the same way the insert adapter stores it, so the blob
 * comparison can find the row.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseDorveNoField

@Suppress("ktlint")
internal class DorveNoFieldDeleteAdapter : EntityDeleteOrUpdateAdapter<DatabaseDorveNoField>() {
  protected override fun createQuery(): String = "DELETE FROM `DatabaseDorveNoField` WHERE `name` = ? AND `conversationId` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: DatabaseDorveNoField) {
    statement.bindText(1, entity.name)
    statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
  }
}
