// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry here serves: see README, "Stand-ins".
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** SELECT of the given columns; none selects all. */
public class Select {
    final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }
}
