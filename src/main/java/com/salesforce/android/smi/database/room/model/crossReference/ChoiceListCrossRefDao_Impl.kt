package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.convertUUIDToByte
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class ChoiceListCrossRefDao_Impl(
  __db: RoomDatabase,
) : ChoiceListCrossRefDao() {
  private val __db: RoomDatabase

  val __insertAdapterOfDatabaseChoiceListCrossRef:
      EntityInsertAdapter<DatabaseChoiceListCrossRef>

  private val __updateAdapterOfDatabaseChoiceListCrossRef:
      EntityDeleteOrUpdateAdapter<DatabaseChoiceListCrossRef>

  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseChoiceListCrossRef = object :
        EntityInsertAdapter<DatabaseChoiceListCrossRef>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseChoiceListCrossRef` (`name`,`choiceListId`,`conversationId`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseChoiceListCrossRef) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.choiceListId)
        statement.bindBlob(3, convertUUIDToByte(entity.conversationId))
      }
    }
    this.__updateAdapterOfDatabaseChoiceListCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseChoiceListCrossRef>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseChoiceListCrossRef` SET `name` = ?,`choiceListId` = ?,`conversationId` = ? WHERE `choiceListId` = ? AND `conversationId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseChoiceListCrossRef) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.choiceListId)
        statement.bindBlob(3, convertUUIDToByte(entity.conversationId))
        statement.bindText(4, entity.choiceListId)
        statement.bindBlob(5, convertUUIDToByte(entity.conversationId))
      }
    }
    // The delete adapter is built but no query of this DAO keeps or uses it.
    object :
        EntityDeleteOrUpdateAdapter<DatabaseChoiceListCrossRef>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseChoiceListCrossRef` WHERE `choiceListId` = ? AND `conversationId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseChoiceListCrossRef) {
        statement.bindText(1, entity.choiceListId)
        statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
      }
    }
  }

  public override suspend fun insert(entity: DatabaseChoiceListCrossRef): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseChoiceListCrossRef.insertAndReturnId(_connection, entity)
  }

  public override suspend fun insertAll(items: List<DatabaseChoiceListCrossRef>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseChoiceListCrossRef.insertAndReturnIdsList(_connection, items)
  }

  public override suspend fun update(entity: DatabaseChoiceListCrossRef): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseChoiceListCrossRef.handle(_connection, entity)
  }

  public companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
