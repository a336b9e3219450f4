/*
 * Wraps a composable call as a function of a Composer and an Integer, so the call can be replayed
 * later with a stored int. The kind fixed at construction picks which of two composables receives
 * that int.
 */
package app.scroll;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.NotificationBadgeKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.AnimatedProgressIndicatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeLambda implements Function2 {
    /**
     * Selects the target: 0 calls NotificationBadgeKt.c, and any other value calls
     * AnimatedProgressIndicatorKt.a.
     */
    public final int kind;

    public final int value;

    public BadgeLambda(int value, int changed, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                NotificationBadgeKt.c(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                AnimatedProgressIndicatorKt.a(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
