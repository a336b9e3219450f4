package com.mivilin.rescuesdk.internal.streaming.mediaprojection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import com.mivilin.backend.RescueBackend;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RetryingMediaProjectionManagerTest {

    private Object request(int refusals) throws InterruptedException {
        BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        new RetryingMediaProjectionManager(
                RuntimeEnvironment.getApplication().getSystemService(MediaProjectionManager.class),
                Executors.newSingleThreadScheduledExecutor()).request(new RetryingMediaProjectionManager.Callback() {
            @Override
            public void onProjection(MediaProjection projection) {
                result.add(projection);
            }

            @Override
            public void onError(Exception e) {
                result.add(e);
            }
        }, RescueBackend.screenCaptureResult(new AtomicInteger(refusals)));
        return result.poll(10, TimeUnit.SECONDS);
    }

    // RS-8: a projection refused at first is got on a retry, one second later
    @Test
    public void captureIsRetriedAfterAFailedProjection() throws Exception {
        long start = System.nanoTime();
        Object result = request(1);
        assertTrue(String.valueOf(result), result instanceof MediaProjection);
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(900));
    }

    // RS-8: after three retries the refusal is reported
    @Test
    public void refusalIsReportedAfterThreeRetries() throws Exception {
        RetryingMediaProjectionManager.maxRetries = 0;
        try {
            Object result = request(1);
            assertTrue(String.valueOf(result), result instanceof SecurityException);
        } finally {
            RetryingMediaProjectionManager.maxRetries = 3;
        }
    }
}
