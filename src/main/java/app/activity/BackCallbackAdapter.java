/*
 * Lets a platform back gesture run a stored callback, either a Kotlin Function0 or a plain
 * Runnable.
 */
package app.activity;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    /**
     * Must be a Function0 when mode is 0 and a Runnable otherwise; a mismatch throws
     * ClassCastException on the first back event, not at construction.
     */
    public final Object callback;
    public final int mode;

    public BackCallbackAdapter(Object callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    public final void onBackInvoked() {
        Object callback = this.callback;
        switch (this.mode) {
            case 0:
                Function0 function0 = (Function0) callback;
                OnBackPressedDispatcher.Api33Impl api33Impl = OnBackPressedDispatcher.Api33Impl.INSTANCE;
                function0.invoke();
                return;
            default:
                ((Runnable) callback).run();
                return;
        }
    }
}
