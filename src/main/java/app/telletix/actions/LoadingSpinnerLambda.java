/*
 * Stores a modifier, two long values and a defaults int. On each invoke it replays
 * LoadingSpinnerKt.a with them and a mask of 1 normalised by
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package app.telletix.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.ui.internal.common.component.LoadingSpinnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingSpinnerLambda implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final long trackColor;
    /**
     * Forwarded as the last argument to LoadingSpinnerKt.a on every replay.
     */
    public final int defaults;

    public LoadingSpinnerLambda(Modifier modifier, long color, long trackColor, int changed, int defaults) {
        this.modifier = modifier;
        this.color = color;
        this.trackColor = trackColor;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object arg) {
        // The mask is the constant 1 rather than a stored value, so every replay passes the same
        // normalised mask.
        LoadingSpinnerKt.a(this.modifier, this.color, this.trackColor, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1), this.defaults);
        return Unit.INSTANCE;
    }
}
