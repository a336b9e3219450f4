/*
 * Persists DatabaseCitedDetails rows keyed by the numeric parentId, each storing its
 * citedDetailsType as name text. Insert, delete and update adapters are built once in init. The
 * suspend methods pass these adapters a connection inside a writable transaction from
 * performSuspending. Both the insert binder and the update binder map the type to text with their
 * own when, so the two mappings must be kept identical.
 */
package com.salesforce.android.smi.database.room.dao.content.component.citation

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType
import kotlin.reflect.KClass

@Suppress("ClassName", "CanBeParameter", "RemoveRedundantQualifierName")
internal class CitedDetailsDao_Impl(
  __db: RoomDatabase,
) : CitedDetailsDao() {
  private val __db: RoomDatabase

  val __insertAdapterOfDatabaseCitedDetails: EntityInsertAdapter<DatabaseCitedDetails>

  private val __deleteAdapterOfDatabaseCitedDetails: EntityDeleteOrUpdateAdapter<DatabaseCitedDetails>

  private val __updateAdapterOfDatabaseCitedDetails: EntityDeleteOrUpdateAdapter<DatabaseCitedDetails>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseCitedDetails = object : EntityInsertAdapter<DatabaseCitedDetails>() {
      // parentId is bound exactly as given, with no nullif, so a row whose parentId already exists
      // is skipped by OR IGNORE and Room returns -1 for it.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseCitedDetails` (`parentId`,`citedDetailsType`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedDetails) {
        statement.bindLong(1, entity.parentId)
        // This when is an expression over CitedDetailsType, so it must cover every value. Adding a
        // new type stops compilation until a matching string is added here and in the update
        // binder.
        statement.bindText(2, when (entity.citedDetailsType) {
          CitedDetailsType.InlineMetadata -> "InlineMetadata"
        })
      }
    }
    this.__deleteAdapterOfDatabaseCitedDetails = object : EntityDeleteOrUpdateAdapter<DatabaseCitedDetails>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseCitedDetails` WHERE `parentId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedDetails) {
        statement.bindLong(1, entity.parentId)
      }
    }
    this.__updateAdapterOfDatabaseCitedDetails = object : EntityDeleteOrUpdateAdapter<DatabaseCitedDetails>() {
      // parentId is both the new value and the match key, so this update only rewrites
      // citedDetailsType for that parentId. OR ABORT throws if a constraint fails.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseCitedDetails` SET `parentId` = ?,`citedDetailsType` = ? WHERE `parentId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedDetails) {
        statement.bindLong(1, entity.parentId)
        statement.bindText(2, when (entity.citedDetailsType) {
          CitedDetailsType.InlineMetadata -> "InlineMetadata"
        })
        statement.bindLong(3, entity.parentId)
      }
    }
  }

  public override suspend fun insertAll(entities: List<DatabaseCitedDetails>): List<Long> = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfDatabaseCitedDetails.insertAndReturnIdsList(_connection, entities)
  }

  public override suspend fun insert(entity: DatabaseCitedDetails): Long = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfDatabaseCitedDetails.insertAndReturnId(_connection, entity)
  }

  public override suspend fun update(entity: DatabaseCitedDetails): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __updateAdapterOfDatabaseCitedDetails.handle(_connection, entity)
  }

  public companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
