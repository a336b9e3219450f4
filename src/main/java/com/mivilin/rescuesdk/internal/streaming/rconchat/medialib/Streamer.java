/*
 * Pushes screenshots into a video sink at a fixed rate. startCapture runs an RxJava interval on
 * the computation scheduler, and each tick builds a frame from the current screenshot and hands it
 * to whichever sink setSink last supplied. stopCapture disposes the interval and clears the sink;
 * it and setSink lock this object, as does the frame hand-off.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat.medialib;

import com.mivilin.mediaclientlibjava.IVideoFrameSink;
import com.mivilin.rescuesdk.internal.streaming.Screenshot;
import com.mivilin.rescuesdk.internal.streaming.ScreenshotProvider;
import com.mivilin.rescuesdk.internal.streaming.rconchat.BufferUtils;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.util.Log;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.webrtc_lmi.VideoFrame;

class Streamer {
    private final String tag = "Streamer";
    private final ScreenshotProvider screenshotProvider;

    IVideoFrameSink sink = null;

    private Disposable subscription;
    private final int frameRate = 24;

    public Streamer(ScreenshotProvider screenshotProvider) {
        this.screenshotProvider = screenshotProvider;
    }

    private void sendFrame(Long it) {
        // Checked without the lock to skip screenshot and frame work while no sink is set; it is
        // rechecked under the lock below because stopCapture may clear it in the meantime.
        if (sink == null) {
            return;
        }

        Screenshot screenshot = screenshotProvider.getScreenshot();
        // A tick with no screenshot available is skipped, not retried.
        if (screenshot == null) {
            return;
        }

        VideoFrame frame = BufferUtils.createVideoFrame(screenshot, 0, new StreamerTickTask());
        synchronized (this) {
            if (sink != null) {
                sink.OnFrame(frame);
            }
        }
    }

    private void logError(Throwable error) {
        Log.e(tag, "Capture stream failed: " + Objects.toString(error), error);
    }

    public synchronized void stopCapture() {
        if (subscription != null) {
            subscription.dispose();
        }

        sink = null;
    }

    public synchronized void setSink(IVideoFrameSink sink) {
        this.sink = sink;
    }

    public void startCapture() {
        // 1000.0 / 24 is about 41.67, and the cast truncates it to 41 ms, about 24.4 ticks per
        // second.
        int delay = (int) (1000.0/frameRate);
        subscription = Flowable.interval(delay, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.computation())
                .subscribe(new StreamerCallback(this, 0), new StreamerCallback(this, 1));
    }

    public static void onFrameTick(Streamer streamer, Long it) {
        streamer.sendFrame(it);
    }
    public static void onError(Streamer streamer, Throwable error) {
        streamer.logError(error);
    }

    public static void tick() {
    }
}
