/*
 * Receives lifecycle events for a ComponentActivity and handles them in one of two ways, chosen by
 * a mode fixed at construction. Mode 0 reacts only to ON_STOP, cancelling pending input events on
 * the window's decor view. Any other mode passes the activity, owner and event unchanged to the
 * static ComponentActivity.d.
 */
package app.activity;

import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    public final ComponentActivity activity;
    /**
     * Selects the branch in onStateChanged: 0 for the stop handling, any other value for
     * forwarding.
     */
    public final int mode;

    public ActivityLifecycleObserver(ComponentActivity componentActivity, int i) {
        this.mode = i;
        this.activity = componentActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int debugRole2 = this.mode;
        ComponentActivity activity = this.activity;
        switch (debugRole2) {
            case 0:
                int i = ComponentActivity.a;
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // peekDecorView returns null rather than creating a decor view, so an
                        // activity that never built its view is left alone on stop.
                        View peekDecorView = window.peekDecorView();
                        if (peekDecorView != null) {
                            peekDecorView.cancelPendingInputEvents();
                        }
                    }
                }
                return;
            default:
                ComponentActivity.d(activity, lifecycleOwner, event);
                return;
        }
    }
}
