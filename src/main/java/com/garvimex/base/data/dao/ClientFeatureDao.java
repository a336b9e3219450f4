package com.garvimex.base.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvimex.base.data.GarviMexDatabase;

/** Writes the client features that the alert groups read. */
public class ClientFeatureDao {
    private final GarviMexDatabase database;

    public ClientFeatureDao(GarviMexDatabase database) {
        this.database = database;
    }

    /** Switches a feature on or off; switching it on also ends its being ignored. */
    public void setEnabled(String feature, boolean enabled) {
        ContentValues values = new ContentValues();
        values.put("feature", feature);
        values.put("enabled", enabled);
        values.put("ignored", enabled ? 0 : (isIgnored(feature) ? 1 : 0));
        database.getWritableDatabase().insertWithOnConflict("ClientFeature", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The user sets a feature aside: it is off until it is enabled again or ignoring is reset. */
    public void ignore(String feature) {
        ContentValues values = new ContentValues();
        values.put("feature", feature);
        values.put("enabled", false);
        values.put("ignored", true);
        database.getWritableDatabase().insertWithOnConflict("ClientFeature", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void resetIgnored() {
        ContentValues values = new ContentValues();
        values.put("ignored", false);
        database.getWritableDatabase().update("ClientFeature", values, null, null);
    }

    public boolean isEnabled(String feature) {
        return flag(feature, "enabled");
    }

    public boolean isIgnored(String feature) {
        return flag(feature, "ignored");
    }

    private boolean flag(String feature, String column) {
        try (Cursor cursor = database.getReadableDatabase().query("ClientFeature", new String[] {column},
                "feature = ?", new String[] {feature}, null, null, null)) {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        }
    }
}
