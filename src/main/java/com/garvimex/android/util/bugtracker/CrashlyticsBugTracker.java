package com.garvimex.android.util.bugtracker;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Sends the app's non-fatal exceptions to Crashlytics. */
public class CrashlyticsBugTracker extends BugTracker {
    @Override
    public void init(Context applicationContext) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    @Override
    public void recordException(Exception exception) {
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
