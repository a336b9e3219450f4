/*
 * Two-argument function that keeps the inputs of an alert-dialog call, with title, message and
 * both button labels held as int values. On each invocation with a Composer it repeats the call
 * through AlertDialogKt.a, passing the confirm and dismiss handlers and DialogProperties as
 * stored. The flags handed over are a fixed constant run through updateChangedFlags, so every
 * invocation passes the same value.
 */
package app.telletix.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.window.DialogProperties;

import com.salesforce.android.smi.ui.internal.common.component.AlertDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertDialogComposable implements Function2 {
    public final int confirmText;
    public final int dismissText;
    public final DialogProperties dialogProperties;
    public final int message;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int title;

    public AlertDialogComposable(int title, int message, Function0 onConfirm, Function0 onDismiss, int confirmText, int dismissText, DialogProperties dialogProperties, int changed) {
        this.title = title;
        this.message = message;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.confirmText = confirmText;
        this.dismissText = dismissText;
        this.dialogProperties = dialogProperties;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer; any other type throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        AlertDialogKt.a(this.title, this.message, this.onConfirm, this.onDismiss, this.confirmText, this.dismissText, this.dialogProperties, composer, RecomposeScopeImplKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
