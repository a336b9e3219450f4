/*
 * Lets one Consumer type serve as both the tick handler and the error handler of Streamer's
 * interval subscription; Long ticks and Throwable errors both fit the Serializable parameter.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat.medialib;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.Serializable;

public final class StreamerCallback implements Consumer<Serializable> {
    public final int index;
    public final Streamer streamer;

    public StreamerCallback(Streamer streamer, int index) {
        this.index = index;
        this.streamer = streamer;
    }

    // index 0 handles interval ticks, any other index handles errors
    @Override
    public final void accept(Serializable it) {
        int index = this.index;
        Streamer streamer = this.streamer;
        // startCapture creates index 0 for onNext and index 1 for onError.
        switch (index) {
            case 0:
                Streamer.onFrameTick(streamer, (Long) it);
                break;
            default:
                Streamer.onError(streamer, (Throwable) it);
                break;
        }
    }
}
