/*
 * Runnable whose kind selects one action: kinds 0 and 1 set the running thread's priority to 0,
 * the default level, and kind 0 also logs a CHANGE_THREAD_PRIORITY marker tagged js_default. Kind
 * 2 returns at once, kind 3 calls ReanimatedModule.c, and any kind above 4 or below 0 calls
 * PdfiumCore.a.
 */
package app.tasks;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.swmansion.reanimated.ReanimatedModule;

import io.legere.pdfiumandroid.PdfiumCore;

public final class ThreadPriorityRunnable implements Runnable {
    public final int kind;

    public ThreadPriorityRunnable(int kind) {
        this.kind = kind;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String tag = ReactInstanceManager.z;
                // setThreadPriority(int) acts on the thread executing run, so the task must be
                // posted to the thread whose priority should change.
                android.os.Process.setThreadPriority(0);
                ReactMarker.logMarker(ReactMarkerConstants.CHANGE_THREAD_PRIORITY, "js_default");
                return;
            case 1:
                String tag2 = ReactInstanceManager.z;
                android.os.Process.setThreadPriority(0);
                return;
            case 2:
                return;
            case 3:
                ReanimatedModule.c();
                return;
            case 4:
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            default:
                PdfiumCore.a();
                return;
        }
    }
}
