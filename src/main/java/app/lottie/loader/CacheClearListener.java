/*
 * Callback that ignores the result it receives, drops cacheKey from LottieCompositionFactory.a,
 * sets the shared done flag and calls LottieCompositionFactory.i() once that collection's size
 * reaches zero. Every kind value, 0 or otherwise, takes these same steps.
 */
package app.lottie.loader;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheClearListener implements LottieListener {
    public final int kind;
    public final String cacheKey;
    /**
     * Shared with the code that created this listener; this class only ever sets it to true, and
     * does so before the size check.
     */
    public final AtomicBoolean done;
    public CacheClearListener(String cacheKey, AtomicBoolean done, int kind) {
        this.kind = kind;
        this.cacheKey = cacheKey;
        this.done = done;
    }

    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 0: {
                // The removal comes before the size check, so this task's own entry no longer
                // counts and the last listener to finish is the one that sees zero.
                LottieCompositionFactory.a.remove(cacheKey);
                done.set(true);
                // Only once no pending tasks remain
                if (LottieCompositionFactory.a.size() == 0) {
                    LottieCompositionFactory.i();
                }
                break;
            }
            default: {
                LottieCompositionFactory.a.remove(cacheKey);
                done.set(true);
                // Only once no pending tasks remain
                if (LottieCompositionFactory.a.size() == 0) {
                    LottieCompositionFactory.i();
                }
                break;
            }
        }
    }
}
