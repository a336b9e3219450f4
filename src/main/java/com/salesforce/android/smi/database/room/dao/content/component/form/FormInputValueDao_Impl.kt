/*
 * Saves submitted form input values to the DatabaseInputValue table, one row per value, linked to
 * a parent by parentEntryId and identified by a numeric id. Adapters created in init hold the SQL
 * and the bindings. insert and update pass one entity to them inside a write transaction, and
 * insertAll runs the base class's insertAll in a single transaction. On insert, an id of 0 becomes
 * NULL so the database can choose the key. Both enum columns are stored as constant names, and the
 * nullable valueType is left NULL when absent.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.util.performInTransactionSuspending
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue.InputValueType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value.ValueType
import kotlin.reflect.KClass

@Suppress("ktlint:standard:filename", "ktlint:standard:max-line-length")
internal class FormInputValueDao_Impl(
  __db: RoomDatabase,
) : FormInputValueDao() {
  private val __db: RoomDatabase

  val __insertAdapterOfDatabaseInputValue: EntityInsertAdapter<DatabaseInputValue>

  private val __deleteAdapterOfDatabaseInputValue: EntityDeleteOrUpdateAdapter<DatabaseInputValue>

  private val __updateAdapterOfDatabaseInputValue: EntityDeleteOrUpdateAdapter<DatabaseInputValue>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseInputValue = object : EntityInsertAdapter<DatabaseInputValue>() {
      // nullif(?, 0) turns a bound id of 0 into NULL. With an integer primary key, SQLite then
      // assigns the next rowid; any other id, such as 42, is stored as given.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseInputValue` (`parentEntryId`,`inputValueType`,`inputValueId`,`inputValueLabel`,`valueType`,`value`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseInputValue) {
        statement.bindText(1, entity.parentEntryId)
        // inputValueType is never null and is mapped inline; for example,
        // SelectedOptionsInputValue binds that same text.
        val _tmp: String = when (entity.inputValueType) {
          InputValueType.SingleInputValue -> "SingleInputValue"
          InputValueType.SelectedOptionsInputValue -> "SelectedOptionsInputValue"
        }
        statement.bindText(2, _tmp)
        statement.bindText(3, entity.inputValueId)
        val _tmpInputValueLabel: String? = entity.inputValueLabel
        if (_tmpInputValueLabel == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpInputValueLabel)
        }
        // valueType is optional: null binds SQL NULL, and otherwise valueTypeToString supplies the
        // constant name.
        val _tmpValueType: ValueType? = entity.valueType
        if (_tmpValueType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, valueTypeToString(_tmpValueType))
        }
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpValue)
        }
        // Bound last to match the id column at the end of the column list, and passed through
        // nullif so that 0 asks for a new key.
        statement.bindLong(7, entity.id)
      }
    }
    this.__deleteAdapterOfDatabaseInputValue = object : EntityDeleteOrUpdateAdapter<DatabaseInputValue>() {
      // Deletes every row whose id equals the entity's id.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseInputValue` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseInputValue) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfDatabaseInputValue = object : EntityDeleteOrUpdateAdapter<DatabaseInputValue>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseInputValue` SET `parentEntryId` = ?,`inputValueType` = ?,`inputValueId` = ?,`inputValueLabel` = ?,`valueType` = ?,`value` = ?,`id` = ? WHERE `id` = ?"

      // Indexes 1 to 7 bind as in the insert, except that id is written directly rather than
      // through nullif. An entity whose id is still 0 therefore matches only a row stored with id
      // 0.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseInputValue) {
        statement.bindText(1, entity.parentEntryId)
        val _tmp: String = when (entity.inputValueType) {
          InputValueType.SingleInputValue -> "SingleInputValue"
          InputValueType.SelectedOptionsInputValue -> "SelectedOptionsInputValue"
        }
        statement.bindText(2, _tmp)
        statement.bindText(3, entity.inputValueId)
        val _tmpInputValueLabel: String? = entity.inputValueLabel
        if (_tmpInputValueLabel == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpInputValueLabel)
        }
        val _tmpValueType: ValueType? = entity.valueType
        if (_tmpValueType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, valueTypeToString(_tmpValueType))
        }
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpValue)
        }
        statement.bindLong(7, entity.id)
        // The second copy of id feeds the WHERE clause, so the id column itself is left unchanged.
        statement.bindLong(8, entity.id)
      }
    }
  }

  /**
   * Runs the base insertAll inside one transaction, so a thrown error rolls back every value
   * inserted in that call.
   */
  public override suspend fun insertAll(
    messages: List<DatabaseInputValue>,
  ): List<Long> = performInTransactionSuspending(__db) {
    super@FormInputValueDao_Impl.insertAll(messages)
  }

  /**
   * A single insert on a writable connection inside a transaction, returning the row id reported
   * by the insert adapter.
   */
  public override suspend fun insert(value: DatabaseInputValue): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseInputValue.insertAndReturnId(_connection, value)
  }

  /**
   * Updates the one entity in a write transaction; the affected-row count from handle is not
   * returned.
   */
  public override suspend fun update(value: DatabaseInputValue): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseInputValue.handle(_connection, value)
  }

  companion object {
    /**
     * Empty because both enum columns are converted by code in this class.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Maps each ValueType to its constant name; for example, DateTimeValue becomes the text
     * DateTimeValue. Adding a constant breaks compilation here until a branch is added.
     */
    private fun valueTypeToString(_value: ValueType): String = when (_value) {
      ValueType.TextValue -> "TextValue"
      ValueType.IntegerValue -> "IntegerValue"
      ValueType.DoubleValue -> "DoubleValue"
      ValueType.UrlValue -> "UrlValue"
      ValueType.DateValue -> "DateValue"
      ValueType.DateTimeValue -> "DateTimeValue"
    }
  }
}
