/*
 * Writes items with interactions to the DatabaseItemWithInteractions table through Room, keyed by
 * the numeric itemId. Every public method runs in a writable transaction via performSuspending and
 * delegates to an adapter built in init. On insert, an itemId of 0 is turned into NULL so the
 * database generates the key. Update always matches on the itemId the entity already carries, so
 * it only affects rows whose key is stored.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class DatabaseItemWithInteractionsDao_Impl(
  __roomDatabase: RoomDatabase,
) : DatabaseItemWithInteractionsDao() {
  private val __db: RoomDatabase

  val __insertAdapterOfDatabaseItemWithInteractions:
      EntityInsertAdapter<DatabaseItemWithInteractions>

  private val __deleteAdapterOfDatabaseItemWithInteractions:
      EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractions>

  private val __updateAdapterOfDatabaseItemWithInteractions:
      EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractions>
  init {
    this.__db = __roomDatabase
    this.__insertAdapterOfDatabaseItemWithInteractions = object :
        EntityInsertAdapter<DatabaseItemWithInteractions>() {
      // nullif(?, 0) turns an itemId of 0 into NULL, letting the database generate the key. An
      // item built with itemId 0 is stored under a fresh id, say 12, and insert returns 12. An
      // item with itemId 5 is stored as 5, or skipped with -1 if 5 is taken.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseItemWithInteractions` (`parentEntryId`,`title`,`subTitle`,`imageId`,`itemId`) VALUES (?,?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseItemWithInteractions) {
        statement.bindText(1, entity.parentEntryId)
        statement.bindText(2, entity.title)
        // subTitle is the only optional field and is stored as SQL NULL when absent, while title
        // and imageId are bound as text directly.
        if (entity.subTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.subTitle)
        }
        statement.bindText(4, entity.imageId)
        statement.bindLong(5, entity.itemId)
      }
    }
    this.__deleteAdapterOfDatabaseItemWithInteractions = object :
        EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractions>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseItemWithInteractions` WHERE `itemId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseItemWithInteractions) {
        statement.bindLong(1, entity.itemId)
      }
    }
    this.__updateAdapterOfDatabaseItemWithInteractions = object :
        EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractions>() {
      // Matches on the entity's own itemId, so an entity still holding 0 matches no row. It
      // changes something only if its itemId was set to a stored id, such as the one insert
      // returned.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseItemWithInteractions` SET `parentEntryId` = ?,`title` = ?,`subTitle` = ?,`imageId` = ?,`itemId` = ? WHERE `itemId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseItemWithInteractions) {
        statement.bindText(1, entity.parentEntryId)
        statement.bindText(2, entity.title)
        if (entity.subTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.subTitle)
        }
        statement.bindText(4, entity.imageId)
        statement.bindLong(5, entity.itemId)
        // old PK values
        statement.bindLong(6, entity.itemId)
      }
    }
  }

  /**
   * Each element with itemId 0 gets its own generated id. The ids come back in input order, and
   * all inserts run in one transaction.
   */
  public override suspend fun insertAll(list: List<DatabaseItemWithInteractions>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseItemWithInteractions.insertAndReturnIdsList(_connection, list)
  }

  public override suspend fun insert(interactions: DatabaseItemWithInteractions): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseItemWithInteractions.insertAndReturnId(_connection, interactions)
  }

  public override suspend fun update(interactions: DatabaseItemWithInteractions): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseItemWithInteractions.handle(_connection, interactions)
  }

  public companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
