/*
 * Stores DatabaseWebView rows through an insert adapter that skips conflicting rows, an update
 * adapter keyed on id and a delete-by-id adapter, all built once in init. Before binding, the two
 * Uri fields become their string form and the query and path parameter maps become text from
 * MapConverter.toJsonString. The suspend methods run each adapter inside a writable transaction
 * obtained with performSuspending on the constructor's RoomDatabase.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import android.net.Uri
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.MapConverter
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import kotlin.reflect.KClass

@Suppress("ClassName", "CanBeParameter", "RemoveRedundantQualifierName")
internal class WebViewDao_Impl(
  __db: RoomDatabase,
) : WebViewDao() {
  private val __db: RoomDatabase

  val __insertAdapterOfDatabaseWebView: EntityInsertAdapter<DatabaseWebView>

  private val __deleteAdapterOfDatabaseWebView: EntityDeleteOrUpdateAdapter<DatabaseWebView>

  private val __updateAdapterOfDatabaseWebView: EntityDeleteOrUpdateAdapter<DatabaseWebView>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseWebView = object : EntityInsertAdapter<DatabaseWebView>() {
      // A conflicting row is skipped rather than raising an error, and Room reports -1 as the id
      // of a skipped row.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseWebView` (`id`,`title`,`url`,`queryParams`,`pathParams`,`parentEntryId`,`formattedUrl`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseWebView) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        // A null url becomes SQL NULL. A non-null Uri is stored as its toString text, so reading
        // the column back needs the text parsed into a Uri again.
        val _tmpUrl: Uri? = entity.url
        val _tmp: String? = _tmpUrl?.toString()
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        // Both parameter maps are stored as the text that MapConverter.toJsonString returns for
        // them. Unlike the Uri columns, these have no null branch.
        statement.bindText(4, MapConverter.toJsonString(entity.queryParams))
        statement.bindText(5, MapConverter.toJsonString(entity.pathParams))
        statement.bindText(6, entity.parentEntryId)
        val _tmpFormattedUrl: Uri? = entity.formattedUrl
        val _tmp_1: String? = _tmpFormattedUrl?.toString()
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp_1)
        }
      }
    }
    this.__deleteAdapterOfDatabaseWebView = object : EntityDeleteOrUpdateAdapter<DatabaseWebView>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseWebView` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseWebView) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfDatabaseWebView = object : EntityDeleteOrUpdateAdapter<DatabaseWebView>() {
      // SET and WHERE both take id from the entity, so the update rewrites the other columns of
      // the row with that id and leaves the key unchanged. OR ABORT throws on a constraint clash.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseWebView` SET `id` = ?,`title` = ?,`url` = ?,`queryParams` = ?,`pathParams` = ?,`parentEntryId` = ?,`formattedUrl` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseWebView) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        val _tmpUrl: Uri? = entity.url
        val _tmp: String? = _tmpUrl?.toString()
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindText(4, MapConverter.toJsonString(entity.queryParams))
        statement.bindText(5, MapConverter.toJsonString(entity.pathParams))
        statement.bindText(6, entity.parentEntryId)
        val _tmpFormattedUrl: Uri? = entity.formattedUrl
        val _tmp_1: String? = _tmpFormattedUrl?.toString()
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp_1)
        }
        // Index 8 fills the WHERE clause. It must stay last because the seven SET values occupy
        // indexes 1 to 7.
        statement.bindText(8, entity.id)
      }
    }
  }

  /**
   * All entities are written in a single transaction. The result lists one id per entity in order,
   * with -1 for any entity skipped by OR IGNORE.
   */
  public override suspend fun insertAll(entities: List<DatabaseWebView>): List<Long> = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfDatabaseWebView.insertAndReturnIdsList(_connection, entities)
  }

  public override suspend fun insert(entity: DatabaseWebView): Long = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfDatabaseWebView.insertAndReturnId(_connection, entity)
  }

  public override suspend fun update(entity: DatabaseWebView): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __updateAdapterOfDatabaseWebView.handle(_connection, entity)
  }

  public companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
