package com.garvimex.base.data.model;

import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/** DBFlow's table class for ClientFeature: its columns and how a row becomes a model. */
public final class ClientFeature_Table extends ModelAdapter<ClientFeature> {
    public static final Property<String> feature = new Property<>(ClientFeature.class, "feature");
    public static final Property<Boolean> enabled = new Property<>(ClientFeature.class, "enabled");
    public static final Property<Boolean> ignored = new Property<>(ClientFeature.class, "ignored");

    @Override
    public String getTableName() {
        return "`ClientFeature`";
    }

    @Override
    public ClientFeature loadFromCursor(Cursor cursor) {
        ClientFeature model = new ClientFeature();
        model.feature = cursor.getString(cursor.getColumnIndexOrThrow("feature"));
        model.enabled = cursor.getInt(cursor.getColumnIndexOrThrow("enabled")) != 0;
        model.ignored = cursor.getInt(cursor.getColumnIndexOrThrow("ignored")) != 0;
        return model;
    }
}
