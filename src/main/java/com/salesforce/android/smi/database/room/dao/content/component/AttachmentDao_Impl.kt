/*
 * Stores the attachments of a message payload in the DatabaseAttachment table through Room, keyed
 * by the pair of id and parentEntryId. Each public method opens a writable connection inside a
 * transaction with performSuspending. It then hands the entity to an adapter that binds its fields
 * into a fixed SQL statement. Inserts skip rows whose key pair is already stored. Updates find the
 * row by its current key pair and rewrite every column.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import kotlin.reflect.KClass

/**
 * Concrete AttachmentDao bound to one RoomDatabase; the adapters are built once in init and reused
 * for every call.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class AttachmentDao_Impl(
  __roomDatabase: RoomDatabase,
) : AttachmentDao() {
  private val __db: RoomDatabase

  val __insertAdapterOfDatabaseAttachment: EntityInsertAdapter<DatabaseAttachment>

  private val __deleteAdapterOfDatabaseAttachment: EntityDeleteOrUpdateAdapter<DatabaseAttachment>

  private val __updateAdapterOfDatabaseAttachment: EntityDeleteOrUpdateAdapter<DatabaseAttachment>
  init {
    this.__db = __roomDatabase
    // On a key conflict the row is skipped rather than replaced, so the stored attachment stays as
    // it was and Room reports -1 as that row's id.
    this.__insertAdapterOfDatabaseAttachment = object : EntityInsertAdapter<DatabaseAttachment>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseAttachment` (`id`,`name`,`mimeType`,`url`,`parentEntryId`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseAttachment) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.mimeType)
        // url is the only optional column here, and a null becomes SQL NULL instead of text.
        if (entity.url == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.url)
        }
        statement.bindText(5, entity.parentEntryId)
      }
    }
    this.__deleteAdapterOfDatabaseAttachment = object :
        EntityDeleteOrUpdateAdapter<DatabaseAttachment>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseAttachment` WHERE `id` = ? AND `parentEntryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseAttachment) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.parentEntryId)
      }
    }
    // Both key columns are set and matched from the same entity, so the key never changes. The
    // statement finds the row by id and parentEntryId and overwrites name, mimeType and url. A
    // constraint failure aborts the statement with an exception.
    this.__updateAdapterOfDatabaseAttachment = object :
        EntityDeleteOrUpdateAdapter<DatabaseAttachment>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseAttachment` SET `id` = ?,`name` = ?,`mimeType` = ?,`url` = ?,`parentEntryId` = ? WHERE `id` = ? AND `parentEntryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseAttachment) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.mimeType)
        if (entity.url == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.url)
        }
        statement.bindText(5, entity.parentEntryId)
        // old PK values
        statement.bindText(6, entity.id)
        statement.bindText(7, entity.parentEntryId)
      }
    }
  }

  /**
   * Inserts every element in one transaction and returns the ids in input order, with -1 for each
   * row skipped by a key conflict. An empty list inserts nothing and yields an empty list.
   */
  public override suspend fun insertAll(list: List<DatabaseAttachment>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseAttachment.insertAndReturnIdsList(_connection, list)
  }

  public override suspend fun insert(attachment: DatabaseAttachment): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseAttachment.insertAndReturnId(_connection, attachment)
  }

  /**
   * If no row has this id and parentEntryId, nothing changes and no error is raised; the
   * changed-row count from handle is discarded.
   */
  public override suspend fun update(attachment: DatabaseAttachment): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseAttachment.handle(_connection, attachment)
  }

  public companion object {
    /**
     * Empty because every column is bound as plain text or null, so no type converter has to be
     * registered for this DAO.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
