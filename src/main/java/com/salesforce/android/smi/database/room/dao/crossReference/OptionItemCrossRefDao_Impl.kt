/*
 * Records pairs of entryId and optionId strings in the DatabaseOptionItemCrossRef table through
 * Room. Adapters created in init carry the SQL text and bind each entity to its placeholders. The
 * suspend methods give those adapters a connection through performSuspending, which runs every
 * call as a write inside a transaction. An insert that hits an existing key is ignored. An update
 * matches a row on both strings and aborts on a constraint violation.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseOptionItemCrossRef
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:class-signature")
internal class OptionItemCrossRefDao_Impl(
  database: RoomDatabase,
) : OptionItemCrossRefDao() {
  /**
   * The connection for every adapter call is taken from this database by performSuspending.
   */
  private val __db: RoomDatabase

  val insertAdapter: EntityInsertAdapter<DatabaseOptionItemCrossRef>

  private val updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseOptionItemCrossRef>

  init {
    this.__db = database
    this.insertAdapter = object : EntityInsertAdapter<DatabaseOptionItemCrossRef>() {
      // An existing pair makes the insert a no-op under OR IGNORE, and Room then reports -1 for
      // that row id.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseOptionItemCrossRef` (`entryId`,`optionId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseOptionItemCrossRef) {
        // Both columns are text here. Placeholder 1 receives entryId and placeholder 2 receives
        // optionId.
        statement.bindText(1, entity.entryId)
        statement.bindText(2, entity.optionId)
      }
    }
    object : EntityDeleteOrUpdateAdapter<DatabaseOptionItemCrossRef>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseOptionItemCrossRef` WHERE `entryId` = ? AND `optionId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseOptionItemCrossRef) {
        statement.bindText(1, entity.entryId)
        statement.bindText(2, entity.optionId)
      }
    }
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseOptionItemCrossRef>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseOptionItemCrossRef` SET `entryId` = ?,`optionId` = ? WHERE `entryId` = ? AND `optionId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseOptionItemCrossRef) {
        // The SET and WHERE placeholders receive identical values. For entryId "e1" and optionId
        // "o2", the row ("e1", "o2") is matched and rewritten with the same strings. An absent row
        // leaves the table unchanged.
        statement.bindText(1, entity.entryId)
        statement.bindText(2, entity.optionId)
        statement.bindText(3, entity.entryId)
        statement.bindText(4, entity.optionId)
      }
    }
  }

  /**
   * The list is inserted within one transaction, and the row ids come back in the same order as
   * the input.
   */
  public override suspend fun insertAll(list: List<DatabaseOptionItemCrossRef>): List<Long> = performSuspending(__db, false, true) { _connection -> insertAdapter.insertAndReturnIdsList(_connection, list) }

  /**
   * The changed-row count is ignored, so a caller learns nothing about whether a row matched.
   */
  public override suspend fun update(entity: DatabaseOptionItemCrossRef): Unit = performSuspending(__db, false, true) { _connection -> updateAdapter.handle(_connection, entity) }

  public override suspend fun insert(entity: DatabaseOptionItemCrossRef): Long = performSuspending(__db, false, true) { _connection -> insertAdapter.insertAndReturnId(_connection, entity) }

  public companion object {
    /**
     * The list is empty because both string columns are bound with bindText and need no converter.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
