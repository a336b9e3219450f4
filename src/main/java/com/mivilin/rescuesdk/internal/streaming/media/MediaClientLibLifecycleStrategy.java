package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.mediaclientlibjava.MediaClientLib;

import java.util.concurrent.Executor;

/** Creates the media library with the factory on first use, on the executor, and keeps it. */
public class MediaClientLibLifecycleStrategy implements LazyObjectHolder {

    private final MediaClientLibFactory factory;
    private final Executor executor;
    private MediaClientLib library;

    public MediaClientLibLifecycleStrategy(MediaClientLibFactory factory, Executor executor) {
        this.factory = factory;
        this.executor = executor;
    }

    @Override
    public void get(ObjectCallback callback) {
        executor.execute(new DispatchRunnable(1, this, callback));
    }

    public static void notifyCallback(MediaClientLibLifecycleStrategy strategy, ObjectCallback callback) {
        if (strategy.library == null) {
            strategy.library = strategy.factory.create();
        }
        callback.accept(strategy.library);
    }
}
