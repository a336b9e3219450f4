/*
 * Carries one deferred call as a Runnable: the kind field picks which of eleven cases run
 * executes, and four Object slots hold its arguments. Most cases forward the slots to a static
 * helper of a date picker, image store or Reanimated class. The others reschedule WorkManager
 * work, click a matching view in a material date picker dialog, show the React Native red box,
 * release an AudioTrack, or schedule an event through a transport backend. Each case casts the
 * slots in its own order, so whoever builds the runnable must place values exactly as that case
 * reads them.
 */
package dispatch;

import app.background.RemoteConfigTaskHandler;
import app.telletix.actions.ItemMapper;

import android.app.Dialog;
import android.media.AudioTrack;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.b;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.devsupport.DevSupportManagerBase;
import com.facebook.react.devsupport.RedBoxDialogSurfaceDelegate;
import com.facebook.react.devsupport.interfaces.ErrorType;
import com.facebook.react.devsupport.interfaces.StackFrame;
import com.facebook.react.modules.camera.ImageStoreManager;
import com.facebook.react.uimanager.ViewGroupManager;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.reactcommunity.rndatetimepicker.DatePickerModule;
import com.reactcommunity.rndatetimepicker.MaterialDatePickerModule;
import com.reactcommunity.rndatetimepicker.MaterialTimePickerModule;
import com.reactcommunity.rndatetimepicker.RNDate;
import com.reactcommunity.rndatetimepicker.RNMaterialDatePicker;
import com.reactcommunity.rndatetimepicker.TimePickerModule;
import com.swmansion.reanimated.layoutReanimation.ReanimatedNativeHierarchyManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

// Runs one of several deferred actions; kind selects which, the four slots hold its arguments.
public final class DeferredActionRunnable implements Runnable {

    /**
     * Values 0 to 9 have their own case; any other value runs the transport scheduling path.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The picker argument is not stored; kind 5 needs only the dialog, date, LiveData and
     * activity.
     */
    public DeferredActionRunnable(MaterialDatePicker materialDatePicker, RNDate date, RNMaterialDatePicker picker, LiveData liveData, AppCompatActivity appCompatActivity) {
        this.kind = 5;
        this.first = materialDatePicker;
        this.second = date;
        this.third = liveData;
        this.fourth = appCompatActivity;
    }

