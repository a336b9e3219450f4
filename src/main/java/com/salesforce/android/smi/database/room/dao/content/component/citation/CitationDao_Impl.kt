/*
 * Writes DatabaseCitation rows, each carrying a numeric id and a parentEntryId, through insert,
 * update and delete adapters created in init. The insert lets SQLite pick the id when the entity's
 * id is 0. The public suspend methods run the adapters inside a writable transaction from
 * performSuspending.
 */
package com.salesforce.android.smi.database.room.dao.content.component.citation

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation
import kotlin.reflect.KClass

@Suppress("ClassName", "CanBeParameter", "RemoveRedundantQualifierName")
internal class CitationDao_Impl(
  __db: RoomDatabase,
) : CitationDao() {
  private val __db: RoomDatabase

  val __insertAdapterOfDatabaseCitation: EntityInsertAdapter<DatabaseCitation>

  private val __deleteAdapterOfDatabaseCitation: EntityDeleteOrUpdateAdapter<DatabaseCitation>

  private val __updateAdapterOfDatabaseCitation: EntityDeleteOrUpdateAdapter<DatabaseCitation>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseCitation = object : EntityInsertAdapter<DatabaseCitation>() {
      // nullif(?, 0) turns a bound id of 0 into NULL, so an entity with id 0 is inserted with no
      // explicit id, and the returned Long is the new row's rowid. An entity with id 7 is inserted
      // with id 7, or it is skipped with a result of -1 if id 7 already exists.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseCitation` (`parentEntryId`,`id`) VALUES (?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitation) {
        statement.bindText(1, entity.parentEntryId)
        statement.bindLong(2, entity.id)
      }
    }
    this.__deleteAdapterOfDatabaseCitation = object : EntityDeleteOrUpdateAdapter<DatabaseCitation>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseCitation` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitation) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfDatabaseCitation = object : EntityDeleteOrUpdateAdapter<DatabaseCitation>() {
      // id feeds both SET and WHERE, so only parentEntryId can change. An entity whose id is still
      // 0 matches only a row whose id is 0.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseCitation` SET `parentEntryId` = ?,`id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitation) {
        statement.bindText(1, entity.parentEntryId)
        statement.bindLong(2, entity.id)
        statement.bindLong(3, entity.id)
      }
    }
  }

  public override suspend fun insertAll(entities: List<DatabaseCitation>): List<Long> = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfDatabaseCitation.insertAndReturnIdsList(_connection, entities)
  }

  public override suspend fun insert(entity: DatabaseCitation): Long = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfDatabaseCitation.insertAndReturnId(_connection, entity)
  }

  public override suspend fun update(entity: DatabaseCitation): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __updateAdapterOfDatabaseCitation.handle(_connection, entity)
  }

  public companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
