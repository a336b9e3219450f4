package com.mivilin.rescuesdk.internal.util.system;

import android.os.SystemClock;

/**
 * The monotonic clock, in milliseconds since boot.
 */
public class SystemClockWrapper {
    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
