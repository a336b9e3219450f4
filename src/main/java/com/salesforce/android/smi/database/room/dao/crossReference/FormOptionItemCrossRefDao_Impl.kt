/*
 * Connects form option items (parentId, text) to the form section that contains them
 * (parentSectionId, an integer) through the DatabaseFormOptionItemCrossRef table. The init block
 * creates the adapters that bind entity fields to the SQL statements. Each suspend method then
 * uses one adapter inside a writable transaction opened by performSuspending. parentSectionId and
 * parentId together select a row.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemCrossRef
import kotlin.reflect.KClass

internal class FormOptionItemCrossRefDao_Impl(
  database: RoomDatabase,
) : FormOptionItemCrossRefDao() {
  private val database: RoomDatabase

  val insertAdapter: EntityInsertAdapter<DatabaseFormOptionItemCrossRef>

  private val updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemCrossRef>
  init {
    this.database = database
    this.insertAdapter = object : EntityInsertAdapter<DatabaseFormOptionItemCrossRef>() {
      // OR IGNORE drops a row that would break a uniqueness constraint rather than failing the
      // insert, so a repeated section/item pair does not raise an error.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseFormOptionItemCrossRef` (`parentSectionId`,`parentId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormOptionItemCrossRef) {
        // parentSectionId goes to index 1 as a long and parentId to index 2 as text, in the order
        // the columns are listed.
        statement.bindLong(1, entity.parentSectionId)
        statement.bindText(2, entity.parentId)
      }
    }
    // Delete adapter is built but not used by any method
    val deleteAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemCrossRef>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseFormOptionItemCrossRef` WHERE `parentSectionId` = ? AND `parentId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormOptionItemCrossRef) {
        statement.bindLong(1, entity.parentSectionId)
        statement.bindText(2, entity.parentId)
      }
    }
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemCrossRef>() {
      // The SET values and the WHERE values are both bound from parentSectionId and parentId. A
      // match is therefore rewritten with the values it already has. OR ABORT rolls back only this
      // statement on a constraint failure.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseFormOptionItemCrossRef` SET `parentSectionId` = ?,`parentId` = ? WHERE `parentSectionId` = ? AND `parentId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormOptionItemCrossRef) {
        statement.bindLong(1, entity.parentSectionId)
        statement.bindText(2, entity.parentId)
        statement.bindLong(3, entity.parentSectionId)
        statement.bindText(4, entity.parentId)
      }
    }
  }

  /**
   * The flags false and true mean a writable connection inside a transaction, so the list is
   * inserted as one transaction.
   */
  public override suspend fun insertAll(values: List<DatabaseFormOptionItemCrossRef?>): List<Long> = performSuspending(database, false, true) { _connection ->
    insertAdapter.insertAndReturnIdsList(_connection, values)
  }

  public override suspend fun insert(value: DatabaseFormOptionItemCrossRef?): Long = performSuspending(database, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, value)
  }

  /**
   * handle reports how many rows changed, but the method returns Unit, so that count never reaches
   * the caller.
   */
  public override suspend fun update(value: DatabaseFormOptionItemCrossRef?): Unit = performSuspending(database, false, true) { _connection ->
    updateAdapter.handle(_connection, value)
  }

  public companion object {
    /**
     * An empty list is returned, meaning the entity needs no custom type converters for its long
     * and text columns.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
