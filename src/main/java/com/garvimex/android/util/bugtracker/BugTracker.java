/*
 * Lazily creates one shared CrashlyticsBugTracker. The initializer must be assigned beforehand,
 * and the first getInstance call runs it before constructing and caching the tracker. log wraps a
 * reason and its cause into one recorded exception.
 */
package com.garvimex.android.util.bugtracker;

import android.content.Context;

public abstract class BugTracker {
    public static CrashlyticsBugTracker instance = null;
    public static BugTrackerInit initializer;

    public static BugTracker getInstance() {
        // Checked before the cache, so a null initializer fails even when an instance is already
        // set.
        if (initializer == null) {
            throw new RuntimeException("BugTracker getInstance() called without initialization");
        }

        if (instance == null) {
            initializer.initialize();
            BugTracker.instance = new CrashlyticsBugTracker();
        }

        return instance;
    }

    public abstract void init(Context applicationContext);

    public abstract void recordException(Exception exception);

    public void log(String reason, Exception exception) {
        recordException(new Exception(reason, exception));
    }
}
