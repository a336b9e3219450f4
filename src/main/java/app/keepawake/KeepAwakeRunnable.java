/*
 * Turns off the keep-screen-on window flag of the activity held by an RNKeepAwakeContractImpl in
 * mode 0 and turns it on in any other mode.
 */
package app.keepawake;

import android.app.Activity;
import android.view.WindowManager;

import com.garvimex.android.util.RNKeepAwakeContractImpl;

public final class KeepAwakeRunnable implements java.lang.Runnable {
    /**
     * Its activity field is read on each run, so the window of whichever activity it holds at that
     * moment is changed.
     */
    public final RNKeepAwakeContractImpl contract;
    public final int mode;

    public KeepAwakeRunnable(RNKeepAwakeContractImpl contract, int mode) {
        this.mode = mode;
        this.contract = contract;
    }

    @Override
    public final void run() {
        RNKeepAwakeContractImpl rNKeepAwakeContractImpl = this.contract;
        switch (this.mode) {
            case 0:
                Activity activity = rNKeepAwakeContractImpl.activity;
                // Window flag changes belong on the thread that owns the window's views, so this
                // Runnable must be run there, for example through runOnUiThread.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                return;
            default:
                Activity activity2 = rNKeepAwakeContractImpl.activity;
                activity2.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                return;
        }
    }
}
