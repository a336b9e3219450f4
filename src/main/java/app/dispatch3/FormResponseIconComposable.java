/*
 * Replays FormResponseEntryKt.e with a stored Painter and color each time it is invoked with a
 * Composer, returning Unit.
 */
package app.dispatch3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.FormResponseEntryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FormResponseIconComposable implements Function2 {
    /**
     * Taken from the constructor's last int and passed as the final argument to
     * FormResponseEntryKt.e, after the mask from updateChangedFlags rather than before it.
     */
    public final int defaults;
    public final Painter painter;
    public final long color;

    public FormResponseIconComposable(Painter painter, long j, int i, int i2) {
        this.painter = painter;
        this.color = j;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        FormResponseEntryKt.e(this.painter, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(1), this.defaults);
        return Unit.INSTANCE;
    }
}
