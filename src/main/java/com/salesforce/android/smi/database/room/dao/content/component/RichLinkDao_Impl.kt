/*
 * Persists DatabaseRichLink rows through three statement adapters built once in init: an insert
 * that skips conflicting rows, a delete by imageId and an update keyed on imageId. Each public
 * suspend method runs its adapter through performSuspending, which supplies a connection inside a
 * writable transaction on the RoomDatabase given to the constructor. The adapters bind entity
 * properties to positional placeholders, so the column order in each SQL string and the bind
 * indexes must match.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import kotlin.reflect.KClass

@Suppress("ClassName", "CanBeParameter", "RemoveRedundantQualifierName")
internal class RichLinkDao_Impl(
  __db: RoomDatabase,
) : RichLinkDao() {
  private val __db: RoomDatabase

  val __insertAdapterOfDatabaseRichLink: EntityInsertAdapter<DatabaseRichLink>

  private val __deleteAdapterOfDatabaseRichLink: EntityDeleteOrUpdateAdapter<DatabaseRichLink>

  private val __updateAdapterOfDatabaseRichLink: EntityDeleteOrUpdateAdapter<DatabaseRichLink>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseRichLink = object : EntityInsertAdapter<DatabaseRichLink>() {
      // OR IGNORE skips a row that would break a key or other constraint instead of raising an
      // error, and Room then reports -1 as that row's id.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseRichLink` (`imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseRichLink) {
        statement.bindText(1, entity.imageId)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.url)
        statement.bindText(4, entity.assetUrl)
        statement.bindText(5, entity.mimeType)
        // description is the only value here checked for null, so a null description is bound as
        // SQL NULL rather than passed to bindText.
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDescription)
        }
        statement.bindText(7, entity.name)
        statement.bindText(8, entity.parentEntryId)
      }
    }
    this.__deleteAdapterOfDatabaseRichLink = object : EntityDeleteOrUpdateAdapter<DatabaseRichLink>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseRichLink` WHERE `imageId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseRichLink) {
        statement.bindText(1, entity.imageId)
      }
    }
    this.__updateAdapterOfDatabaseRichLink = object : EntityDeleteOrUpdateAdapter<DatabaseRichLink>() {
      // imageId comes from the same property for both SET and WHERE. The update therefore rewrites
      // the other seven columns of the row that matches the entity's imageId and cannot move that
      // row to a new key. OR ABORT makes a constraint clash throw and undo this statement.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseRichLink` SET `imageId` = ?,`title` = ?,`url` = ?,`assetUrl` = ?,`mimeType` = ?,`description` = ?,`name` = ?,`parentEntryId` = ? WHERE `imageId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseRichLink) {
        statement.bindText(1, entity.imageId)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.url)
        statement.bindText(4, entity.assetUrl)
        statement.bindText(5, entity.mimeType)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDescription)
        }
        statement.bindText(7, entity.name)
        statement.bindText(8, entity.parentEntryId)
        statement.bindText(9, entity.imageId)
      }
    }
  }

  /**
   * Inserts the whole list in one transaction and returns one id per entity in list order, with -1
   * for any row OR IGNORE skipped. An empty list inserts nothing and yields an empty list.
   */
  public override suspend fun insertAll(entities: List<DatabaseRichLink>): List<Long> = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfDatabaseRichLink.insertAndReturnIdsList(_connection, entities)
  }

  public override suspend fun insert(entity: DatabaseRichLink): Long = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfDatabaseRichLink.insertAndReturnId(_connection, entity)
  }

  public override suspend fun update(entity: DatabaseRichLink): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __updateAdapterOfDatabaseRichLink.handle(_connection, entity)
  }

  public companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
