/*
 * Wraps one of two blocking loads in a Callable so it can run off the calling thread. Kind 0 reads
 * a job scheduler id from a WorkManager database, and any other kind builds a Lottie composition
 * result for a view.
 */
package app.async;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.utils.IdGenerator;
import androidx.work.impl.utils.IdGeneratorKt;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.util.concurrent.Callable;

public final class BackgroundLoadCallable implements Callable {
    public final int kind;
    public final Object source;
    public final int maxId;

    /**
     * Arguments arrive as (maxId, kind, source), which is not the order the fields are declared
     * in.
     */
    public BackgroundLoadCallable(int i, int i2, Object obj) {
        this.kind = i2;
        this.source = obj;
        this.maxId = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The result type depends on kind: an Integer for 0 and a LottieResult for anything else.
        switch (this.kind) {
            case 0:
                WorkDatabase workDatabase = ((IdGenerator) this.source).a;
                int nextId = IdGeneratorKt.a(workDatabase, "next_job_scheduler_id");
                int i = this.maxId;
                // The allowed range is 0 to maxId inclusive. With maxId 100, a value of 100 is
                // returned as is, while 101 or -1 triggers the reset.
                if (nextId < 0 || nextId > i) {
                    // Out of range: store 1 as the next id and hand out 0
                    PreferenceDao preferenceDao = workDatabase.y();
                    ((PreferenceDao_Impl) preferenceDao).b(new Preference("next_job_scheduler_id", 1L));
                    nextId = 0;
                }
                return Integer.valueOf(nextId);
            default:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.source;
                boolean z = lottieAnimationView.S;
                int i2 = this.maxId;
                LottieResult result;
                // When S is true, LottieCompositionFactory.j(maxId, context) supplies the second
                // argument to e; otherwise that argument is null.
                if (z) {
                    Context context = lottieAnimationView.getContext();
                    result = LottieCompositionFactory.e(context, LottieCompositionFactory.j(i2, context), i2);
                } else {
                    result = LottieCompositionFactory.e(lottieAnimationView.getContext(), null, i2);
                }
                return result;
        }
    }
}
