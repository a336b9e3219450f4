/*
 * Stores links between a numeric id and an option id string in the
 * DatabaseFormOptionItemSelectionCrossRef table through Room. The init block builds the SQL
 * adapters once. Each suspend method then passes an adapter to performSuspending, which supplies a
 * connection and runs the call as a write inside a transaction. Inserts skip rows whose key
 * already exists instead of failing. Update locates a row by both columns and aborts on a
 * constraint violation.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemSelectionCrossRef
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:class-signature")
internal class FormOptionItemSelectionCrossRefDao_Impl(
  database: RoomDatabase,
) : FormOptionItemSelectionCrossRefDao() {
  /**
   * Every method hands this database to performSuspending, which opens the connection that the
   * adapters run their statements on.
   */
  private val __db: RoomDatabase

  val insertAdapter: EntityInsertAdapter<DatabaseFormOptionItemSelectionCrossRef>

  private val updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef>

  init {
    this.__db = database
    this.insertAdapter = object : EntityInsertAdapter<DatabaseFormOptionItemSelectionCrossRef>() {
      // OR IGNORE turns a key conflict into a no-op rather than an error, so Room reports -1 as
      // the row id for that entity.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseFormOptionItemSelectionCrossRef` (`id`,`optionId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormOptionItemSelectionCrossRef) {
        // Parameter indexes are 1-based and follow the order of the placeholders in createQuery:
        // id goes to 1 and optionId to 2.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.optionId)
      }
    }
    object : EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseFormOptionItemSelectionCrossRef` WHERE `id` = ? AND `optionId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormOptionItemSelectionCrossRef) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.optionId)
      }
    }
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseFormOptionItemSelectionCrossRef` SET `id` = ?,`optionId` = ? WHERE `id` = ? AND `optionId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormOptionItemSelectionCrossRef) {
        // Positions 1-2 fill SET and positions 3-4 fill WHERE with the same values. For id 5 and
        // optionId "x", the row (5, "x") is matched and written back with the values it already
        // holds. If no such row exists, nothing changes.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.optionId)
        statement.bindLong(3, entity.id)
        statement.bindText(4, entity.optionId)
      }
    }
  }

  /**
   * The arguments false and true mean the block is a write that runs in one transaction. The ids
   * come back in input order, and an empty list yields an empty result.
   */
  public override suspend fun insertAll(list: List<DatabaseFormOptionItemSelectionCrossRef>): List<Long> = performSuspending(__db, false, true) { _connection -> insertAdapter.insertAndReturnIdsList(_connection, list) }

  public override suspend fun insert(entity: DatabaseFormOptionItemSelectionCrossRef): Long = performSuspending(__db, false, true) { _connection -> insertAdapter.insertAndReturnId(_connection, entity) }

  /**
   * The count of changed rows from handle is discarded, so a caller cannot tell whether any row
   * matched.
   */
  public override suspend fun update(entity: DatabaseFormOptionItemSelectionCrossRef): Unit = performSuspending(__db, false, true) { _connection -> updateAdapter.handle(_connection, entity) }

  public companion object {
    /**
     * The list is empty because every column is bound directly as a Long or as text, so no type
     * converters are needed.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
