package com.garvimex.base.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The device SDK's database: the client features (read through DBFlow) and the alerts. */
public class GarviMexDatabase extends SQLiteOpenHelper {
    public static final String NAME = "garvimex.db";

    public GarviMexDatabase(Context context) {
        super(context.getApplicationContext(), NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ClientFeature (feature TEXT PRIMARY KEY, enabled INTEGER NOT NULL,"
                + " ignored INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE Alert (id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT NOT NULL,"
                + " instance_id TEXT NOT NULL, title TEXT, short_description TEXT, message TEXT,"
                + " state TEXT NOT NULL, created_at INTEGER NOT NULL, last_notified INTEGER,"
                + " checked_at INTEGER NOT NULL, data TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
