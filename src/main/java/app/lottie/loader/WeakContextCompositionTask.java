/*
 * Loads a composition for a resource id through LottieCompositionFactory.e and holds the caller's
 * context only weakly, so a queued task does not keep that context alive. If the context has been
 * collected by the time call() runs, the application context is used instead and the load still
 * goes ahead.
 */
package app.lottie.loader;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class WeakContextCompositionTask implements Callable<LottieResult<LottieComposition>> {
    public final WeakReference<Context> contextRef;
    public final Context appContext;
    public final int resId;
    public final String cacheKey;
    public WeakContextCompositionTask(WeakReference<Context> contextRef, Context appContext, int resId, String cacheKey) {
        this.contextRef = contextRef;
        this.appContext = appContext;
        this.resId = resId;
        this.cacheKey = cacheKey;
    }

    @Override
    public LottieResult<LottieComposition> call() {
        Context context = contextRef.get();
        if (context == null) {
            context = appContext;
        }

        return LottieCompositionFactory.e(context, cacheKey, resId);
    }
}
