package com.garvimex.sdk.android;

import android.content.Context;

import com.garvimex.android.util.bugtracker.BugTracker;

/** The tracker that the device SDK reports to: it hands the SDK's exceptions to the app's tracker. */
public class AlertCodesFromRemoteBugTracker extends BugTracker {
    @Override
    public void init(Context applicationContext) {
    }

    @Override
    public void recordException(Exception exception) {
        BugTracker.getInstance().recordException(exception);
    }
}
