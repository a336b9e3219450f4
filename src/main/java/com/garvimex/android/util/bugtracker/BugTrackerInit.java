package com.garvimex.android.util.bugtracker;

import android.content.Context;

/** Set by the Application; BugTracker runs it once, right before it creates the tracker. */
public class BugTrackerInit {
    private final Context context;

    public BugTrackerInit(Context context) {
        this.context = context.getApplicationContext();
    }

    public void initialize() {
        new CrashlyticsBugTracker().init(context);
    }
}
