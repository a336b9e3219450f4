package com.mivilin.rescuesdk.internal.streaming.screenstreaming;

import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;

import java.util.Set;

/**
 * Keeps the streaming state; subclasses start the actual streaming.
 */
public abstract class ContentStreamerBase implements ContentStreamer {

    private volatile boolean streaming;
    private volatile Runnable stopCallback;

    public abstract void startStreaming(Set<RcOption> options);

    @Override
    public void start(Set<RcOption> options) {
        streaming = true;
        startStreaming(options);
    }

    @Override
    public boolean isStreaming() {
        return streaming;
    }

    @Override
    public void setStopCallback(Runnable stopCallback) {
        this.stopCallback = stopCallback;
    }

    /**
     * For a stop that comes from the streamer's side: the client is told through the callback.
     */
    protected void onStoppedByItself() {
        streaming = false;
        Runnable callback = stopCallback;
        if (callback != null) {
            callback.run();
        }
    }
}
