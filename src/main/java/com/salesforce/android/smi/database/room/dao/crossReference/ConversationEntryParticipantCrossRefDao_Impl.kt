/*
 * Links conversation entries to participants by writing rows of (entryId, subject) into the
 * DatabaseConversationEntryParticipantCrossRef table. The init block builds one prepared-statement
 * adapter per kind of write. Each public suspend method opens a writable transaction through
 * performSuspending and hands the connection to the matching adapter. Both values are bound as
 * text, and together they form the row key used in every WHERE clause.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationEntryParticipantCrossRef
import kotlin.reflect.KClass

internal class ConversationEntryParticipantCrossRefDao_Impl(
  database: RoomDatabase,
) : ConversationEntryParticipantCrossRefDao() {
  private val database: RoomDatabase

  val insertAdapter: EntityInsertAdapter<DatabaseConversationEntryParticipantCrossRef>

  private val updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseConversationEntryParticipantCrossRef>
  init {
    this.database = database
    this.insertAdapter = object : EntityInsertAdapter<DatabaseConversationEntryParticipantCrossRef>() {
      // With OR IGNORE, a row that breaks a uniqueness constraint is skipped instead of failing
      // the call, so the same pair can be inserted again without an error.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseConversationEntryParticipantCrossRef` (`entryId`,`subject`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntryParticipantCrossRef) {
        // Bind indices are 1-based and follow the column order in the query text: 1 is entryId and
        // 2 is subject.
        statement.bindText(1, entity.entryId)
        statement.bindText(2, entity.subject)
      }
    }
    // Delete adapter is built but not used by any method
    val deleteAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseConversationEntryParticipantCrossRef>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseConversationEntryParticipantCrossRef` WHERE `entryId` = ? AND `subject` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntryParticipantCrossRef) {
        statement.bindText(1, entity.entryId)
        statement.bindText(2, entity.subject)
      }
    }
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseConversationEntryParticipantCrossRef>() {
      // Parameters 1 and 2 are the new values and parameters 3 and 4 locate the row. Both pairs
      // come from the same entity fields, so the statement can only match a row already equal to
      // the entity, and it writes the same values back. OR ABORT undoes just this statement if a
      // constraint fails.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseConversationEntryParticipantCrossRef` SET `entryId` = ?,`subject` = ? WHERE `entryId` = ? AND `subject` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntryParticipantCrossRef) {
        statement.bindText(1, entity.entryId)
        statement.bindText(2, entity.subject)
        statement.bindText(3, entity.entryId)
        statement.bindText(4, entity.subject)
      }
    }
  }

  /**
   * The arguments false and true ask for a writable connection inside a transaction, so the whole
   * list is inserted in one transaction rather than one per row.
   */
  public override suspend fun insertAll(values: List<DatabaseConversationEntryParticipantCrossRef?>): List<Long> = performSuspending(database, false, true) { _connection ->
    insertAdapter.insertAndReturnIdsList(_connection, values)
  }

  public override suspend fun insert(value: DatabaseConversationEntryParticipantCrossRef?): Long = performSuspending(database, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, value)
  }

  /**
   * handle returns the affected-row count, but it is dropped here, so a caller cannot tell whether
   * any row matched.
   */
  public override suspend fun update(value: DatabaseConversationEntryParticipantCrossRef?): Unit = performSuspending(database, false, true) { _connection ->
    updateAdapter.handle(_connection, value)
  }

  public companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
