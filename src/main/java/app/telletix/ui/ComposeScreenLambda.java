/*
 * Restarts one of two composables from a single class: the constructor chosen sets kind, and the
 * shared fields hold different types for each kind. Kind 0 calls RichInputField with a modifier,
 * text, list and two one-argument callbacks. Kind 1 calls DorveNoScreen with a view mode, list and
 * three no-argument callbacks. Each invoke casts the fields back to the types its kind stored and
 * forces bit 0 of the changed mask.
 */
package app.telletix.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.input.RichInputFieldKt;
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoScreenKt;
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoViewMode;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenLambda
implements Function2 {
    public final int kind;
    /**
     * Holds the DorveNoViewMode for kind 1 or the Modifier for kind 0.
     */
    public final Object target;
    public final boolean enabled;
    /**
     * Holds a Function0 for kind 1 or the text String for kind 0. The callee takes it in a
     * different argument position for each kind: fourth for DorveNoScreen and third for
     * RichInputField.
     */
    public final Object secondary;
    public final List items;
    /**
     * Holds a Function0 for kind 1 and a Function1 for kind 0; onSecondary follows the same split.
     */
    public final Function onPrimary;
    public final Function onSecondary;
    public final int changedFlags;

    /**
     * Builds the kind 1 variant that calls DorveNoScreen.
     */
    public ComposeScreenLambda(DorveNoViewMode dorveNoViewMode, List items, boolean enabled, Function0 secondary, Function0 onPrimary, Function0 onSecondary, int changedFlags) {
        this.kind = 1;
        this.target = dorveNoViewMode;
        this.items = items;
        this.enabled = enabled;
        this.secondary = secondary;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds the kind 0 variant that calls RichInputField.
     */
    public ComposeScreenLambda(Modifier modifier, boolean enabled, String text, List items, Function1 onPrimary, Function1 onSecondary, int changedFlags) {
        this.kind = 0;
        this.target = modifier;
        this.enabled = enabled;
        this.secondary = text;
        this.items = items;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        // Kind 1 has no case of its own, so it takes the default branch.
        switch (kind) {
            default: {
                ((Integer)changed).intValue();
                composer = (Composer)composer;
                DorveNoViewMode dorveNoViewMode = (DorveNoViewMode)this.target;
                Function0 secondary = (Function0)this.secondary;
                Function0 onPrimary = (Function0)this.onPrimary;
                Function0 onSecondary = (Function0)this.onSecondary;
                int updatedFlags = this.changedFlags;
                // Bit 0 forces the call: a stored mask of 4 becomes 5 before updateChangedFlags.
                int flags = updatedFlags | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                List items = this.items;
                boolean enabled = this.enabled;
                DorveNoScreenKt.DorveNoScreen(dorveNoViewMode, items, enabled, secondary, onPrimary, onSecondary, (Composer)composer, updatedFlags);
                break;
            }
            case 0: {
                composer = (Composer)composer;
                changed.getClass();
                Modifier modifier = (Modifier)this.target;
                String text = (String)this.secondary;
                Function1 onPrimary = (Function1)this.onPrimary;
                Function1 onSecondary = (Function1)this.onSecondary;
                int updatedFlags = this.changedFlags;
                int flags = updatedFlags | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                List items = this.items;
                boolean enabled = this.enabled;
                RichInputFieldKt.RichInputField(modifier, enabled, text, items, onPrimary, onSecondary, (Composer)composer, updatedFlags);
            }
        }
        return Unit.INSTANCE;
    }
}
