package com.mivilin.rescuesdk.internal.streaming.screenstreaming;

import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;

import java.util.Set;

/**
 * Streams the screen content to the technician.
 */
public interface ContentStreamer {
    void start(Set<RcOption> options);

    void stop();

    void pause();

    void resume();

    boolean isStreaming();

    void setStopCallback(Runnable stopCallback);

    void setInterruptedListener(OnInterruptedListener listener);

    interface OnInterruptedListener {
        void onInterrupted();
    }
}
