// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry here serves: see README, "Stand-ins".
package com.raizlabs.android.dbflow.sql.language;

public class From<T> {
    final Select select;
    final Class<T> table;

    public From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }
}
