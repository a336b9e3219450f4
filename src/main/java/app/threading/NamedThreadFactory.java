/*
 * Creates threads named with a fixed string. The stored kind decides the priority.
 */
package app.threading;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final String threadName;

    public NamedThreadFactory(String threadName, int kind) {
        this.kind = kind;
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0:
                // Kind 0 threads use priority 10, which equals Thread.MAX_PRIORITY.
                Thread thread = new Thread(runnable, threadName);
                thread.setPriority(10);
                return thread;
            default:
                // Other kinds keep the priority a new Thread takes from the thread that creates
                // it.
                String name = threadName;
                int sdkInt = Util.SDK_INT;
                return new Thread(runnable, name);
        }
    }
}
