/*
 * Implements ChoiceListValueDao for the choice-list value table, using Room adapter objects built
 * in the constructor. A row is identified by conversationId together with choiceListValueId, and
 * both the delete and the update statements match on that pair. conversationId is a UUID stored as
 * a blob through convertUUIDToByte, and isDefaultValue is stored as 1 or 0. Each public method
 * passes its adapter to performSuspending and runs it as a write inside a transaction.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.convertUUIDToByte
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

import com.salesforce.android.smi.database.room.model.dorveno.choicelist.DatabaseChoiceListValue

@Suppress(
    names = [
        "ktlint:standard:chain-method-continuation",
        "ktlint:standard:function-signature",
        "ktlint:standard:multiline-expression-wrapping",
        "ktlint:standard:parameter-list-wrapping",
    ],
)
internal class ChoiceListValueDao_Impl : ChoiceListValueDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseChoiceListValue: EntityInsertAdapter<DatabaseChoiceListValue>

  private val __deleteAdapterOfDatabaseChoiceListValue:
      EntityDeleteOrUpdateAdapter<DatabaseChoiceListValue>

  private val __updateAdapterOfDatabaseChoiceListValue:
      EntityDeleteOrUpdateAdapter<DatabaseChoiceListValue>

  public constructor(__db: RoomDatabase) {
    this.__db = __db
    this.__insertAdapterOfDatabaseChoiceListValue = object :
        EntityInsertAdapter<DatabaseChoiceListValue>() {
      // `order` is quoted because ORDER is an SQL keyword. INSERT OR IGNORE skips conflicting
      // rows, and their ids come back as -1.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseChoiceListValue` (`order`,`choiceListValueName`,`choiceListValueId`,`isDefaultValue`,`label`,`choiceListId`,`conversationId`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseChoiceListValue) {
        // order is widened to Long because bindLong takes a Long.
        statement.bindLong(1, entity.order.toLong())
        statement.bindText(2, entity.choiceListValueName)
        statement.bindText(3, entity.choiceListValueId)
        val _tmp: Int = if (entity.isDefaultValue) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindText(5, entity.label)
        statement.bindText(6, entity.choiceListId)
        // The UUID is written as bytes, the same encoding the delete and update WHERE clauses use,
        // so rows for a conversation match on later lookups.
        statement.bindBlob(7, convertUUIDToByte(entity.conversationId))
      }
    }
    this.__deleteAdapterOfDatabaseChoiceListValue = object :
        EntityDeleteOrUpdateAdapter<DatabaseChoiceListValue>() {
      // Removes only the row that matches both the conversation and the value id.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseChoiceListValue` WHERE `conversationId` = ? AND `choiceListValueId` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseChoiceListValue) {
        statement.bindBlob(1, convertUUIDToByte(entity.conversationId))
        statement.bindText(2, entity.choiceListValueId)
      }
    }
    this.__updateAdapterOfDatabaseChoiceListValue = object :
        EntityDeleteOrUpdateAdapter<DatabaseChoiceListValue>() {
      // All seven columns are rewritten, including the two key columns, which are set to the same
      // values they are matched on.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseChoiceListValue` SET `order` = ?,`choiceListValueName` = ?,`choiceListValueId` = ?,`isDefaultValue` = ?,`label` = ?,`choiceListId` = ?,`conversationId` = ? WHERE `conversationId` = ? AND `choiceListValueId` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseChoiceListValue) {
        statement.bindLong(1, entity.order.toLong())
        statement.bindText(2, entity.choiceListValueName)
        statement.bindText(3, entity.choiceListValueId)
        val _tmp: Int = if (entity.isDefaultValue) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindText(5, entity.label)
        statement.bindText(6, entity.choiceListId)
        statement.bindBlob(7, convertUUIDToByte(entity.conversationId))
        // Parameters 8 and 9 fill the WHERE clause from the same entity fields as parameters 7 and
        // 3, so an update never changes a row's key.
        statement.bindBlob(8, convertUUIDToByte(entity.conversationId))
        statement.bindText(9, entity.choiceListValueId)
      }
    }
  }

  /**
   * The whole batch runs in one write transaction, so an exception on any row rolls back all of
   * them. Ids come back in list order, with -1 for ignored rows.
   */
  public override suspend fun insertAll(values: List<DatabaseChoiceListValue>): List<Long> {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfDatabaseChoiceListValue.insertAndReturnIdsList(_connection, values)
    }
  }

  public override suspend fun insert(value: DatabaseChoiceListValue): Long =
      performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDatabaseChoiceListValue.insertAndReturnId(_connection, value)
      }

  /**
   * When no stored value has this entity's conversation and value id, no row changes and no error
   * is raised.
   */
  public override suspend fun update(value: DatabaseChoiceListValue) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfDatabaseChoiceListValue.handle(_connection, value)
    }
  }

  public companion object {
    /**
     * Lists no type converters, because the UUID conversion uses Room's own helper instead.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
