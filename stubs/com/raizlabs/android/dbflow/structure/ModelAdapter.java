// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry here serves: see README, "Stand-ins".
package com.raizlabs.android.dbflow.structure;

import android.database.Cursor;

public abstract class ModelAdapter<T> {
    public abstract String getTableName();

    public abstract T loadFromCursor(Cursor cursor);
}
