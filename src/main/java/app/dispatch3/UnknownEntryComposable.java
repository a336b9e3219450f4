/*
 * Replays UnknownEntry with the stored fromAgent flag whenever it is invoked with a Composer.
 */
package app.dispatch3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.UnknownEntryKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UnknownEntryComposable implements Function2 {
    public final boolean flag;
    public final int changed;

    public UnknownEntryComposable(boolean fromAgent, int changed) {
        this.flag = fromAgent;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The mask is derived from the constructor's changed value with bit 0 set: changed 0
        // becomes 1, and changed 1 stays 1.
        UnknownEntryKtKt.UnknownEntry(this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
