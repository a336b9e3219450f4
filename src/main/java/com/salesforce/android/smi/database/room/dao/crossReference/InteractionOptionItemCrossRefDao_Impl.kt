/*
 * Keeps links from a numeric itemId to a parentId string in the
 * DatabaseItemWithInteractionsCrossRef table. The adapters built in init hold the SQL and the
 * binding logic. The suspend methods run those adapters on a connection obtained from
 * performSuspending, as a write inside a transaction. Inserting an existing pair is skipped.
 * Updating looks up a row by its itemId and parentId together, and any constraint violation aborts
 * that statement with an exception.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseItemWithInteractionsCrossRef
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:class-signature")
internal class InteractionOptionItemCrossRefDao_Impl(
  database: RoomDatabase,
) : InteractionOptionItemCrossRefDao() {
  /**
   * This database is the source of the connection for every adapter call made by the suspend
   * methods below.
   */
  private val __db: RoomDatabase

  val insertAdapter: EntityInsertAdapter<DatabaseItemWithInteractionsCrossRef>

  private val updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractionsCrossRef>

  init {
    this.__db = database
    this.insertAdapter = object : EntityInsertAdapter<DatabaseItemWithInteractionsCrossRef>() {
      // Because of OR IGNORE, a duplicate pair is dropped quietly, and its returned row id is -1
      // instead of an error being thrown.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseItemWithInteractionsCrossRef` (`itemId`,`parentId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseItemWithInteractionsCrossRef) {
        // The bind order must match the column list: itemId at placeholder 1 and parentId at
        // placeholder 2.
        statement.bindLong(1, entity.itemId)
        statement.bindText(2, entity.parentId)
      }
    }
    object : EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractionsCrossRef>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseItemWithInteractionsCrossRef` WHERE `itemId` = ? AND `parentId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseItemWithInteractionsCrossRef) {
        statement.bindLong(1, entity.itemId)
        statement.bindText(2, entity.parentId)
      }
    }
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractionsCrossRef>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseItemWithInteractionsCrossRef` SET `itemId` = ?,`parentId` = ? WHERE `itemId` = ? AND `parentId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseItemWithInteractionsCrossRef) {
        // The first two bindings set the new values and the last two pick the row. With itemId 7
        // and parentId "p", the statement finds the row (7, "p") and sets those same values again.
        // When no row matches, zero rows change.
        statement.bindLong(1, entity.itemId)
        statement.bindText(2, entity.parentId)
        statement.bindLong(3, entity.itemId)
        statement.bindText(4, entity.parentId)
      }
    }
  }

  /**
   * The whole list is inserted in a single transaction. The result holds one id per entry in input
   * order, with -1 for each skipped duplicate.
   */
  public override suspend fun insertAll(list: List<DatabaseItemWithInteractionsCrossRef>): List<Long> = performSuspending(__db, false, true) { _connection -> insertAdapter.insertAndReturnIdsList(_connection, list) }

  public override suspend fun insert(entity: DatabaseItemWithInteractionsCrossRef): Long = performSuspending(__db, false, true) { _connection -> insertAdapter.insertAndReturnId(_connection, entity) }

  /**
   * The number of affected rows that handle reports is not passed back to the caller.
   */
  public override suspend fun update(entity: DatabaseItemWithInteractionsCrossRef): Unit = performSuspending(__db, false, true) { _connection -> updateAdapter.handle(_connection, entity) }

  public companion object {
    /**
     * No converters are listed because both fields bind with the plain bindLong and bindText
     * calls.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
