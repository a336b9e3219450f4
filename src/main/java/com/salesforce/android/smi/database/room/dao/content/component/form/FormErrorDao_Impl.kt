/*
 * Saves form errors to the DatabaseFormError table, each row tied to its parent through
 * parentEntryId. Adapters built in init supply the SQL and the bindings for insert, delete and
 * update. The public methods run these adapters on the given RoomDatabase inside write
 * transactions. Delete and update match on parentEntryId alone, so they act on every row that
 * shares that value. The error type is stored as the name of its ErrorType constant.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.util.performInTransactionSuspending
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError.ErrorType
import kotlin.reflect.KClass

@Suppress("ktlint:standard:filename", "ktlint:standard:max-line-length")
internal class FormErrorDao_Impl(
  __db: RoomDatabase,
) : FormErrorDao() {
  private val __db: RoomDatabase

  val __insertAdapterOfDatabaseFormError: EntityInsertAdapter<DatabaseFormError>

  private val __deleteAdapterOfDatabaseFormError: EntityDeleteOrUpdateAdapter<DatabaseFormError>

  private val __updateAdapterOfDatabaseFormError: EntityDeleteOrUpdateAdapter<DatabaseFormError>
  init {
    this.__db = __db
    // INSERT OR IGNORE skips an error whose row would break a unique constraint instead of
    // throwing.
    this.__insertAdapterOfDatabaseFormError = object : EntityInsertAdapter<DatabaseFormError>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseFormError` (`parentEntryId`,`errorType`,`errorMessage`,`errorCode`) VALUES (?,?,?,?)"

      // errorMessage is bound as non-null text. errorCode may be absent, and then binds SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormError) {
        statement.bindText(1, entity.parentEntryId)
        statement.bindText(2, errorTypeToString(entity.errorType))
        statement.bindText(3, entity.errorMessage)
        val _tmpErrorCode: String? = entity.errorCode
        if (_tmpErrorCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpErrorCode)
        }
      }
    }
    // Deletes every row whose parentEntryId equals the entity's, not just one matching error.
    this.__deleteAdapterOfDatabaseFormError = object : EntityDeleteOrUpdateAdapter<DatabaseFormError>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseFormError` WHERE `parentEntryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormError) {
        statement.bindText(1, entity.parentEntryId)
      }
    }
    this.__updateAdapterOfDatabaseFormError = object : EntityDeleteOrUpdateAdapter<DatabaseFormError>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseFormError` SET `parentEntryId` = ?,`errorType` = ?,`errorMessage` = ?,`errorCode` = ? WHERE `parentEntryId` = ?"

      // Index 5 repeats parentEntryId for the WHERE clause. The update can only replace the fields
      // of rows already filed under that parentEntryId and cannot move an error to another parent.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormError) {
        statement.bindText(1, entity.parentEntryId)
        statement.bindText(2, errorTypeToString(entity.errorType))
        statement.bindText(3, entity.errorMessage)
        val _tmpErrorCode: String? = entity.errorCode
        if (_tmpErrorCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpErrorCode)
        }
        statement.bindText(5, entity.parentEntryId)
      }
    }
  }

  /**
   * Wraps the base class's insertAll in one transaction, so a failure partway through rolls back
   * every insert it made.
   */
  public override suspend fun insertAll(messages: List<DatabaseFormError>): List<Long> = performInTransactionSuspending(__db) {
    super@FormErrorDao_Impl.insertAll(messages)
  }

  /**
   * A single insert on a writable connection inside a transaction, returning the id reported by
   * the insert adapter.
   */
  public override suspend fun insert(error: DatabaseFormError): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseFormError.insertAndReturnId(_connection, error)
  }

  public override suspend fun update(error: DatabaseFormError): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseFormError.handle(_connection, error)
  }

  companion object {
    /**
     * Empty since ErrorType is converted by errorTypeToString.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Stores each ErrorType as its constant name; for example, FormRequestExpired becomes the text
     * FormRequestExpired. The exhaustive when fails to compile if a constant is added without a
     * branch.
     */
    private fun errorTypeToString(_value: ErrorType): String = when (_value) {
      ErrorType.InvalidFormResponse -> "InvalidFormResponse"
      ErrorType.FormRequestExpired -> "FormRequestExpired"
      ErrorType.ApiResultErrorCode -> "ApiResultErrorCode"
      ErrorType.InternalServerError -> "InternalServerError"
    }
  }
}
