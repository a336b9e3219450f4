/*
 * Replays ListPickerEntryKt.a with a stored Modifier, text and two colors whenever it is invoked
 * with a Composer, returning Unit.
 */
package app.dispatch3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.ListPickerEntryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListPickerEntryComposable implements Function2 {
    public final String text;
    /**
     * Comes from the constructor's last int and is passed last to ListPickerEntryKt.a, after the
     * mask from updateChangedFlags(1).
     */
    public final int defaults;
    public final long firstColor;
    public final Modifier modifier;
    public final long secondColor;

    /**
     * firstColor and secondColor keep the order of the two longs j and j2, and invoke passes them
     * on in that same order.
     */
    public ListPickerEntryComposable(Modifier modifier, String str, long j, long j2, int i, int i2) {
        this.text = str;
        this.firstColor = j;
        this.modifier = modifier;
        this.secondColor = j2;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        ListPickerEntryKt.a(this.modifier, this.text, this.firstColor, this.secondColor, composer, RecomposeScopeImplKt.updateChangedFlags(1), this.defaults);
        return Unit.INSTANCE;
    }
}
