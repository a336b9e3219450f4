/*
 * Runs a profile write in two stages: kind 0, posted on the main thread, hands a kind 1 copy to a
 * new single-thread pool, and kind 1 calls ProfileInstaller.writeProfile with the stored context.
 */
package app.startup.dispatch;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import app.util.executors.ThreadExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallTask implements Runnable {
    public final int kind;
    public final Context context;

    public ProfileInstallTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0:
                // Core size 0 with keep-alive 0 lets the lone worker thread end as soon as its
                // queue is empty.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ProfileInstallTask(context, 1));
                break;
            default:
                ThreadExecutor executor = new ThreadExecutor(0);
                ProfileInstaller.DiagnosticsCallback diagnosticsCallback = ProfileInstaller.a;
                ProfileInstaller.writeProfile(context, executor, diagnosticsCallback, false);
                break;
        }
    }
}
