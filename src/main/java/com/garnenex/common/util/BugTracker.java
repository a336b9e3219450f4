package com.garnenex.common.util;

/** Static entry for reporting a handled exception; it goes to the app's tracker (Crashlytics). */
public final class BugTracker {
    private BugTracker() {
    }

    public static void report(String reason, Exception exception) {
        com.garvimex.android.util.bugtracker.BugTracker.getInstance().log(reason, exception);
    }
}
