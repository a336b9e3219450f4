/*
 * Saves date-picker form inputs to the DatabaseDatePickerInput table. The constructor builds each
 * SQL statement and its binder once. insert and update pass a single entity to the matching
 * adapter inside a write transaction. insertAll runs the base class's insertAll inside one
 * transaction. Rows are keyed by the pair id and parentSectionId. Nullable fields become SQL NULL,
 * the required flag becomes 1 or 0, and the input type is stored as its constant name.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.util.performInTransactionSuspending
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseDatePickerInput
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.InputType
import kotlin.reflect.KClass

@Suppress("ktlint:standard:filename", "ktlint:standard:max-line-length")
internal class DatePickerInputDao_Impl(
  __db: RoomDatabase,
) : DatePickerInputDao() {
  /**
   * Database that every statement and transaction in this class runs against; it is set once in
   * init.
   */
  private val __db: RoomDatabase

  /**
   * Because the statement uses INSERT OR IGNORE, an entity whose row breaks a unique constraint is
   * skipped instead of raising an error.
   */
  val __insertAdapterOfDatabaseDatePickerInput: EntityInsertAdapter<DatabaseDatePickerInput>

  private val __deleteAdapterOfDatabaseDatePickerInput: EntityDeleteOrUpdateAdapter<DatabaseDatePickerInput>

  /**
   * Rewrites every column of the row matched by the entity's id and parentSectionId. With OR
   * ABORT, a constraint failure backs out the statement and throws.
   */
  private val __updateAdapterOfDatabaseDatePickerInput: EntityDeleteOrUpdateAdapter<DatabaseDatePickerInput>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseDatePickerInput = object : EntityInsertAdapter<DatabaseDatePickerInput>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseDatePickerInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Placeholder indexes 1 to 10 follow the column order in the INSERT text, so a column that
      // is added or reordered must change in both places.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseDatePickerInput) {
        statement.bindLong(1, entity.parentSectionId)
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.label)
        val _tmpHintText: String? = entity.hintText
        if (_tmpHintText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpHintText)
        }
        // Stores required as an integer: true binds 1, false binds 0, and null binds SQL NULL, so
        // an unset flag stays distinct from false.
        val _tmpRequired: Boolean? = entity.required
        val _tmp: Int?
        _tmp = if (_tmpRequired == null) {
          null
        } else {
          if (_tmpRequired) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        val _tmpDateFormat: String? = entity.dateFormat
        if (_tmpDateFormat == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDateFormat)
        }
        val _tmpStartDate: String? = entity.startDate
        if (_tmpStartDate == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpStartDate)
        }
        val _tmpMinimumDate: String? = entity.minimumDate
        if (_tmpMinimumDate == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpMinimumDate)
        }
        val _tmpMaximumDate: String? = entity.maximumDate
        if (_tmpMaximumDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpMaximumDate)
        }
        // inputType is never null and is stored as text; for example, InputType.DatePickerInput
        // binds the string DatePickerInput.
        statement.bindText(10, inputTypeToString(entity.inputType))
      }
    }
    this.__deleteAdapterOfDatabaseDatePickerInput = object : EntityDeleteOrUpdateAdapter<DatabaseDatePickerInput>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseDatePickerInput` WHERE `id` = ? AND `parentSectionId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseDatePickerInput) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.parentSectionId)
      }
    }
    this.__updateAdapterOfDatabaseDatePickerInput = object : EntityDeleteOrUpdateAdapter<DatabaseDatePickerInput>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseDatePickerInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`dateFormat` = ?,`startDate` = ?,`minimumDate` = ?,`maximumDate` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?"

      // Binds the same ten values as the insert, then the entity's own id and parentSectionId
      // again at 11 and 12 for the WHERE clause. The key columns are therefore written back
      // unchanged, and only a row already holding that key is touched. If no row matches, nothing
      // changes.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseDatePickerInput) {
        statement.bindLong(1, entity.parentSectionId)
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.label)
        val _tmpHintText: String? = entity.hintText
        if (_tmpHintText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpHintText)
        }
        val _tmpRequired: Boolean? = entity.required
        val _tmp: Int?
        _tmp = if (_tmpRequired == null) {
          null
        } else {
          if (_tmpRequired) 1 else 0
        }
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        val _tmpDateFormat: String? = entity.dateFormat
        if (_tmpDateFormat == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDateFormat)
        }
        val _tmpStartDate: String? = entity.startDate
        if (_tmpStartDate == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpStartDate)
        }
        val _tmpMinimumDate: String? = entity.minimumDate
        if (_tmpMinimumDate == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpMinimumDate)
        }
        val _tmpMaximumDate: String? = entity.maximumDate
        if (_tmpMaximumDate == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpMaximumDate)
        }
        statement.bindText(10, inputTypeToString(entity.inputType))
        statement.bindText(11, entity.id)
        statement.bindLong(12, entity.parentSectionId)
      }
    }
  }

  /**
   * Runs the base class's insertAll inside one transaction, so if any step throws, all of its
   * inserts are rolled back together.
   */
  public override suspend fun insertAll(messages: List<DatabaseDatePickerInput>): List<Long> = performInTransactionSuspending(__db) {
    super@DatePickerInputDao_Impl.insertAll(messages)
  }

  /**
   * The flags false and true ask for a writable connection inside a transaction; the result is the
   * row id reported by the insert adapter.
   */
  public override suspend fun insert(input: DatabaseDatePickerInput): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseDatePickerInput.insertAndReturnId(_connection, input)
  }

  public override suspend fun update(input: DatabaseDatePickerInput): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseDatePickerInput.handle(_connection, input)
  }

  companion object {
    /**
     * Empty because the only enum column is converted by inputTypeToString rather than by a
     * registered type converter.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Maps each InputType constant to a string equal to its name. The when is exhaustive, so a new
     * constant will not compile until a branch is added here.
     */
    private fun inputTypeToString(_value: InputType): String = when (_value) {
      InputType.SelectInput -> "SelectInput"
      InputType.OptionPickerInput -> "OptionPickerInput"
      InputType.DatePickerInput -> "DatePickerInput"
      InputType.TextInput -> "TextInput"
    }
  }
}
