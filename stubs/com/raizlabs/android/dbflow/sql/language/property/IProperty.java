// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry here serves: see README, "Stand-ins".
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    String getColumnName();
}
