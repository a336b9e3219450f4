package com.mivilin.rescuesdk.api;

import android.app.Application;

import com.mivilin.rescuesdk.internal.app.LifecycleReporter;

/**
 * The SDK's start in the app.
 */
public final class RescueSDK {

    private static LifecycleReporter lifecycleReporter;

    private RescueSDK() {
    }

    /**
     * Follows the app's activities, so streaming can tell the technician when the app goes to the
     * background and comes back. Call it once, from Application.onCreate.
     */
    public static synchronized void initializeLifecycleReporter(Application application) {
        if (lifecycleReporter == null) {
            lifecycleReporter = new LifecycleReporter();
            application.registerActivityLifecycleCallbacks(lifecycleReporter);
        }
    }

    /**
     * Null until initializeLifecycleReporter has been called.
     */
    public static synchronized LifecycleReporter getLifecycleReporter() {
        return lifecycleReporter;
    }
}
