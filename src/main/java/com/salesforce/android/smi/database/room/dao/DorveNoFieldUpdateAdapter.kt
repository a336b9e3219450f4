/*
 * Binds a DatabaseDorveNoField into an update that rewrites all eleven columns of the row matched
 * by name and conversationId, and aborts on a constraint violation. Parameters 1 to 11 are the new
 * values, in the same order and encodings as the insert adapter. Parameters 12 and 13 are the key
 * for the WHERE clause.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseDorveNoField

@Suppress("ktlint")
internal class DorveNoFieldUpdateAdapter(private val `dao`: DorveNoFieldDao_Impl) : EntityDeleteOrUpdateAdapter<DatabaseDorveNoField>() {
  protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseDorveNoField` SET `name` = ?,`order` = ?,`type` = ?,`required` = ?,`maxLength` = ?,`userInput` = ?,`errorType` = ?,`isHidden` = ?,`conversationId` = ?,`choiceListId` = ?,`display` = ? WHERE `name` = ? AND `conversationId` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: DatabaseDorveNoField) {
    statement.bindText(1, entity.name)
    statement.bindLong(2, entity.order.toLong())
    // Enum text comes from the DAO so that it matches what the insert adapter writes.
    val _tmp: String = `dao`.fieldTypeName(entity.type)
    statement.bindText(3, _tmp)
    val _tmp_1: Int = if (entity.required) 1 else 0
    statement.bindLong(4, _tmp_1.toLong())
    statement.bindLong(5, entity.maxLength.toLong())
    statement.bindText(6, entity.userInput)
    val _tmp_2: String = `dao`.errorTypeName(entity.errorType)
    statement.bindText(7, _tmp_2)
    val _tmp_3: Int = if (entity.isHidden) 1 else 0
    statement.bindLong(8, _tmp_3.toLong())
    statement.bindBlob(9, convertUUIDToByte(entity.conversationId))
    val _tmpChoiceListId: String? = entity.choiceListId
    if (_tmpChoiceListId == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpChoiceListId)
    }
    val _tmp_4: String = entity.labels.display
    statement.bindText(11, _tmp_4)
    // The WHERE key comes from the entity's current name and conversationId, so the key columns
    // set above keep their values. An entity whose key is absent from the table updates no row.
    statement.bindText(12, entity.name)
    statement.bindBlob(13, convertUUIDToByte(entity.conversationId))
  }
}
