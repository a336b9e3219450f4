package ui.search.panel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.ui.internal.screens.options.components.SearchPanelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback that calls SearchPanelKt.a again with the two captured ints.
 */
public final class SearchPanelIntContent implements Function2 {
    public final int firstValue;
    public final int secondValue;
    private final int flags;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = this.flags | 1;

        // The changed mask is built from the captured flags with bit 1 set, so the Integer passed to invoke
        // never affects the call.
        SearchPanelKt.a(this.firstValue, this.secondValue, RecomposeScopeImplKt.updateChangedFlags(changed), composer);
        return Unit.INSTANCE;
    }

    public SearchPanelIntContent(int firstValue, int secondValue, int flags) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.flags = flags;
    }
}
