/*
 * Adapts three main-thread posting mechanisms to Executor, casting the stored target to the type
 * its kind expects on each call.
 */
package executors;

import app.startup.dispatch.FrameDispatcher;

import android.os.Handler;
import android.view.Choreographer;

import androidx.media3.common.util.HandlerWrapper;

import java.util.concurrent.Executor;

// kind 0 posts on the next Choreographer frame, 1 on a Handler, anything else on a HandlerWrapper.
public final class MainThreadExecutor implements Executor {

    public final int kind;
    /**
     * Its type is not checked at construction; a target that does not match kind fails with
     * ClassCastException on the first execute.
     */
    public final Object target;

    public MainThreadExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // The runnable is wrapped in a FrameDispatcher of kind 1 so it can serve as the frame
            // callback.
            case 0:
                ((Choreographer) target).postFrameCallback(new FrameDispatcher(runnable, 1));
                return;
            case 1:
                Handler handler = (Handler) target;
                handler.post(runnable);
                return;
            default:
                ((HandlerWrapper) target).g(runnable);
                return;
        }
    }
}
