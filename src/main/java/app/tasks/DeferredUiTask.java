/*
 * Runnable that carries one int argument and one payload object and, when run, takes one of five
 * branches chosen by kind. Kind 0 installs touch and pointer dispatchers on a React root view.
 * Kind 1 passes the argument to a font callback. Kind 2 removes the argument's entry from two
 * collections of a debugging overlay and redraws it. Kind 3 passes the argument to an audio event
 * listener, and any other kind hands it, with a side sheet's view, to that sheet. The payload must
 * have the type its branch casts to, or run throws ClassCastException.
 */
package app.tasks;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.config.ReactFeatureFlags;
import com.facebook.react.uimanager.JSPointerDispatcher;
import com.facebook.react.uimanager.JSTouchDispatcher;
import com.facebook.react.uimanager.ReactRoot;
import com.facebook.react.views.debuggingoverlay.DebuggingOverlay;
import com.facebook.systrace.Systrace;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DeferredUiTask implements Runnable {
    public final int argument;
    public final int kind;
    public final Object payload;

    /**
     * Fields are final, so one instance always performs the same branch with the same values; kind
     * 0 can also be built through the two-argument constructor below.
     */
    public DeferredUiTask(int argument, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int argument = this.argument;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                ReactRoot reactRoot = (ReactRoot) payload;
                String tag = ReactInstanceManager.z;
                Systrace.c(argument, "pre_rootView.onAttachedToReactInstance");
                // The ReactRoot must actually be a ReactRootView, since its fields are assigned
                // directly.
                ReactRootView rootView = (ReactRootView) reactRoot;
                rootView.getClass();
                rootView.Q = new JSTouchDispatcher(rootView);
                // With the flag off no pointer dispatcher is created, and R_2 keeps whatever it
                // held before.
                if (ReactFeatureFlags.dispatchPointerEvents) {
                    rootView.R_2 = new JSPointerDispatcher(rootView);
                    return;
                }
                return;
            case 1:
                ((ResourcesCompat.FontCallback) payload).b(argument);
                return;
            case 2:
                DebuggingOverlay debuggingOverlay = (DebuggingOverlay) payload;
                // Boxing the argument selects remove(Object), so both removals match by value or
                // key, never by position.
                debuggingOverlay.b.remove(Integer.valueOf(argument));
                debuggingOverlay.L.remove(Integer.valueOf(argument));
                debuggingOverlay.invalidate();
                return;
            case 3:
                AudioRendererEventListener audioRendererEventListener = ((AudioRendererEventListener.EventDispatcher) payload).b;
                int utilValue = Util.a;
                audioRendererEventListener.c(argument);
                return;
            // Any kind other than 0 to 3, negative values included, lands here.
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) payload;
                View view = (View) sideSheetBehavior.p.get();
                // When get() yields null the task ends without touching the side sheet.
                if (view != null) {
                    sideSheetBehavior.u(view, argument, false);
                    return;
                }
                return;
        }
    }

    public DeferredUiTask(int argument, ReactRoot reactRoot) {
        this.kind = 0;
        this.argument = argument;
        this.payload = reactRoot;
    }
}
