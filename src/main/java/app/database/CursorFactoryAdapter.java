/*
 * Lets the platform SQLite API create cursors through the stored delegate: each newCursor call is
 * handed to the delegate, and the delegate's result is returned as the cursor.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class CursorFactoryAdapter
implements SQLiteDatabase.CursorFactory {
    public final SqliteCursorFactory delegate;

    public CursorFactoryAdapter(SqliteCursorFactory sqliteCursorFactory) {
        this.delegate = sqliteCursorFactory;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        FrameworkSQLiteDatabase.Companion companion = FrameworkSQLiteDatabase.b;
        SqliteCursorFactory delegate = this.delegate;
        // All four arguments pass through unchanged; a result that is not a Cursor throws
        // ClassCastException here.
        Cursor cursor = (Cursor)delegate.invoke(database, driver, editTable, query);
        return cursor;
    }
}
