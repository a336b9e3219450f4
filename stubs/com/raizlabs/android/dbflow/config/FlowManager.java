// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry here serves: see README, "Stand-ins".
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/** Holds the app's database, opened by the app's own helper, and finds each model's table class. */
public final class FlowManager {
    private static SQLiteOpenHelper openHelper;

    private FlowManager() {
    }

    public static synchronized void init(SQLiteOpenHelper helper) {
        openHelper = helper;
    }

    public static synchronized SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return openHelper.getWritableDatabase();
    }

    /** The generated table class of a model, named after it with "_Table". */
    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        try {
            return (ModelAdapter<T>) Class.forName(table.getName() + "_Table").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No table class for " + table, e);
        }
    }
}
