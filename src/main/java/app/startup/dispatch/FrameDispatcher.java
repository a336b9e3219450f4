/*
 * Implements one Choreographer frame callback whose behaviour kind selects: schedule a delayed
 * profile install, run a wrapped Runnable, drain the frame queues of a ReactChoreographer, post a
 * pager update, or force a tabs host to re-measure and lay itself out again. target holds the
 * object that kind works on, and frameTimeNanos is used only by the queue-draining kind.
 */
package app.startup.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.View;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.common.logging.FLog;
import com.facebook.react.modules.core.ReactChoreographer;
import com.reactnativepagerview.PagerViewViewManagerImpl;
import com.swmansion.rnscreens.gamma.tabs.TabsHost;

import app.gestures.ViewRunnable;

import java.util.ArrayDeque;
import java.util.Random;

import kotlin.Unit;

public final class FrameDispatcher implements Choreographer.FrameCallback {
    public final int kind;
    public final Object target;

    /**
     * Fixes kind at 0; only the context is kept.
     */
    public FrameDispatcher(ProfileInstallerInitializer initializer, Context context) {
        this.kind = 0;
        this.target = context;
    }

    public FrameDispatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        Choreographer.FrameCallback frameCallback;
        switch (this.kind) {
            case 0:
                Context context = (Context) this.target;
                Handler handlerCreateAsync = Handler.createAsync(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the jitter is 0 to 999 ms and the install task is
                // posted 5000 to 5999 ms after the frame, on an asynchronous main-thread handler.
                int iNextInt = new Random().nextInt(Math.max(1000, 1));
                handlerCreateAsync.postDelayed(new ProfileInstallTask(context, 0), iNextInt + 5000);
                break;
            case 1:
                ((Runnable) this.target).run();
                break;
            case 2:
                ReactChoreographer choreographer = (ReactChoreographer) this.target;
                // Draining happens under the lock on the queue array, so other threads that take
                // that lock cannot add or remove entries mid-pass.
                synchronized (choreographer.b) {
                    choreographer.d = false;
                    int length = choreographer.b.length;
                    for (int i = 0; i < length; i++) {
                        ArrayDeque arrayDeque = choreographer.b[i];
                        // The size is read before polling, so callbacks appended to this queue
                        // while it drains are left for a later pass instead of running in this
                        // one.
                        int size = arrayDeque.size();
                        for (int i2 = 0; i2 < size; i2++) {
                            Object objPollFirst = arrayDeque.pollFirst();
                            if (objPollFirst != null) {
                                frameCallback = (Choreographer.FrameCallback) objPollFirst;
                                frameCallback.doFrame(frameTimeNanos);
                                // c drops by one for each callback run; an empty poll logs a
                                // warning and leaves c unchanged.
                                choreographer.c--;
                            } else {
                                FLog.g("ReactNative", "Tried to execute non-existent frame callback");
                            }
                        }
                    }
                    // Called once every queue has been drained, while the lock is still held.
                    choreographer.a();
                    Unit unit = Unit.INSTANCE;
                }
                break;
            case 3:
                View view = (ViewPager2) this.target;
                PagerViewViewManagerImpl.a.getClass();
                view.post(new ViewRunnable(view, 21));
                PagerViewViewManagerImpl.b = null;
                break;
            default:
                TabsHost tabsHost = (TabsHost) this.target;
                tabsHost.S = false;
                // 1073741824 is MeasureSpec.EXACTLY, so the host is measured at exactly its
                // current width and height and then laid out at its current bounds.
                tabsHost.measure(View.MeasureSpec.makeMeasureSpec(tabsHost.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(tabsHost.getHeight(), 1073741824));
                tabsHost.layout(tabsHost.getLeft(), tabsHost.getTop(), tabsHost.getRight(), tabsHost.getBottom());
                break;
        }
    }
}
