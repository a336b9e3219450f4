/*
 * Binds a DatabaseDorveNoField into an insert of all eleven columns and skips any row whose key
 * already exists. Each bind index must follow the column list in the query, and the enum columns
 * get their text from the owning DAO.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseDorveNoField

@Suppress("ktlint")
internal class DorveNoFieldInsertAdapter(private val `dao`: DorveNoFieldDao_Impl) : EntityInsertAdapter<DatabaseDorveNoField>() {
  protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseDorveNoField` (`name`,`order`,`type`,`required`,`maxLength`,`userInput`,`errorType`,`isHidden`,`conversationId`,`choiceListId`,`display`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: DatabaseDorveNoField) {
    statement.bindText(1, entity.name)
    statement.bindLong(2, entity.order.toLong())
    val _tmp: String = `dao`.fieldTypeName(entity.type)
    statement.bindText(3, _tmp)
    // Booleans are stored as integers, e.g. required = true binds 1 and false binds 0. isHidden
    // follows the same rule.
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
    // A null choiceListId is written as SQL NULL rather than as text.
    if (_tmpChoiceListId == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpChoiceListId)
    }
    // Only the display text of labels is kept, in the display column.
    val _tmp_4: String = entity.labels.display
    statement.bindText(11, _tmp_4)
  }
}
