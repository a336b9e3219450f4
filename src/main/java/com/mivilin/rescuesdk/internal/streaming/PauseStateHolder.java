package com.mivilin.rescuesdk.internal.streaming;

import com.google.inject.Provider;
import com.mivilin.rescuesdk.internal.app.LifecycleReporter;

/**
 * Streaming is paused while the app is in the background.
 */
public class PauseStateHolder {

    private final Provider<LifecycleReporter> lifecycleReporter;

    public PauseStateHolder(Provider<LifecycleReporter> lifecycleReporter) {
        this.lifecycleReporter = lifecycleReporter;
    }

    public boolean isPaused() {
        LifecycleReporter reporter = lifecycleReporter.get();
        return reporter != null && reporter.isInBackground();
    }
}
