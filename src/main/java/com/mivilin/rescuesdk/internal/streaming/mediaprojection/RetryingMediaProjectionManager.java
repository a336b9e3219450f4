/*
 * Obtains a MediaProjection from a consent result Intent on the scheduler instead of the caller's
 * thread, retrying when the platform throws IllegalStateException or SecurityException. request()
 * queues the first attempt, and each such failure schedules the next attempt one second later
 * until the retry limit is reached; the exception is then passed to onError.
 */
package com.mivilin.rescuesdk.internal.streaming.mediaprojection;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RetryingMediaProjectionManager {

    private final MediaProjectionManager projectionManager;
    private final ScheduledExecutorService scheduler;
    /**
     * A value of 3 allows up to four attempts in all, at indexes 0, 1, 2 and 3; it is read when
     * request() is called, so changing it affects only later requests.
     */
    static int maxRetries = 3;

    public RetryingMediaProjectionManager(MediaProjectionManager projectionManager,
                                          ScheduledExecutorService scheduler) {
        this.projectionManager = projectionManager;
        this.scheduler = scheduler;
    }

    private void attempt(Callback callback, Intent resultData, int maxRetries, int attemptIndex) {
        try {
            MediaProjection projection = projectionManager.getMediaProjection(Activity.RESULT_OK, resultData);
            // A null projection is reported as an error at once and is not retried.
            if (projection == null) callback.onError(new NullPointerException("MediaProjection is null"));
            else callback.onProjection(projection);
        } catch (IllegalStateException | SecurityException e) {
            // Example with maxRetries 3: failures at indexes 0, 1 and 2 schedule retries, and the
            // failure at index 3 goes to onError about three seconds after the first attempt.
            if (attemptIndex < maxRetries) {
                // attemptIndex is the index of the failed attempt; retryAttempt() increments it.
                scheduler.schedule(() -> retryAttempt(callback, resultData, maxRetries, attemptIndex), 1, TimeUnit.SECONDS);
            } else {
                callback.onError(e);
            }
        }
    }

    private void runOnExecutor(Callback callback, Intent resultData, int maxRetries) {
        scheduler.execute(() -> startAttempt(callback, resultData, maxRetries));
    }

    private void retryAttempt(Callback callback, Intent resultData, int maxRetries, int attemptIndex) {
        attempt(callback, resultData, maxRetries, attemptIndex + 1);
    }

    private void startAttempt(Callback callback, Intent resultData, int maxRetries) {
        attempt(callback, resultData, maxRetries, 0);
    }

    public void request(Callback callback, Intent resultData) {
        runOnExecutor(callback, resultData, maxRetries);
    }

    public interface Callback {
        void onProjection(MediaProjection projection);
        void onError(Exception e);
    }
}
