/*
 * Stores links between a unit (unitId, an integer) and a participant (subject, text) in the
 * DatabaseEntriesParticipantCrossRef table. Adapters for insert and update are built once in the
 * init block. The suspend methods then run them inside a writable transaction obtained from
 * performSuspending. The unitId and subject pair identifies a row.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseEntriesParticipantCrossRef
import kotlin.reflect.KClass

internal class EntriesCrossRefDao_Impl(
  database: RoomDatabase,
) : EntriesCrossRefDao() {
  private val database: RoomDatabase

  val insertAdapter: EntityInsertAdapter<DatabaseEntriesParticipantCrossRef>

  private val updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseEntriesParticipantCrossRef>
  init {
    this.database = database
    this.insertAdapter = object : EntityInsertAdapter<DatabaseEntriesParticipantCrossRef>() {
      // Because of OR IGNORE, an insert that breaks a uniqueness constraint leaves the table as it
      // was and does not throw.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseEntriesParticipantCrossRef` (`unitId`,`subject`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseEntriesParticipantCrossRef) {
        // unitId is bound with bindLong at index 1 and subject as text at index 2, matching the
        // column list in the query.
        statement.bindLong(1, entity.unitId)
        statement.bindText(2, entity.subject)
      }
    }
    // Delete adapter is built but not used by any method
    val deleteAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseEntriesParticipantCrossRef>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseEntriesParticipantCrossRef` WHERE `unitId` = ? AND `subject` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseEntriesParticipantCrossRef) {
        statement.bindLong(1, entity.unitId)
        statement.bindText(2, entity.subject)
      }
    }
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseEntriesParticipantCrossRef>() {
      // The key in the WHERE clause is bound from the same fields as the SET values. A matching
      // row is therefore overwritten with identical values. OR ABORT limits a constraint failure
      // to this one statement.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseEntriesParticipantCrossRef` SET `unitId` = ?,`subject` = ? WHERE `unitId` = ? AND `subject` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseEntriesParticipantCrossRef) {
        statement.bindLong(1, entity.unitId)
        statement.bindText(2, entity.subject)
        statement.bindLong(3, entity.unitId)
        statement.bindText(4, entity.subject)
      }
    }
  }

  /**
   * All rows in the list are written inside one transaction, because performSuspending is called
   * with read-only false and transaction true.
   */
  public override suspend fun insertAll(values: List<DatabaseEntriesParticipantCrossRef?>): List<Long> = performSuspending(database, false, true) { _connection ->
    insertAdapter.insertAndReturnIdsList(_connection, values)
  }

  public override suspend fun insert(value: DatabaseEntriesParticipantCrossRef?): Long = performSuspending(database, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, value)
  }

  /**
   * The number of rows changed by handle is thrown away, so the caller gets no signal when nothing
   * matched.
   */
  public override suspend fun update(value: DatabaseEntriesParticipantCrossRef?): Unit = performSuspending(database, false, true) { _connection ->
    updateAdapter.handle(_connection, value)
  }

  public companion object {
    /**
     * No custom type converters are needed, because both columns are bound directly as a long and
     * as text.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
