/*
 * Gives each runnable its own new thread named ExoPlayer:AudioTrackReleaseThread, so these threads
 * are recognisable in thread dumps.
 */
package app.audio;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

public final class AudioReleaseThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        int i = Util.a;
        return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
    }
}
