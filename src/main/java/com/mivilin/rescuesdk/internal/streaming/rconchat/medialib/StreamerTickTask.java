/*
 * Runnable given to each built frame; running it calls the empty Streamer.tick.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat.medialib;

public final class StreamerTickTask implements Runnable {
    @Override
    public final void run() {
        Streamer.tick();
    }
}
