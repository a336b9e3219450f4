/*
 * Restarts a placeholder composable with a stored visibility flag. Kind 0 draws the input bar
 * placeholder and any other kind draws the loading feed placeholder.
 */
package app.telletix.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.input.TelleTixInputBarKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.loading.LoadingFeedPlaceholderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderLambda
implements Function2 {
    public final int kind;
    public final boolean visible;

    /**
     * The changed argument is not stored; invoke builds its mask from a constant instead.
     */
    public PlaceholderLambda(boolean visible, int changed, int kind) {
        this.kind = kind;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        block0: {
            int flags;
            boolean visible;
            int kind = this.kind;
            // Kind 0 leaves the switch through its empty case and runs the input bar path below.
            switch (kind) {
                default: {
                    composer = (Composer)composer;
                    changed = (Integer)changed;
                    // The cast and this null check together require changed to be a non-null
                    // Integer; its value is not read.
                    changed.getClass();
                    // The mask is built from the constant 1, which is only the forced bit, rather
                    // than from any stored changed mask.
                    flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    visible = this.visible;
                    LoadingFeedPlaceholderKt.LoadingFeedPlaceholder(visible, (Composer)composer, flags);
                    break block0;
                }
                case 0: 
            }
            composer = (Composer)composer;
            changed = (Integer)changed;
            changed.getClass();
            flags = RecomposeScopeImplKt.updateChangedFlags(1);
            visible = this.visible;
            TelleTixInputBarKt.TelleTixInputBarPlaceholder(visible, (Composer)composer, flags);
        }
        return Unit.INSTANCE;
    }
}
