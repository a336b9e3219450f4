/*
 * Cancels a previously posted task by removing that exact Runnable from the handler held in the
 * coroutine HandlerContext's L field. If the task is still pending, it will not run.
 */
package app.disposal;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerDisposable implements DisposableHandle {
    public final HandlerContext handler;
    public final Runnable task;
    public HandlerDisposable(HandlerContext handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }
    @Override
    public final void dispose() {
        this.handler.L.removeCallbacks(this.task);
    }
}
