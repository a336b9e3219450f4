/*
 * Runs each task according to the mode fixed at construction. Mode 0 runs it on the calling thread
 * before execute returns, mode 1 passes it to ReactInstanceManagerInspectorTarget.a, and mode 2
 * passes it to the executor reached through ArchTaskExecutor.a().a.b.
 */
package app.util.executors;

import androidx.arch.core.executor.ArchTaskExecutor;

import com.facebook.react.bridge.ReactInstanceManagerInspectorTarget;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {

    public final int mode;

    public ThreadExecutor(int i) {
        this.mode = i;
    }

    private final void noOp(Runnable runnable) {}

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                runnable.run();
                return;
            case 1:
                ReactInstanceManagerInspectorTarget.a(runnable);
                return;
            case 2:
                ArchTaskExecutor.a().a.b.execute(runnable);
                return;
            // Any other mode drops the runnable without running it or raising an error.
            default:
                return;
        }
    }
}
