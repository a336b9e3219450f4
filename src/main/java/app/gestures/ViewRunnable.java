/*
 * Packs many unrelated one-shot actions into one Runnable: the constructor stores a target object
 * and an integer kind, and run switches on the kind, casts the target to the matching type and
 * calls one method or a short sequence on it. Kinds 0 to 28 each have their own case, and any
 * other value falls through to the default case, which treats the target as a WorkInitializer. The
 * caller must pair each kind with a target of the matching type. A mismatch fails with
 * ClassCastException only when run executes, not when the object is built.
 */
package app.gestures;

import ui.search.panel.SurfaceStopAction;

import android.view.View;

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.react.fabric.mounting.SurfaceMountingManager;
import com.facebook.react.modules.core.ReactChoreographer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.mivilin.rescuesdk.internal.comm.DataSocketHandlerImpl;
import com.mivilin.rescuesdk.internal.comm.VChannelImpl;
import com.mivilin.rescuesdk.internal.session.ws.HeartbeatImpl;
import com.mivilin.rescuesdk.internal.session.ws.WebsocketConnectedState;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteControlSocketClient;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.TransmissionControlledSenderLoop;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.PermissionRequestingWhiteboardDecorator;
import com.mivilin.rescuesdk.internal.utils.ViewScaler;
import com.reactnativecommunity.picker.ReactPicker;
import com.reactnativepagerview.NestedScrollableHost;
import com.reactnativepagerview.PagerViewViewManagerImpl;
import com.swmansion.gesturehandler.core.LongPressGestureHandler;
import com.swmansion.gesturehandler.core.PanGestureHandler;
import com.swmansion.gesturehandler.core.TapGestureHandler;
import com.swmansion.gesturehandler.react.RNGestureHandlerModule;
import com.swmansion.gesturehandler.react.RNGestureHandlerRootHelper;
import com.swmansion.rnscreens.ScreenContainer;
import com.swmansion.rnscreens.ScreenFragment;
import com.swmansion.rnscreens.ScreenFragmentWrapper;
import com.swmansion.rnscreens.ScreenStack;
import com.swmansion.rnscreens.gamma.tabs.TabsHost;
import com.swmansion.rnscreens.utils.RNSLog;
import com.swmansion.worklets.AndroidUIScheduler;

import app.analytics.events.AnalyticsEventFactory;

import app.bridge.ComponentAdapter;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.IntercomStatusCallback;
import io.intercom.android.sdk.NexusWrapper;
import io.intercom.android.sdk.blocks.views.VideoPreviewView;

/**
 * A {@link Runnable} that runs one of several simple actions on its target,
 * selected by a 'kind' parameter.
 */
public final class ViewRunnable implements Runnable
{
    /**
     * Selects the case in run; negative values and values above 28 take the default case.
     */
    public final int kind;
    public final Object target;

