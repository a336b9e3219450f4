/*
 * Handles selection of one menu entry: it collapses the shared expanded state, then reports the
 * stored index to the selection callback.
 */
package app.telletix.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissDialogAction
implements Function0 {
    public final Function1 onSelect;
    public final int index;
    public final MutableState expandedState;

    public DismissDialogAction(Function1 onSelect, int index, MutableState expandedState) {
        this.onSelect = onSelect;
        this.index = index;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        Boolean collapsed = Boolean.FALSE;
        // Collapsing comes first, so the state is already false even if onSelect throws.
        this.expandedState.setValue(collapsed);
        Function1 onSelect = this.onSelect;
        // The index is boxed because Function1 takes an Object argument.
        Integer index = this.index;
        onSelect.invoke(index);
        return Unit.INSTANCE;
    }
}
