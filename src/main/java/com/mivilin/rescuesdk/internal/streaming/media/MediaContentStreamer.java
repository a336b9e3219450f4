package com.mivilin.rescuesdk.internal.streaming.media;

import android.os.ConditionVariable;

import com.mivilin.rescuesdk.internal.streaming.rconchat.medialib.MediaSessionMediator;

/** Waits for the holder's media session mediator, then starts streaming through it. */
public class MediaContentStreamer {

    private final LazyObjectHolder mediatorHolder;
    private MediaSessionMediator mediator;

    public MediaContentStreamer(LazyObjectHolder mediatorHolder) {
        this.mediatorHolder = mediatorHolder;
    }

    public void startStreaming() {
        ConditionVariable ready = new ConditionVariable();
        mediatorHolder.get(new DispatchObjectCallback(0, this, ready));
        ready.block();
        mediator.startStreaming2();
    }

    public static void onMediatorReady(MediaContentStreamer streamer, ConditionVariable ready,
                                       MediaSessionMediator mediator) {
        streamer.mediator = mediator;
        ready.open();
    }
}
