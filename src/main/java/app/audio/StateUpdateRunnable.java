/*
 * Writes a new value into a BackgroundThreadStateHandler's field d when run, and calls c.a with
 * the old and new values only when they differ by equals. Mode 0 applies the value only if the
 * counter f is already zero. Any other mode first decrements f and applies the value only when f
 * reaches zero.
 */
package app.audio;

import androidx.media3.common.util.BackgroundThreadStateHandler;

public final class StateUpdateRunnable implements java.lang.Runnable {
    public final BackgroundThreadStateHandler handler;
    public final Object value;
    public final int mode;

    public StateUpdateRunnable(BackgroundThreadStateHandler backgroundThreadStateHandler, Object obj, int i) {
        this.mode = i;
        this.handler = backgroundThreadStateHandler;
        this.value = obj;
    }

    @Override
    public final void run() {
        int debugRole2 = this.mode;
        BackgroundThreadStateHandler backgroundThreadStateHandler = this.handler;
        switch (debugRole2) {
            case 0:
                int i = backgroundThreadStateHandler.f;
                if (i == 0) {
                    Object obj = backgroundThreadStateHandler.d;
                    Object obj2 = this.value;
                    // d is overwritten even when the values are equal, so the stored reference
                    // always becomes this runnable's value.
                    backgroundThreadStateHandler.d = obj2;
                    // Calls equals on the previous value, so d must be non-null before any run.
                    if (!obj.equals(obj2)) {
                        backgroundThreadStateHandler.c.a(obj, obj2);
                    }
                }
                return;
            default:
                // Example: with f at 2, the first run leaves 1 and skips the update; the next run
                // reaches 0 and applies its own value.
                int i2 = backgroundThreadStateHandler.f - 1;
                backgroundThreadStateHandler.f = i2;
                if (i2 == 0) {
                    Object obj = backgroundThreadStateHandler.d;
                    Object obj2 = this.value;
                    backgroundThreadStateHandler.d = obj2;
                    if (!obj.equals(obj2)) {
                        backgroundThreadStateHandler.c.a(obj, obj2);
                    }
                }
                return;
        }
    }
}
