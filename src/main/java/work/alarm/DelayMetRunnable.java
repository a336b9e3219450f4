/*
 * Runs one of two static DelayMetCommandHandler methods on a stored handler when executed as a
 * Runnable.
 */
package work.alarm;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

public final class DelayMetRunnable implements Runnable {
    public final int mode;
    public final DelayMetCommandHandler handler;

    /**
     * The handler is the only object captured besides the mode.
     */
    public DelayMetRunnable(DelayMetCommandHandler delayMetCommandHandler, int mode) {
        this.mode = mode;
        this.handler = delayMetCommandHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentMode = this.mode;
        DelayMetCommandHandler delayMetCommandHandler = this.handler;
        // mode 0 selects DelayMetCommandHandler.a; any other value selects b.
        switch (currentMode) {
            case 0:
                DelayMetCommandHandler.a(delayMetCommandHandler);
                return;
            default:
                DelayMetCommandHandler.b(delayMetCommandHandler);
                return;
        }
    }
}
