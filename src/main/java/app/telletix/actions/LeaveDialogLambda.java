/*
 * Replays one of three Compose calls with arguments captured at construction. Kinds 0 and 1 go to
 * LeaveScreenDialogKt.a and LeaveScreenDialogKt.b; every other kind goes to PdfPagerKt.b. invoke
 * casts the generic slots first, second, action and last to the types the chosen target wants,
 * while modifier is typed and used by all three. Each helper derives its mask from changed with
 * the low bit set and passes defaults as the last argument, so both ints are the same on every
 * replay.
 */
package app.telletix.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogColors;
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogKt;
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogText;
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.PdfPagerKt;

import java.io.File;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LeaveDialogLambda implements Function2 {
    // Selects which composable is restarted by invoke.
    public final int kind;
    public final Modifier modifier;
    public final Object first;
    public final Object second;
    /**
     * Typed as Function so it can hold a Function0 for kind 0 and the PDF branch, or a Function1
     * for kind 1.
     */
    public final Function action;
    /**
     * Holds the dismiss callback for the dialog kinds, or the String for the PDF branch.
     */
    public final Object last;
    public final int changed;
    public final int defaults;

    /**
     * This is the only constructor, so the caller must pick slot types to suit kind; invoke casts
     * without checking. For the PDF branch, first is a File and second a Function1.
     */
    public LeaveDialogLambda(Modifier modifier, Object first, Object second, Function action, Object last, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.action = action;
        this.last = last;
        this.changed = changed;
        this.defaults = defaults;
    }

    private final Unit leaveDialog(Modifier modifier, LeaveScreenDialogText text, LeaveScreenDialogColors colors, Function0 onConfirm, Function0 onDismiss, Composer composer) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LeaveScreenDialogKt.a(modifier, text, colors, onConfirm, onDismiss, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }

    /**
     * Differs from leaveDialog only in taking Function1 callbacks and calling
     * LeaveScreenDialogKt.b.
     */
    private final Unit leaveDialogWithArgs(Modifier modifier, LeaveScreenDialogText text, LeaveScreenDialogColors colors, Function1 onConfirm, Function1 onDismiss, Composer composer) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LeaveScreenDialogKt.b(modifier, text, colors, onConfirm, onDismiss, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }

    /**
     * Reuses the same changed and defaults handling as the dialog helpers, with the File in the
     * second argument position.
     */
    private final Unit pdfPager(Modifier modifier, File file, Function1 callback, Function0 onAction, String text, Composer composer) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PdfPagerKt.b(modifier, file, callback, onAction, text, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object composer, Object arg) {
        Unit result;
        // Only 0 and 1 are tested. Any other kind, not just 2, is treated as the PDF call.
        switch (this.kind) {
            case 0:
                result = this.leaveDialog(this.modifier, (LeaveScreenDialogText)this.first, (LeaveScreenDialogColors)this.second, (Function0)this.action, (Function0)this.last, (Composer)composer);
                break;
            case 1:
                result = this.leaveDialogWithArgs(this.modifier, (LeaveScreenDialogText)this.first, (LeaveScreenDialogColors)this.second, (Function1)this.action, (Function1)this.last, (Composer)composer);
                break;
            default:
                result = this.pdfPager(this.modifier, (File)this.first, (Function1)this.second, (Function0)this.action, (String)this.last, (Composer)composer);
        }

        return result;
    }
}
