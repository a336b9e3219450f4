/*
 * Restarts the bottom sheet menu composable with the visibility, selected index, three callbacks
 * and dialog properties captured at construction. Each invoke casts its first argument to
 * Composer, forces bit 0 of the stored changed mask, and passes the default mask through exactly
 * as it was captured.
 */
package app.telletix.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.window.DialogProperties;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.input.BottomSheetMenuKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomSheetMenuLambda
implements Function2 {
    public final int selectedIndex;
    public final boolean isVisible;
    public final Function0 onDismiss;
    public final Function1 onItemSelected;
    public final Function1 onCancel;
    public final DialogProperties dialogProperties;
    public final int changedFlags;
    public final int defaultFlags;

    public BottomSheetMenuLambda(boolean isVisible, int selectedIndex, Function0 onDismiss, Function1 onItemSelected, Function1 onCancel, DialogProperties dialogProperties, int changedFlags, int defaultFlags) {
        this.isVisible = isVisible;
        this.selectedIndex = selectedIndex;
        this.onDismiss = onDismiss;
        this.onItemSelected = onItemSelected;
        this.onCancel = onCancel;
        this.dialogProperties = dialogProperties;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        composer = (Composer)composer;
        // This is only a null check: a null value throws NullPointerException, and the value
        // itself is never read.
        changed.getClass();
        int updatedFlags = this.changedFlags;
        // Bit 0 forces the call, so a stored mask of 0 becomes 1 before updateChangedFlags.
        int flags = updatedFlags | 1;
        updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
        boolean isVisible = this.isVisible;
        int selectedIndex = this.selectedIndex;
        Function0 onDismiss = this.onDismiss;
        Function1 onItemSelected = this.onItemSelected;
        Function1 onCancel = this.onCancel;
        DialogProperties dialogProperties = this.dialogProperties;
        // The default mask goes to the callee as captured, with no bit forced and no
        // updateChangedFlags step, unlike the changed mask.
        flags = this.defaultFlags;
        BottomSheetMenuKt.b(isVisible, selectedIndex, onDismiss, onItemSelected, onCancel, dialogProperties, (Composer)composer, updatedFlags, flags);
        return Unit.INSTANCE;
    }
}
