/*
 * Records which participant (subject) belongs to which conversation (identifier) in the
 * DatabaseConversationParticipantCrossRef table. The conversation identifier is a UUID and is
 * stored as a BLOB. The subject is stored as text. The init block prepares the insert and update
 * adapters, and each suspend method runs its adapter inside a writable transaction opened by
 * performSuspending.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.convertUUIDToByte
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationParticipantCrossRef
import kotlin.reflect.KClass

internal class ConversationParticipantCrossRefDao_Impl(
  database: RoomDatabase,
) : ConversationParticipantCrossRefDao() {
  private val database: RoomDatabase

  val insertAdapter: EntityInsertAdapter<DatabaseConversationParticipantCrossRef>

  private val updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseConversationParticipantCrossRef>
  init {
    this.database = database
    this.insertAdapter = object : EntityInsertAdapter<DatabaseConversationParticipantCrossRef>() {
      // OR IGNORE skips a row that would violate a uniqueness constraint, such as a repeated
      // identifier/subject pair, instead of raising an error.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseConversationParticipantCrossRef` (`identifier`,`subject`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationParticipantCrossRef) {
        // convertUUIDToByte turns the 128-bit UUID into a byte array bound as a BLOB. Any lookup
        // on identifier has to bind the same byte form, as the update statement does, or it will
        // match nothing.
        statement.bindBlob(1, convertUUIDToByte(entity.identifier))
        statement.bindText(2, entity.subject)
      }
    }
    // Delete adapter is built but not used by any method
    val deleteAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseConversationParticipantCrossRef>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseConversationParticipantCrossRef` WHERE `identifier` = ? AND `subject` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationParticipantCrossRef) {
        statement.bindBlob(1, convertUUIDToByte(entity.identifier))
        statement.bindText(2, entity.subject)
      }
    }
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseConversationParticipantCrossRef>() {
      // The SET values and the WHERE key are bound from the same identifier and subject. A match
      // therefore rewrites a row with the values it already holds. OR ABORT cancels only this
      // statement on a constraint failure.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseConversationParticipantCrossRef` SET `identifier` = ?,`subject` = ? WHERE `identifier` = ? AND `subject` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationParticipantCrossRef) {
        statement.bindBlob(1, convertUUIDToByte(entity.identifier))
        statement.bindText(2, entity.subject)
        statement.bindBlob(3, convertUUIDToByte(entity.identifier))
        statement.bindText(4, entity.subject)
      }
    }
  }

  /**
   * performSuspending is called with false (not read-only) and true (in a transaction), so every
   * element of the list is inserted within a single transaction.
   */
  public override suspend fun insertAll(values: List<DatabaseConversationParticipantCrossRef?>): List<Long> = performSuspending(database, false, true) { _connection ->
    insertAdapter.insertAndReturnIdsList(_connection, values)
  }

  public override suspend fun insert(value: DatabaseConversationParticipantCrossRef?): Long = performSuspending(database, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, value)
  }

  /**
   * The row count reported by handle is not returned, so a missing row goes unnoticed by the
   * caller.
   */
  public override suspend fun update(value: DatabaseConversationParticipantCrossRef?): Unit = performSuspending(database, false, true) { _connection ->
    updateAdapter.handle(_connection, value)
  }

  public companion object {
    /**
     * This companion declares an empty list of required type converters. The UUID column is
     * converted by convertUUIDToByte inside the bind code instead.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
