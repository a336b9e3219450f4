/*
 * Persists selectable option items in the DatabaseOptionItem table through Room, keyed by the pair
 * of optionId and parentId. Public methods run in a writable transaction via performSuspending and
 * pass the item to adapters created in init. Binding converts the item's type to a name with
 * FormatTypeConverter and widens sortId to a long, so the row holds only text, integers and nulls.
 * Inserts skip an existing key pair, and updates find the row by that pair and rewrite the other
 * columns.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class OptionItemDao_Impl(
  __roomDatabase: RoomDatabase,
) : OptionItemDao() {
  private val __db: RoomDatabase

  val __insertAdapterOfDatabaseOptionItem: EntityInsertAdapter<DatabaseOptionItem>

  private val __deleteAdapterOfDatabaseOptionItem: EntityDeleteOrUpdateAdapter<DatabaseOptionItem>

  private val __updateAdapterOfDatabaseOptionItem: EntityDeleteOrUpdateAdapter<DatabaseOptionItem>
  init {
    this.__db = __roomDatabase
    this.__insertAdapterOfDatabaseOptionItem = object : EntityInsertAdapter<DatabaseOptionItem>() {
      // An option whose optionId and parentId pair is already stored is left as it was, and its
      // insert returns -1. The same optionId under another parentId is a separate row.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseOptionItem` (`optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseOptionItem) {
        statement.bindText(1, entity.optionId)
        if (entity.title == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.title)
        }
        // type is stored as the text FormatTypeConverter.getFormatTypeName returns, so the column
        // holds a plain name.
        statement.bindText(3, FormatTypeConverter.getFormatTypeName(entity.type))
        // sortId is widened to Long because bindLong takes 64-bit values, and no value is lost.
        statement.bindLong(4, entity.sortId.toLong())
        if (entity.optionValue == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.optionValue)
        }
        statement.bindText(6, entity.parentId)
      }
    }
    this.__deleteAdapterOfDatabaseOptionItem = object :
        EntityDeleteOrUpdateAdapter<DatabaseOptionItem>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseOptionItem` WHERE `optionId` = ? AND `parentId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseOptionItem) {
        statement.bindText(1, entity.optionId)
        statement.bindText(2, entity.parentId)
      }
    }
    this.__updateAdapterOfDatabaseOptionItem = object :
        EntityDeleteOrUpdateAdapter<DatabaseOptionItem>() {
      // The key pair is bound from the entity for both SET and WHERE, so an update cannot move an
      // option to another parent. It only rewrites title, type, sortId and optionValue, and a
      // constraint failure aborts with an exception.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseOptionItem` SET `optionId` = ?,`title` = ?,`type` = ?,`sortId` = ?,`optionValue` = ?,`parentId` = ? WHERE `optionId` = ? AND `parentId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseOptionItem) {
        statement.bindText(1, entity.optionId)
        if (entity.title == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.title)
        }
        statement.bindText(3, FormatTypeConverter.getFormatTypeName(entity.type))
        statement.bindLong(4, entity.sortId.toLong())
        if (entity.optionValue == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.optionValue)
        }
        statement.bindText(6, entity.parentId)
        // old PK values
        statement.bindText(7, entity.optionId)
        statement.bindText(8, entity.parentId)
      }
    }
  }

  public override suspend fun insertAll(list: List<DatabaseOptionItem>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseOptionItem.insertAndReturnIdsList(_connection, list)
  }

  /**
   * Returns the new row id, or -1 when this optionId and parentId pair already exists.
   */
  public override suspend fun insert(item: DatabaseOptionItem): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseOptionItem.insertAndReturnId(_connection, item)
  }

  public override suspend fun update(item: DatabaseOptionItem): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseOptionItem.handle(_connection, item)
  }

  public companion object {
    /**
     * Empty since FormatTypeConverter is called directly inside bind rather than supplied to the
     * database as a converter instance.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
