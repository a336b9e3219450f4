package com.mivilin.rescuesdk.api;

import android.app.Application;

/**
 * The SDK's start in the app. (Branch rs2 holds the full class, with its lifecycle reporter; on
 * merge that one is kept.)
 */
public final class RescueSDK {

    private static Application application;

    private RescueSDK() {
    }

    /**
     * Call it once, from Application.onCreate.
     */
    public static synchronized void initializeLifecycleReporter(Application app) {
        if (application == null) {
            application = app;
        }
    }
}
