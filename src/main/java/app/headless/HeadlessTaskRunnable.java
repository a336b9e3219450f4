/*
 * Runs one of two actions for the headless JS task whose id is arg. Kind 0 tells each listener
 * registered on the context that the task finished. Any other kind calls the context's b method
 * with the same id.
 */
package app.headless;

import com.facebook.react.jstasks.HeadlessJsTaskContext;
import com.facebook.react.jstasks.HeadlessJsTaskEventListener;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class HeadlessTaskRunnable implements Runnable {
    public final int arg;
    public final HeadlessJsTaskContext that;

    public final int kind;

    public HeadlessTaskRunnable(HeadlessJsTaskContext context, int n, int kind) {
        this.kind = kind;
        this.that = context;
        this.arg = n;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The listener set is cast to CopyOnWriteArraySet, whose iterator walks a
                // snapshot, so listeners added or removed during notification do not disturb this
                // loop.
                Iterator<HeadlessJsTaskEventListener> iterator = ((CopyOnWriteArraySet<HeadlessJsTaskEventListener>) this.that.b).iterator();
                while (iterator.hasNext()) {
                    iterator.next().onHeadlessJsTaskFinish(this.arg);
                }
                break;
            }
            default: {
                HeadlessJsTaskContext headlessJsTaskContext = this.that;
                HeadlessJsTaskContext.Companion companion = HeadlessJsTaskContext.Companion;
                headlessJsTaskContext.b(this.arg);
            }
        }
    }
}
