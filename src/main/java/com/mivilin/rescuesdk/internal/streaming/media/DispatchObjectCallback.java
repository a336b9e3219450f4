/*
 * Routes a delivered object to one of two static handlers chosen by an integer kind, so one
 * callback class serves both the mediator-ready and the media-client-lib-ready paths.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import android.os.ConditionVariable;

import com.mivilin.mediaclientlibjava.MediaClientLib;
import com.mivilin.rescuesdk.internal.streaming.rconchat.medialib.MediaSessionMediator;

public final class DispatchObjectCallback implements LazyObjectHolder.ObjectCallback {

    public final int kind;
    public final Object arg;
    public final Object target;

    /**
     * target and arg are stored untyped, so their runtime types must match what the chosen kind's
     * handler casts them to.
     */
    public DispatchObjectCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void accept(Object value) {
        // Kind 0 hands the value to MediaContentStreamer as a MediaSessionMediator along with a
        // ConditionVariable; every other kind, not just 1, goes to the lifecycle strategy, with
        // arg treated as the next ObjectCallback.
        switch (this.kind) {
            case 0:
                MediaContentStreamer.onMediatorReady(
                        (MediaContentStreamer) this.target,
                        (ConditionVariable) this.arg,
                        (MediaSessionMediator) value
                );
                return;
            default:
                MediaSessionMediatorLifecycleStrategy.onMediaClientLibReady(
                        (MediaSessionMediatorLifecycleStrategy) this.target,
                        (LazyObjectHolder.ObjectCallback) this.arg,
                        (MediaClientLib) value
                );
        }
    }
}
