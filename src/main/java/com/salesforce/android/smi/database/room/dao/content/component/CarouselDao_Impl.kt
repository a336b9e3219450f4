/*
 * Stores carousel records in the DatabaseCarousel table through Room, where parentEntryId is the
 * only column and also the key. Each public method opens a writable transaction with
 * performSuspending. It passes the entity to an adapter built once in init, which binds
 * parentEntryId into a fixed statement. At most one carousel row exists per parentEntryId, and a
 * second insert with the same value is skipped.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class CarouselDao_Impl(
  __roomDatabase: RoomDatabase,
) : CarouselDao() {
  private val __db: RoomDatabase

  val __insertAdapterOfDatabaseCarousel: EntityInsertAdapter<DatabaseCarousel>

  private val __deleteAdapterOfDatabaseCarousel: EntityDeleteOrUpdateAdapter<DatabaseCarousel>

  private val __updateAdapterOfDatabaseCarousel: EntityDeleteOrUpdateAdapter<DatabaseCarousel>
  init {
    this.__db = __roomDatabase
    // OR IGNORE makes re-inserting a carousel for the same entry a no-op, and insert then returns
    // -1.
    this.__insertAdapterOfDatabaseCarousel = object : EntityInsertAdapter<DatabaseCarousel>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseCarousel` (`parentEntryId`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCarousel) {
        statement.bindText(1, entity.parentEntryId)
      }
    }
    this.__deleteAdapterOfDatabaseCarousel = object : EntityDeleteOrUpdateAdapter<DatabaseCarousel>()
        {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseCarousel` WHERE `parentEntryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCarousel) {
        statement.bindText(1, entity.parentEntryId)
      }
    }
    // Sets parentEntryId to the very value it matches on, so a matching row keeps its content. The
    // count of matched rows that handle produces is discarded by update.
    this.__updateAdapterOfDatabaseCarousel = object : EntityDeleteOrUpdateAdapter<DatabaseCarousel>()
        {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseCarousel` SET `parentEntryId` = ? WHERE `parentEntryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCarousel) {
        statement.bindText(1, entity.parentEntryId)
        // old PK values
        statement.bindText(2, entity.parentEntryId)
      }
    }
  }

  /**
   * Runs all inserts in one transaction and returns one id per input element, in input order.
   */
  public override suspend fun insertAll(list: List<DatabaseCarousel>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseCarousel.insertAndReturnIdsList(_connection, list)
  }

  /**
   * Returns the new row id, or -1 when a carousel for this parentEntryId is already stored.
   */
  public override suspend fun insert(carousel: DatabaseCarousel): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseCarousel.insertAndReturnId(_connection, carousel)
  }

  public override suspend fun update(carousel: DatabaseCarousel): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseCarousel.handle(_connection, carousel)
  }

  public companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
