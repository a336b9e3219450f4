// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry here serves: see README, "Stand-ins".
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The conditions of a query, joined by AND; values go to SQLite as arguments. */
public class Where<T> {
    private final From<T> from;
    private final List<SQLOperator> operators;

    public Where(From<T> from, SQLOperator... operators) {
        this.from = from;
        this.operators = new ArrayList<>(Arrays.asList(operators));
    }

    public Where<T> and(SQLOperator operator) {
        operators.add(operator);
        return this;
    }

    /** The first matching row as a model, or null. */
    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        StringBuilder columns = new StringBuilder();
        for (int i = 0; i < from.select.properties.length; i++) {
            columns.append(i == 0 ? "" : ", ").append('`').append(from.select.properties[i].getColumnName()).append('`');
        }
        StringBuilder sql = new StringBuilder("SELECT ").append(columns.length() == 0 ? "*" : columns)
                .append(" FROM ").append(adapter.getTableName());
        String[] args = new String[operators.size()];
        for (int i = 0; i < args.length; i++) {
            SQLOperator operator = operators.get(i);
            sql.append(i == 0 ? " WHERE " : " AND ").append('`').append(operator.columnName()).append("` = ?");
            Object value = operator.value();
            args[i] = value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value);
        }
        sql.append(" LIMIT 1");
        try (Cursor cursor = FlowManager.getWritableDatabase().rawQuery(sql.toString(), args)) {
            return cursor.moveToFirst() ? adapter.loadFromCursor(cursor) : null;
        }
    }
}
