/*
 * Writes participant menu rows through Room: the constructor keeps the database and one replacing
 * insert adapter that binds a DatabaseParticipantMenu's entryId, and upsertMenu hands that adapter
 * a connection from performSuspending. Only entryId is stored, so the whole row is that one text
 * value.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
internal class ClientMenuDao_Impl(
  __db: RoomDatabase,
) : ClientMenuDao() {
  private val __db: RoomDatabase

  private val __upsertAdapterOfDatabaseParticipantMenu: EntityInsertAdapter<DatabaseParticipantMenu>

  init {
    this.__db = __db
    // The ignoring insert, delete and update adapters are built but never kept; only the replacing insert adapter is used.
    object : EntityInsertAdapter<DatabaseParticipantMenu>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseParticipantMenu` (`entryId`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipantMenu) {
        statement.bindText(1, entity.entryId)
      }
    }
    // INSERT OR REPLACE makes a second write of the same entryId overwrite the existing row on a
    // unique-key conflict instead of failing or being skipped, which is what gives upsertMenu its
    // upsert behaviour.
    this.__upsertAdapterOfDatabaseParticipantMenu = object : EntityInsertAdapter<DatabaseParticipantMenu>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DatabaseParticipantMenu` (`entryId`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipantMenu) {
        statement.bindText(1, entity.entryId)
      }
    }
    object : EntityDeleteOrUpdateAdapter<DatabaseParticipantMenu>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseParticipantMenu` WHERE `entryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipantMenu) {
        statement.bindText(1, entity.entryId)
      }
    }
    object : EntityDeleteOrUpdateAdapter<DatabaseParticipantMenu>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseParticipantMenu` SET `entryId` = ? WHERE `entryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipantMenu) {
        val _tmpEntryId: String = entity.entryId
        statement.bindText(1, _tmpEntryId)
        statement.bindText(2, _tmpEntryId)
      }
    }
  }

  /**
   * Runs as a suspending write: the false flag marks the work as not read-only and the true flag
   * wraps the single insert in a transaction, so an exception rolls it back.
   */
  public override suspend fun upsertMenu(menu: DatabaseParticipantMenu) {
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfDatabaseParticipantMenu.insert(_connection, menu)
    }
  }

  public companion object {
    /**
     * Empty because the only column is a plain String, which needs no type converter.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
