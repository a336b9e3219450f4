/*
 * A Runnable that either posts or removes an FpsDebugFrameCallback on the Choreographer of the
 * thread it runs on, chosen by action.
 */
package debug.fps;

import android.view.Choreographer;

import com.facebook.react.modules.debug.FpsDebugFrameCallback;

public final class FrameCallbackToggle implements Runnable {
    public final int action;
    public final FpsDebugFrameCallback callback;

    public FrameCallbackToggle(FpsDebugFrameCallback fpsDebugFrameCallback, int i) {
        this.action = i;
        this.callback = fpsDebugFrameCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Action 0 posts and every other value removes. Choreographer.getInstance is per thread
        // and needs a Looper, so posting and removing must run on the same Looper thread;
        // otherwise the removal targets a different Choreographer and the posted callback stays
        // scheduled.
        switch (this.action) {
            case 0: {
                // Attach the callback to the current thread's choreographer
                Choreographer choreographer = Choreographer.getInstance();
                this.callback.b = choreographer;
                if (choreographer != null) {
                    // postFrameCallback schedules a single call for the next frame.
                    choreographer.postFrameCallback(this.callback);
                }
                return;
            }
            default: {
                // Detach the callback from the current thread's choreographer
                Choreographer choreographer = Choreographer.getInstance();
                this.callback.b = choreographer;
                if (choreographer != null) {
                    choreographer.removeFrameCallback(this.callback);
                }
                return;
            }
        }
    }
}
