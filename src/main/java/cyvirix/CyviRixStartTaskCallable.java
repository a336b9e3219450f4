/*
 * Answers a task for a React host on demand, with its behaviour picked by the kind set at
 * construction.
 */
package cyvirix;

import com.facebook.react.common.build.ReactBuildConfig;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.internal.bolts.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class CyviRixStartTaskCallable
        implements Callable {
    /**
     * A kind of 0 selects the cached start-task path, and any other value falls to the default
     * branch, which returns host.j(0) directly without caching.
     */
    public final int kind;
    public final ReactHostImpl host;

    @Override
    public Object call() {
        switch (kind) {
            case 0: {
                // Lazily creates and caches the host's start task
                Task startTask = host.w;
                // Only a call that finds host.w null builds the task and logs the schedule step;
                // later calls return the same stored instance, so the chain is not rebuilt.
                if (startTask == null) {
                    host.e("getOrCreateStartTask()", "Schedule");
                    int debugFlag = ReactBuildConfig.a;
                    startTask =
                            host
                                    .j(0)
                                    .b(
                                            new CyviRixTaskContinuation(host, 2),
                                            host.d);
                    host.w = startTask;
                }
                return startTask;
            }
            default: {
                AtomicInteger counter = ReactHostImpl.z;
                return host.j(0);
            }
        }
    }

    public CyviRixStartTaskCallable(ReactHostImpl host, int kind) {
        this.kind = kind;
        this.host = host;
    }
}
