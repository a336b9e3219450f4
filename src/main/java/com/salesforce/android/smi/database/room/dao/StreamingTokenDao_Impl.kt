/*
 * Persists streaming-token entities to the DatabaseStreamingToken table through prepared-statement
 * adapters built once in the constructor. The insert adapter skips rows that conflict. The update
 * and delete adapters match rows by target message identifier plus sequence number. The insert and
 * update adapters flatten an entity the same way: they write the token type as its enum name and
 * split the optional validation result into the valid and reason columns. Each suspending DAO
 * method hands one adapter a writable connection inside a transaction.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenValidationResult
import kotlin.reflect.KClass

internal class StreamingTokenDao_Impl(
  database: RoomDatabase,
) : StreamingTokenDao() {
  private val __db: RoomDatabase

  /**
   * Builds the insert statement that both insert and insertAll use, so a change to its column list
   * changes both.
   */
  val __insertAdapterOfDatabaseStreamingToken: EntityInsertAdapter<DatabaseStreamingToken>

  private val __deleteAdapterOfDatabaseStreamingToken: EntityDeleteOrUpdateAdapter<DatabaseStreamingToken>

  private val __updateAdapterOfDatabaseStreamingToken: EntityDeleteOrUpdateAdapter<DatabaseStreamingToken>
  init {
    this.__db = database
    this.__insertAdapterOfDatabaseStreamingToken = object : EntityInsertAdapter<DatabaseStreamingToken>() {
      // OR IGNORE makes a conflicting row get skipped instead of throwing. The returned row id is
      // then -1, which lets an upsert such as UpsertBaseDao.save detect the conflict and call
      // update.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseStreamingToken` (`tokenType`,`sequenceNumber`,`timestamp`,`targetMessageIdentifier`,`text`,`valid`,`reason`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseStreamingToken) {
        val _tmp: StreamingTokenType = entity.tokenType
        // The enum is stored by name, so renaming an entry changes the stored text. Because this
        // when is exhaustive, adding a new entry fails to compile until it is mapped here.
        val _tmp_1: String = when (_tmp) {
          StreamingTokenType.StreamingTokenValidation -> "StreamingTokenValidation"
          StreamingTokenType.MessageStreamingToken -> "MessageStreamingToken"
        }
        statement.bindText(1, _tmp_1)
        // The sequence number is widened to Long because SQLite integers bind only as Long.
        statement.bindLong(2, entity.sequenceNumber.toLong())
        statement.bindLong(3, entity.timestamp)
        statement.bindText(4, entity.targetMessageIdentifier)
        val _tmpData: String? = entity.data
        if (_tmpData == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpData)
        }
        // The nullable validation result is spread over two columns. For example, valid = true
        // with reason = null stores 1 and NULL, and a missing result stores NULL in both.
        val _tmpValidationResult: StreamingTokenValidationResult? = entity.validationResult
        if (_tmpValidationResult != null) {
          val _tmp_2: Int = if (_tmpValidationResult.valid) 1 else 0
          statement.bindLong(6, _tmp_2.toLong())
          val _tmpReason: String? = _tmpValidationResult.reason
          if (_tmpReason == null) {
            statement.bindNull(7)
          } else {
            statement.bindText(7, _tmpReason)
          }
        } else {
          statement.bindNull(6)
          statement.bindNull(7)
        }
      }
    }
    this.__deleteAdapterOfDatabaseStreamingToken = object : EntityDeleteOrUpdateAdapter<DatabaseStreamingToken>() {
      // The match uses the same two-column key as the update's WHERE clause.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseStreamingToken` WHERE `targetMessageIdentifier` = ? AND `sequenceNumber` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseStreamingToken) {
        statement.bindText(1, entity.targetMessageIdentifier)
        statement.bindLong(2, entity.sequenceNumber.toLong())
      }
    }
    this.__updateAdapterOfDatabaseStreamingToken = object : EntityDeleteOrUpdateAdapter<DatabaseStreamingToken>() {
      // OR ABORT makes a constraint violation fail this statement and throw, unlike the insert,
      // which ignores it.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseStreamingToken` SET `tokenType` = ?,`sequenceNumber` = ?,`timestamp` = ?,`targetMessageIdentifier` = ?,`text` = ?,`valid` = ?,`reason` = ? WHERE `targetMessageIdentifier` = ? AND `sequenceNumber` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseStreamingToken) {
        val _tmp: StreamingTokenType = entity.tokenType
        val _tmp_1: String = when (_tmp) {
          StreamingTokenType.StreamingTokenValidation -> "StreamingTokenValidation"
          StreamingTokenType.MessageStreamingToken -> "MessageStreamingToken"
        }
        statement.bindText(1, _tmp_1)
        statement.bindLong(2, entity.sequenceNumber.toLong())
        statement.bindLong(3, entity.timestamp)
        statement.bindText(4, entity.targetMessageIdentifier)
        val _tmpData: String? = entity.data
        if (_tmpData == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpData)
        }
        val _tmpValidationResult: StreamingTokenValidationResult? = entity.validationResult
        if (_tmpValidationResult != null) {
          val _tmp_2: Int = if (_tmpValidationResult.valid) 1 else 0
          statement.bindLong(6, _tmp_2.toLong())
          val _tmpReason: String? = _tmpValidationResult.reason
          if (_tmpReason == null) {
            statement.bindNull(7)
          } else {
            statement.bindText(7, _tmpReason)
          }
        } else {
          statement.bindNull(6)
          statement.bindNull(7)
        }
        // Parameters 8 and 9 bind the key from the same entity that fills the SET clause, so the
        // update rewrites the row with that key and cannot move a row to a new key.
        statement.bindText(8, entity.targetMessageIdentifier)
        statement.bindLong(9, entity.sequenceNumber.toLong())
      }
    }
  }

  /**
   * The returned ids follow the input order, with -1 at each position whose row was ignored.
   */
  public override suspend fun insertAll(entities: List<DatabaseStreamingToken>): List<Long> = performSuspending(__db, false, true, { _connection ->
    this.__insertAdapterOfDatabaseStreamingToken.insertAndReturnIdsList(_connection, entities)
  })

  public override suspend fun insert(entry: DatabaseStreamingToken): Long = performSuspending(__db, false, true, { _connection ->
    __insertAdapterOfDatabaseStreamingToken.insertAndReturnId(_connection, entry)
  })

  /**
   * If no row matches the key, nothing changes and no error is raised.
   */
  public override suspend fun update(entry: DatabaseStreamingToken): Unit = performSuspending(__db, false, true, { _connection ->
    __updateAdapterOfDatabaseStreamingToken.handle(_connection, entry)
  })

  public companion object {
    // The adapters convert the enum and the validation result inline, so no converter classes are
    // listed.
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
