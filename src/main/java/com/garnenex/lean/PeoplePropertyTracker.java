/*
 * Declares trackProperties and a source-retained Property annotation, discarded at compile time.
 */
package com.garnenex.lean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PeoplePropertyTracker {
    @Retention(RetentionPolicy.SOURCE)
    @interface Property {
    }

    void trackProperties();
}
