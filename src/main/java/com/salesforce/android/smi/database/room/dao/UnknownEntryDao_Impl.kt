/*
 * Persists unknown conversation entries, rows holding only an id and the id of their parent entry,
 * through insert, update and delete statements. Inserts skip conflicting rows, so a caller can see
 * the -1 id and follow up with update, the pattern UpsertBaseDao.save uses. Every public method
 * runs its adapter on a writable connection inside a transaction.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import kotlin.reflect.KClass

internal class UnknownEntryDao_Impl(
  database: RoomDatabase,
) : UnknownEntryDao() {
  private val __db: RoomDatabase

  val __insertAdapterOfDatabaseUnknownEntry: EntityInsertAdapter<DatabaseUnknownEntry>

  private val __deleteAdapterOfDatabaseUnknownEntry: EntityDeleteOrUpdateAdapter<DatabaseUnknownEntry>

  private val __updateAdapterOfDatabaseUnknownEntry: EntityDeleteOrUpdateAdapter<DatabaseUnknownEntry>
  init {
    this.__db = database
    this.__insertAdapterOfDatabaseUnknownEntry = object : EntityInsertAdapter<DatabaseUnknownEntry>() {
      // OR IGNORE turns a conflicting insert into a no-op that reports -1 instead of throwing.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseUnknownEntry` (`id`,`parentEntryId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseUnknownEntry) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.parentEntryId)
      }
    }
    this.__deleteAdapterOfDatabaseUnknownEntry = object : EntityDeleteOrUpdateAdapter<DatabaseUnknownEntry>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseUnknownEntry` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseUnknownEntry) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfDatabaseUnknownEntry = object : EntityDeleteOrUpdateAdapter<DatabaseUnknownEntry>() {
      // OR ABORT throws on a constraint violation.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseUnknownEntry` SET `id` = ?,`parentEntryId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseUnknownEntry) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.parentEntryId)
        // The WHERE id comes from the same entity as the SET id, so only parentEntryId can
        // actually change.
        statement.bindText(3, entity.id)
      }
    }
  }

  /**
   * Ids come back in input order, with -1 for each skipped entry.
   */
  public override suspend fun insertAll(entries: List<DatabaseUnknownEntry>): List<Long> = performSuspending(__db, false, true, { _connection ->
    this.__insertAdapterOfDatabaseUnknownEntry.insertAndReturnIdsList(_connection, entries)
  })

  public override suspend fun insert(entry: DatabaseUnknownEntry): Long = performSuspending(__db, false, true, { _connection ->
    __insertAdapterOfDatabaseUnknownEntry.insertAndReturnId(_connection, entry)
  })

  /**
   * An entry whose id has no row leaves the table unchanged without raising an error.
   */
  public override suspend fun update(entry: DatabaseUnknownEntry): Unit = performSuspending(__db, false, true, { _connection ->
    __updateAdapterOfDatabaseUnknownEntry.handle(_connection, entry)
  })

  public companion object {
    // Both columns bind as plain text, so no converter classes are listed.
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
