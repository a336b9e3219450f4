package app.activity;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

/**
 * callback must be a Function0 in mode 0 and a Runnable in any other mode. A mismatch fails with
 * ClassCastException only when back is invoked.
 */
public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final Object callback;
    public final int mode;

    public BackCallbackAdapter(Object obj, int i) {
        this.mode = i;
        this.callback = obj;
    }

    public final void onBackInvoked() {
        int debugRole2 = this.mode;
        Object obj = this.callback;
        switch (debugRole2) {
            case 0:
                Function0 function0 = (Function0) obj;
                OnBackPressedDispatcher.Api33Impl api33Impl = OnBackPressedDispatcher.Api33Impl.INSTANCE;
                function0.invoke();
                return;
            default:
                ((Runnable) obj).run();
                return;
        }
    }
}
