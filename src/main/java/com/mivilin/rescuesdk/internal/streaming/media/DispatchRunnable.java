/*
 * Defers one of three static calls until run() executes, choosing the call by the integer kind and
 * passing the stored target and arg to it.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object arg;
    public final Object target;

    public DispatchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 notify the ObjectCallback held in arg through the matching holder or
        // strategy; any other kind passes arg as a String message to MediaSessionNetwork, so an
        // unknown kind is not rejected.
        switch (this.kind) {
            case 0:
                LazyObjectHolderImpl.notifyCallback(
                        (LazyObjectHolderImpl) this.target,
                        (LazyObjectHolder.ObjectCallback) this.arg
                );
                return;
            case 1:
                MediaClientLibLifecycleStrategy.notifyCallback(
                        (MediaClientLibLifecycleStrategy) this.target,
                        (LazyObjectHolder.ObjectCallback) this.arg
                );
                return;
            default:
                MediaSessionNetwork.handleMessage(
                        (MediaSessionNetwork) this.target,
                        (String) this.arg
                );
        }
    }
}
