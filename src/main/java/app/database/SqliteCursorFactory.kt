/*
 * Binds a support query's arguments into each SQLiteQuery that the framework compiles, then
 * returns a plain SQLiteCursor over that query.
 */
package app.database

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

/**
 * Binds [query]'s arguments to the `SQLiteQuery` of each cursor it creates.
 */
internal class SqliteCursorFactory(private val query: SupportSQLiteQuery) :
  (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> Cursor {
  override operator fun invoke(
    db: SQLiteDatabase?,
    masterQuery: SQLiteCursorDriver?,
    editTable: String?,
    rawQuery: SQLiteQuery?,
  ): Cursor {
    // The wrapper lets the support query bind through its program interface; a null rawQuery
    // throws here.
    val frameworkQuery = FrameworkSQLiteProgram(rawQuery!!)
    query.bindTo(frameworkQuery)
    return SQLiteCursor(masterQuery, editTable, rawQuery)
  }
}