    /**
     * General constructor; the slot order must follow the case chosen by kind, since run does no
     * type checks before casting.
     */
    public DeferredActionRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ImageStoreManager.a((ImageStoreManager) first, (String) second, (Callback) third, (Callback) fourth);
                return;
            case 1:
                List list = (List) first;
                WorkGenerationalId workGenerationalId = (WorkGenerationalId) second;
                Configuration configuration = (Configuration) third;
                WorkDatabase workDatabase = (WorkDatabase) fourth;
                int ignored = Schedulers.a;
                // Every scheduler in the list cancels the spec by its workSpecId first; only after
                // all have cancelled does Schedulers.schedule run with the same list,
                // configuration and database.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((Scheduler) it.next()).cancel(workGenerationalId.workSpecId);
                }
                Schedulers.schedule(configuration, workDatabase, list);
                return;
            case 2:
                // Kinds 2 and 6 take the module first, while kinds 3 and 4 take the options map
                // first and the module last; the slot order must match each helper.
                DatePickerModule.a((DatePickerModule) first, (FragmentManager) second, (ReadableMap) third, (Promise) fourth);
                return;
            case 3:
                MaterialDatePickerModule.a((ReadableMap) first, (Promise) second, (FragmentManager) third, (MaterialDatePickerModule) fourth);
                return;
            case 4:
                MaterialTimePickerModule.a((ReadableMap) first, (Promise) second, (FragmentManager) third, (MaterialTimePickerModule) fourth);
                return;
            case 5:
                DialogFragment dialogFragment = (MaterialDatePicker) first;
                RNDate date = (RNDate) second;
                LiveData liveData = (LiveData) third;
                AppCompatActivity appCompatActivity = (AppCompatActivity) fourth;
                // Each of the dialog, window and decor view may be missing; if any is null, the
                // runnable returns without clicking or calling the LiveData.
                Dialog dialog = dialogFragment.U;
                if (dialog == null) {
                    return;
                }
                Window window = dialog.getWindow();
                if (window == null) {
                    return;
                }
                View decorView = window.getDecorView();
                if (decorView == null) {
                    return;
                }
                // The lookup text is the decimal string of date.a.get(1); a value of 7, for
                // example, searches for "7".
                String text = String.valueOf(date.a.get(1));
                View view = RNMaterialDatePicker.a(decorView, new ItemMapper(text, 24));
                if (view != null) {
                    view.performClick();
                    return;
                } else {
                    // Fallback when no matching view is found under the decor view: nothing is
                    // clicked, and liveData.i receives the activity instead.
                    liveData.i(appCompatActivity);
                    return;
                }
            case 6:
                TimePickerModule.a((TimePickerModule) first, (FragmentManager) second, (ReadableMap) third, (Promise) fourth);
                return;
            case 7:
                DevSupportManagerBase devSupportManagerBase = (DevSupportManagerBase) first;
                String errorMessage = (String) second;
                StackFrame[] stackFrames = (StackFrame[]) third;
                ErrorType errorType = (ErrorType) fourth;
                // The error details are stored on the manager first, so they are replaced even
                // when the red box is already showing and the case returns early.
                devSupportManagerBase.h = errorMessage;
                devSupportManagerBase.i = stackFrames;
                devSupportManagerBase.j = errorType;
                // The red box delegate is created once, on first use, and kept in p for later
                // errors.
                if (devSupportManagerBase.p == null) {
                    RedBoxDialogSurfaceDelegate redBoxDialogSurfaceDelegate = new RedBoxDialogSurfaceDelegate(devSupportManagerBase);
                    redBoxDialogSurfaceDelegate.d("RedBox");
                    devSupportManagerBase.p = redBoxDialogSurfaceDelegate;
                }
                RedBoxDialogSurfaceDelegate currentDelegate = devSupportManagerBase.p;
                // If the red box dialog is already on screen it is left as is; a() is called on
                // the delegate only when it is not.
                if (currentDelegate != null && (dialog = currentDelegate.c) != null && dialog.isShowing()) {
                    return;
                }
                RedBoxDialogSurfaceDelegate delegateToShow = devSupportManagerBase.p;
                if (delegateToShow != null) {
                    delegateToShow.a();
                    return;
                }
                return;
            case 8:
                ReanimatedNativeHierarchyManager.e((ArrayList) first, (View) second, (ViewGroupManager) third, (ViewGroup) fourth);
                return;
            case 9:
                AudioTrack audioTrack = (AudioTrack) first;
                AudioSink.Listener listener = (AudioSink.Listener) second;
                Handler handler = (Handler) third;
                AudioSink.AudioTrackConfig trackConfig = (AudioSink.AudioTrackConfig) fourth;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new b(listener, trackConfig));
                    }
                    // n0 is a count shared under the l0 lock; each release lowers it by one, and
                    // when it drops to 0, m0 is shut down and set to null, so going from 1 to 0
                    // ends m0.
                    synchronized (DefaultAudioSink.l0) {
                        int remaining = DefaultAudioSink.n0 - 1;
                        DefaultAudioSink.n0 = remaining;
                        if (remaining == 0) {
                            DefaultAudioSink.m0.shutdown();
                            DefaultAudioSink.m0 = null;
                        }
                    }
                }
            default:
                DefaultScheduler defaultScheduler = (DefaultScheduler) first;
                TransportContext transportContext = (TransportContext) second;
                TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback) third;
                EventInternal eventInternal = (EventInternal) fourth;
                Logger logger = DefaultScheduler.f;
                // getClass here is outside the try, so a null scheduler throws
                // NullPointerException out of run instead of reaching the callback.
                defaultScheduler.getClass();
                Logger schedulerLogger = DefaultScheduler.f;
                try {
                    // A backend name with no registered backend is reported to the callback as an
                    // IllegalArgumentException after a warning, and no event is stored.
                    TransportBackend backend = defaultScheduler.c.get(transportContext.getBackendName());
                    if (backend == null) {
                        String message = "Transport backend '" + transportContext.getBackendName() + "' is not registered";
                        schedulerLogger.warning(message);
                        transportScheduleCallback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        EventInternal decoratedEvent = backend.decorate(eventInternal);
                        SynchronizationGuard synchronizationGuard = defaultScheduler.e;
                        // The decorated event, not the original, goes into the task run inside the
                        // event store's critical section.
                        RemoteConfigTaskHandler remoteConfigTaskHandler = new RemoteConfigTaskHandler(defaultScheduler, transportContext, decoratedEvent, 7);
                        // The guard is cast to SQLiteEventStore; any other guard type throws
                        // ClassCastException, which the catch below reports like other failures.
                        SQLiteEventStore eventStore = (SQLiteEventStore) synchronizationGuard;
                        eventStore.runCriticalSection(remoteConfigTaskHandler);
                        // A null argument to onSchedule marks success and is reached only after
                        // the critical section returns without throwing.
                        transportScheduleCallback.onSchedule(null);
                    }
                    return;
                } catch (Exception e) {
                    schedulerLogger.warning("Error scheduling event " + e.getMessage());
                    transportScheduleCallback.onSchedule(e);
                    return;
                }
        }
    }
}
