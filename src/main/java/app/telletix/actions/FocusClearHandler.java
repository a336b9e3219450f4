/*
 * One-argument function that, for every kind, calls FocusManager.a with the stored focus manager
 * and returns Unit.
 */
package app.telletix.actions;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FocusClearHandler implements Function1 {
    public final FocusManager focusManager;
    public final int kind;

    public FocusClearHandler(FocusManager focusManager, int kind) {
        this.kind = kind;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument must be an Offset or null, or the cast throws; its value is not read
        // afterwards.
        Offset offset = (Offset) obj;
        switch (kind) {
            case 0:
                FocusManager.a(this.focusManager);
                return Unit.INSTANCE;
            default:
                FocusManager.a(this.focusManager);
                return Unit.INSTANCE;
        }
    }
}
