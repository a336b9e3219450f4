/*
 * Applies one fixed update to a Boolean MutableState each time it is invoked with no arguments,
 * and kind picks the update: set true, set false, or flip. Kinds 1 and 3 flip by negating
 * ImmersibleScreenKt.c applied to the state. Kinds 12 and 13 flip by negating the state's own
 * value. Any kind not listed, whether 14 and above or negative, sets false.
 */
package app.telletix.actions;

import androidx.compose.runtime.MutableState;

import com.salesforce.android.smi.ui.internal.common.component.ImmersibleScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MutableStateUpdater implements Function0 {
    // Selects which update is applied to the state.
    public final int kind;
    /**
     * Must hold a Boolean for kinds 12 and 13, where getValue is cast to Boolean and unboxed; a
     * null value there throws NullPointerException.
     */
    public final MutableState state;

    public MutableStateUpdater(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Sets true for kinds 0, 5, 6, 8 and 10. Sets false for kinds 2, 4, 7, 9, 11 and the
        // default. Flips for kinds 1, 3, 12 and 13.
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(!ImmersibleScreenKt.c(this.state));
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(!ImmersibleScreenKt.c(this.state));
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                // Reads the current value directly, so two calls in a row return the state to
                // where it started: false, then true, then false.
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
