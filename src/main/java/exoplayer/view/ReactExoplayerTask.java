/*
 * Runnable that runs one of five player actions on a ReactExoplayerView, chosen by the action code
 * given at construction. Codes 0 and 1 act only when a guard holds, codes 2 and 3 invoke callbacks
 * stored on field a, and every other code falls through to j0. Each run performs a single action
 * and then returns.
 */
package exoplayer.view;

import com.brentvatne.exoplayer.PictureInPictureUtil;
import com.brentvatne.exoplayer.ReactExoplayerView;

import java.net.CookieManager;

public final class ReactExoplayerTask implements Runnable {
    public final int action;
    public final ReactExoplayerView playerView;

    public ReactExoplayerTask(ReactExoplayerView reactExoplayerView, int i) {
        this.action = i;
        this.playerView = reactExoplayerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        ReactExoplayerView reactExoplayerView = this.playerView;
        switch (i) {
            case 0:
                PictureInPictureUtil pictureInPictureUtil = PictureInPictureUtil.a;
                // Code 0 calls X only while h0 is true; otherwise the task does nothing.
                if (reactExoplayerView.h0) {
                    reactExoplayerView.X();
                    return;
                }
                return;
            case 1:
                // Code 1 calls t0 only when M is non-null, so a null M makes the task a no-op.
                if (reactExoplayerView.M != null) {
                    reactExoplayerView.t0();
                    return;
                }
                return;
            case 2:
                reactExoplayerView.a.j.invoke();
                return;
            case 3:
                reactExoplayerView.a.l.invoke();
                return;
            // Any code outside 0 to 3, negative values included, ends up here and calls j0.
            default:
                CookieManager cookieManager = ReactExoplayerView.d1;
                reactExoplayerView.j0();
                return;
        }
    }
}