    /**
     * Takes the target before the kind, the reverse of GestureRunnable's constructor.
     */
    public ViewRunnable(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run()
    {
        var kind = this.kind;
        var target = this.target;

        switch(kind)
        {
            // Kinds 0 and 1 both call a(false), on a long-press or a pan handler, while kind 2
            // calls m on a tap handler instead.
            case 0:
                var handler0 = (LongPressGestureHandler)target;
                var companion0 = LongPressGestureHandler.X;
                handler0.a(false);
                return;
            case 1:
                var handler1 = (PanGestureHandler)target;
                var companion1 = PanGestureHandler.q0;
                handler1.a(false);
                return;
            case 2:
                var handler2 = (TapGestureHandler)target;
                var companion2 = TapGestureHandler.e0;
                handler2.m();
                return;
            case 3:
                // This case, along with kinds 7 to 11 and 13 to 16, passes the target to a static
                // method of its own class rather than calling an instance method on it.
                SurfaceMountingManager.a((SurfaceMountingManager)target);
                return;
            case 4:
                // Kinds 4 and 5 behave the same: both cast the target to a_2 and call invoke.
                var viewContainerRef = (com.facebook.react.uimanager.a_2)target;
                viewContainerRef.invoke();
                return;
            case 5:
                var viewsChanged = (com.facebook.react.uimanager.a_2)target;
                viewsChanged.invoke();
                return;
            case 6:
                // Kind 6 calls invoke on the stop action directly, with no further work.
                var action = (SurfaceStopAction)target;
                action.invoke();
                return;
            case 7:
                DataSocketHandlerImpl.y((DataSocketHandlerImpl)target);
                return;
            case 8:
                VChannelImpl.z((VChannelImpl)target);
                return;
            case 9:
                HeartbeatImpl.c((HeartbeatImpl)target);
                return;
            case 10:
                WebsocketConnectedState.c((WebsocketConnectedState)target);
                return;
            case 11:
                RemoteControlSocketClient.y((RemoteControlSocketClient)target);
                return;
            case 12:
                ((TransmissionControlledSenderLoop)target).c();
                return;
            case 13:
                var decorator = (PermissionRequestingWhiteboardDecorator)target;
                PermissionRequestingWhiteboardDecorator.h(decorator);
                return;
            case 14:
                ViewScaler.a((ViewScaler)target);
                return;
            case 15:
                ReactPicker.c((ReactPicker)target);
                return;
            case 16:
                RNGestureHandlerModule.a((RNGestureHandlerModule)target);
                return;
            case 17:
                var handler3 = (RNGestureHandlerRootHelper)target;
                var companion3 = RNGestureHandlerRootHelper.g;

                // Field c may be null, and then this kind does nothing.
                var gestureHandler = handler3.c;
                // The two calls run only when the handler's f equals 2; any other value leaves the
                // handler untouched.
                if (gestureHandler != null && gestureHandler.f == 2)
                {
                    // a(false) runs before k() on the same handler; this order is kept as written.
                    gestureHandler.a(false);
                    gestureHandler.k();
                }

                return;
            case 18:
                var container = (ScreenContainer)target;
                var companion4 = ScreenContainer.Q;
                container.g();
                return;
            case 19:
                var wrapper = (ScreenFragmentWrapper)target;
                var companion5 = ScreenStack.e0;
                // A null wrapper makes this kind a no-op rather than a NullPointerException.
                if (wrapper != null)
                {
                    // The cast assumes every wrapper passed here is a ScreenFragment; any other
                    // implementation throws ClassCastException.
                    var screenFragment = (ScreenFragment)wrapper;
                    screenFragment.r().bringToFront();
                }
                return;
            case 20:
                var collector = (DefaultAnalyticsCollector)target;
                // Builds a new event factory on every run and hands it to d0 with the collector's
                // X() result and the constant 1028, then calls d on the collector's O field.
                var factory = new AnalyticsEventFactory(4);
                collector.d0(collector.X(), 1028, factory);
                collector.O.d();
                return;
            case 21:
                var viewPager = (ViewPager2)target;
                var manager = PagerViewViewManagerImpl.a;
                // Re-measures the pager at exactly its current width and height, with 1073741824
                // being the platform's EXACTLY mode, and then lays it out at its current bounds.
                // This forces a layout pass without changing the pager's size. Measuring must come
                // first, because layout places the view using the measured size.
                viewPager.measure(
                    View.MeasureSpec.makeMeasureSpec(viewPager.getWidth(), 1073741824),
                    View.MeasureSpec.makeMeasureSpec(viewPager.getHeight(), 1073741824)
                );
                viewPager.layout(
                    viewPager.getLeft(),
                    viewPager.getTop(),
                    viewPager.getRight(),
                    viewPager.getBottom()
                );
                return;
            case 22:
                var scrollableHost = (NestedScrollableHost)target;
                manager = PagerViewViewManagerImpl.a;
                // Kind 22 only sets the host's initial-index flag to true.
                scrollableHost.setDidSetInitialIndex(true);
                return;
            case 23:
                var tabsHost = (TabsHost)target;
                var array = TabsHost.n0;
                var dispatcher = tabsHost.m0;
                // S acts as a one-time guard. When dispatcher is null, nothing is registered and S
                // stays false, so a later run can still register.
                if (!tabsHost.S && dispatcher != null)
                {
                    // Setting S before registering means a second run of this kind will not add
                    // the same dispatcher to the queue again.
                    tabsHost.S = true;

                    ReactChoreographer.f.getClass();
                    var callbackType = ReactChoreographer.CallbackType.
                        NATIVE_ANIMATED_MODULE;

                    // Queues the dispatcher on the choreographer's native-animated-module callback
                    // type, obtained through the Companion accessor.
                    ReactChoreographer.Companion.a().b(callbackType, dispatcher);
                }

                // Kind 23 touches the log object's class whatever the branch outcome, and it never
                // writes anything to the log.
                RNSLog.a.getClass();
                return;
            case 24:
                var intercom = (Intercom)target;
                Intercom.a(intercom);
                return;
            case 25:
                var nexusWrapper = (NexusWrapper)target;
                NexusWrapper.b(nexusWrapper);
                return;
            case 26:
                // Kinds 24, 25 and 27 hand the target to a static helper of its class, while kind
                // 26 calls onSuccess on the callback directly.
                var statusCallback = (IntercomStatusCallback)target;
                statusCallback.onSuccess();
                return;
            case 27:
                var previewView = (VideoPreviewView)target;
                VideoPreviewView.a(previewView);
                return;
            case 28:
                var scheduler = (AndroidUIScheduler)target;
                var object = scheduler.b;

                // Locks on scheduler.b itself, and then re-reads its flag inside the lock.
                // triggerUI therefore runs only if the flag is still set while the lock is held.
                synchronized (object)
                {
                    if (scheduler.b.get())
                    {
                        scheduler.triggerUI();
                    }
                }

                return;
            default:
                // The default case covers every kind outside 0 to 28, so any unlisted value must
                // come with a WorkInitializer target.
                var initializer = (WorkInitializer)target;
                var guard = initializer.d;
                // Wraps the initializer in a ComponentAdapter of kind 3. The initializer's d field
                // is then cast to SQLiteEventStore and the adapter is passed to its J method.
                var callback = new ComponentAdapter(initializer, 3);

                ((SQLiteEventStore)guard).J(callback);
        }
    }
}
