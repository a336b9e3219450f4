/*
 * Runs one of nine actions picked by kind, each driven by a target object and a boolean. One
 * toggles idle-event choreographer calls on a timer manager, and another adds or removes an
 * FpsView overlay window. One sends appear lifecycle events to a screen fragment, and one calls
 * one of two insets controller methods. The rest forward the flag to a status bar, whiteboard,
 * insets manager or audio listener method. The two constructors differ only in parameter order.
 */
package app.ui;

import android.app.Activity;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.DebugOverlayController;
import com.facebook.react.devsupport.FpsView;
import com.facebook.react.devsupport.WindowOverlayCompat;
import com.facebook.react.modules.core.JavaTimerManager;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.modules.statusbar.StatusBarModule;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.MainThreadWhiteboard;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.SystemOverlayWhiteboard;
import com.swmansion.reanimated.keyboard.WindowsInsetsManager;
import com.swmansion.rnscreens.ScreenFragment;
import com.swmansion.rnscreens.ScreenWindowTraits;

import kotlin.Unit;

public final class UiActionRunnable implements Runnable {
   /**
    * Selects the branch in run. Values 0 to 7 each have their own case, and any other value
    * reaches the audio dispatcher branch.
    */
   public final int kind;
   /**
    * Its real type depends on kind and is cast without a check, so a mismatched pair fails with
    * ClassCastException when run.
    */
   public final Object target;
   public final boolean flag;

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         JavaTimerManager timerManager = (JavaTimerManager)this.target;
         // Holding O across the check of W and the call keeps the two as one step with respect to
         // any code that locks the same object.
         synchronized(timerManager.O) {
            // W is set after b and cleared after c. Running with true twice therefore calls b
            // once, and running with false when W is already false does nothing.
            if (this.flag) {
               if (!timerManager.W) {
                  timerManager.L.b(ReactChoreographer.CallbackType.IDLE_EVENT, timerManager.T);
                  timerManager.W = true;
               }
            } else if (timerManager.W) {
               timerManager.L.c(ReactChoreographer.CallbackType.IDLE_EVENT, timerManager.T);
               timerManager.W = false;
            }

            Unit unit = Unit.INSTANCE;
         }
         break;
      }
      case 1:
         StatusBarModule.a((Activity)this.target, this.flag);
         break;
      case 2: {
         boolean show = this.flag;
         DebugOverlayController controller = (DebugOverlayController)this.target;
         ViewManager wm = controller.b;
         if (show) {
            FpsView fpsView = controller.c;
            ReactContext ctx = controller.a;
            if (fpsView == null) {
               DebugOverlayController.Companion.getClass();
               // Without overlay permission, only a log line is written. c stays null, so a later
               // run with true tries again.
               if (!Settings.canDrawOverlays(ctx)) {
                  FLog.a("ReactNative", "Wait for overlay permission to be set");
                  break;
               }

               // The view is created only when c is null, so repeated runs with true never add a
               // second one. With c already set and show true, nothing further happens.
               controller.c = new FpsView(ctx);
               WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1, WindowOverlayCompat.a, 24, -3);
               wm.addView(controller.c, params);
               break;
            }
         }

         // The children are removed first, then the view itself, and then c is cleared so that a
         // later show builds a fresh FpsView. With c null, hiding does nothing.
         if (!show) {
            ViewGroup overlay = controller.c;
            if (overlay != null) {
               overlay.removeAllViews();
               wm.removeView(controller.c);
               controller.c = null;
            }
         } else {
            DebugOverlayController.Companion companion = DebugOverlayController.Companion;
         }
         break;
      }
      case 3:
         MainThreadWhiteboard.h((MainThreadWhiteboard)this.target, this.flag);
         break;
      case 4:
         SystemOverlayWhiteboard.l((SystemOverlayWhiteboard)this.target, this.flag);
         break;
      case 5:
         WindowsInsetsManager.c((WindowsInsetsManager)this.target, this.flag);
         break;
      case 6: {
         boolean appeared = this.flag;
         ScreenFragment fragment = (ScreenFragment)this.target;
         ScreenFragment.Companion companion = ScreenFragment.Companion;
         // The flag picks both the lifecycle event and the second argument to p: true sends
         // DID_APPEAR with 1.0 and false sends WILL_APPEAR with 0.0. The first argument to p is
         // false in both cases.
         if (appeared) {
            fragment.o(ScreenFragment.ScreenLifecycleEvent.DID_APPEAR, fragment);
            fragment.p(false, 1.0F);
         } else {
            fragment.o(ScreenFragment.ScreenLifecycleEvent.WILL_APPEAR, fragment);
            fragment.p(false, 0.0F);
         }
         break;
      }
      case 7: {
         boolean flag = this.flag;
         WindowInsetsControllerCompat insetsController = (WindowInsetsControllerCompat)this.target;
         ScreenWindowTraits traits = ScreenWindowTraits.INSTANCE;
         // True calls b and false calls h, each with the value 1.
         if (flag) {
            insetsController.b(1);
         } else {
            insetsController.h(1);
         }
         break;
      }
      // Any kind of 8 or more reaches here, and the flag goes to the dispatcher's listener through
      // d.
      default: {
         AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher)this.target;
         boolean flag = this.flag;
         AudioRendererEventListener listener = dispatcher.b;
         int sdkInt = Util.a;
         listener.d(flag);
      }
      }
   }

   /**
    * Both constructors set the same three fields. The two orders of target and flag suit either
    * call site, and kind always comes last.
    */
   public UiActionRunnable(boolean flag, Object target, int kind) {
      this.kind = kind;
      this.flag = flag;
      this.target = target;
   }

   public UiActionRunnable(Object target, boolean flag, int kind) {
      this.kind = kind;
      this.target = target;
      this.flag = flag;
   }
}
