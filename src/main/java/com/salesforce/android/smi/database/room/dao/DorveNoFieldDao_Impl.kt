/*
 * Writes and clears DatabaseDorveNoField rows in a Room database. Each public write runs as a
 * writable transaction on __db and passes the connection to an adapter built in init, which
 * prepares the SQL and binds the entity's fields. The insert and update adapters call back into
 * this DAO to turn the two enums into stored text. getDorveNoField deletes every row of one
 * conversation.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.convertUUIDToByte
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseDorveNoField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Room DAO for DatabaseDorveNoField rows. Every write runs on __db through performSuspending, and
 * the insert and update adapters call back into this instance for the enum-to-text mappings.
 */
@Suppress("ktlint")
internal class DorveNoFieldDao_Impl(
    __db: RoomDatabase,
) : DorveNoFieldDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseDorveNoField: EntityInsertAdapter<DatabaseDorveNoField>

  private val __deleteAdapterOfDatabaseDorveNoField: EntityDeleteOrUpdateAdapter<DatabaseDorveNoField>

  private val __updateAdapterOfDatabaseDorveNoField: EntityDeleteOrUpdateAdapter<DatabaseDorveNoField>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseDorveNoField = DorveNoFieldInsertAdapter(this@DorveNoFieldDao_Impl)
    this.__deleteAdapterOfDatabaseDorveNoField = DorveNoFieldDeleteAdapter()
    this.__updateAdapterOfDatabaseDorveNoField = DorveNoFieldUpdateAdapter(this@DorveNoFieldDao_Impl)
  }

  /**
   * The whole list goes into one transaction, and with INSERT OR IGNORE a row whose key already
   * exists is skipped rather than failing the batch.
   */
  public override suspend fun insertAll(dorveNoFields: List<DatabaseDorveNoField>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseDorveNoField.insertAndReturnIdsList(_connection, dorveNoFields)
  }

  public override suspend fun insert(dorveNoField: DatabaseDorveNoField): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseDorveNoField.insertAndReturnId(_connection, dorveNoField)
  }

  /**
   * The row is matched by its name and conversationId. When none matches, nothing changes and no
   * error is raised.
   */
  public override suspend fun update(dorveNoField: DatabaseDorveNoField): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseDorveNoField.handle(_connection, dorveNoField)
  }

  /**
   * The UUID goes through convertUUIDToByte so that it matches the blob the insert adapter wrote
   * for conversationId.
   */
  public override suspend fun getDorveNoField(conversationId: UUID) {
    val _sql: String = "DELETE FROM DatabaseDorveNoField WHERE conversationId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindBlob(_argIndex, convertUUIDToByte(conversationId))
        _stmt.step()
      } finally {
        // Runs even when step throws, so the prepared statement is always released.
        _stmt.close()
      }
    }
  }

  /**
   * Stores each constant under its own name, e.g. ChoiceList becomes "ChoiceList". The when is
   * exhaustive, so a new PreChatFieldType constant will not compile until it gets a branch here.
   */
  internal fun fieldTypeName(value: PreChatFieldType): String {
    val _result: String = when (value) {
      PreChatFieldType.Email -> "Email"
      PreChatFieldType.Text -> "Text"
      PreChatFieldType.Number -> "Number"
      PreChatFieldType.Phone -> "Phone"
      PreChatFieldType.Checkbox -> "Checkbox"
      PreChatFieldType.ChoiceList -> "ChoiceList"
    }
    return _result
  }

  /**
   * None is stored as the text "None", not as SQL NULL.
   */
  internal fun errorTypeName(value: PreChatErrorType): String {
    val _result: String = when (value) {
      PreChatErrorType.EmailFormat -> "EmailFormat"
      PreChatErrorType.NumberFormat -> "NumberFormat"
      PreChatErrorType.PhoneFormat -> "PhoneFormat"
      PreChatErrorType.RequiredField -> "RequiredField"
      PreChatErrorType.MaxLength -> "MaxLength"
      PreChatErrorType.RequiresTermsAccepted -> "RequiresTermsAccepted"
      PreChatErrorType.None -> "None"
    }
    return _result
  }

  public companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
