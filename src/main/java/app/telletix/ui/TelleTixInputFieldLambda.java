/*
 * Restarts the TelleTix input field composable with the expanded and enabled flags, send and
 * attach callbacks, attachment list and text-change callback captured at construction. Each invoke
 * forces bit 0 of the stored changed mask and also passes a separate default mask.
 */
package app.telletix.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.input.TelleTixInputBarKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TelleTixInputFieldLambda
implements Function2 {
    public final boolean expanded;
    public final boolean enabled;
    public final Function2 onSend;
    public final Function0 onAttach;
    public final List attachments;
    public final Function1 onTextChanged;
    public final int changedFlags;
    public final int defaultFlags;

    public TelleTixInputFieldLambda(boolean expanded, boolean enabled, Function2 onSend, Function0 onAttach, List attachments, Function1 onTextChanged, int changedFlags, int defaultFlags) {
        this.expanded = expanded;
        this.enabled = enabled;
        this.onSend = onSend;
        this.onAttach = onAttach;
        this.attachments = attachments;
        this.onTextChanged = onTextChanged;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        composer = (Composer)composer;
        // Only a null check: a null value throws NullPointerException, and the value is never
        // read.
        changed.getClass();
        int updatedFlags = this.changedFlags;
        // Bit 0 forces the call: stored flags of 8 become 9 before updateChangedFlags.
        int flags = updatedFlags | 1;
        updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
        boolean expanded = this.expanded;
        boolean enabled = this.enabled;
        Function2 onSend = this.onSend;
        Function0 onAttach = this.onAttach;
        List attachments = this.attachments;
        Function1 onTextChanged = this.onTextChanged;
        // The default mask is forwarded as captured, with no forced bit and no updateChangedFlags
        // step.
        flags = this.defaultFlags;
        // Here the attachments come before the text-change callback, the reverse of the order that
        // the input bar composable takes them in.
        TelleTixInputBarKt.a(expanded, enabled, onSend, onAttach, attachments, onTextChanged, (Composer)composer, updatedFlags, flags);
        return Unit.INSTANCE;
    }
}
