/*
 * Replays one of two composable calls with arguments captured at construction. Each constructor
 * fixes the kind, so the stored arguments always match the call they feed. Kind 0 holds a text and
 * a no-argument callback for ComposedEntryContainerKt.f, and kind 1 holds a Modifier and a
 * PreChatField for DorveNoCheckboxFieldKt.a. Both pass the stored changed bits, with bit 1 set,
 * through updateChangedFlags.
 */
package app.scroll;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.network.data.domain.prechat.PreChatField;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.ComposedEntryContainerKt;
import com.salesforce.android.smi.ui.internal.screens.dorveno.fields.DorveNoCheckboxFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DorveNoLambda implements Function2 {
    public final int kind;

    public final boolean enabled;
    public final boolean checked;
    /**
     * These untyped slots are shared by both kinds: a String and a Function0 for kind 0, or a
     * Modifier and a PreChatField for kind 1. invoke casts them back to those types.
     */
    public final Object first;
    public final Object second;
    public final int changed;

    public DorveNoLambda(boolean enabled, boolean checked, String text, Function0 function0, int changed) {
        this.kind = 0;
        this.enabled = enabled;
        this.checked = checked;
        this.first = text;
        this.second = function0;
        this.changed = changed;
    }

    public DorveNoLambda(Modifier modifier, PreChatField dorveNoField, boolean enabled, boolean checked, int changed) {
        this.kind = 1;
        this.first = modifier;
        this.second = dorveNoField;
        this.enabled = enabled;
        this.checked = checked;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                String text = (String) this.first;
                Function0 function0 = (Function0) this.second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // OR-ing in 1 sets the lowest bit of the stored changed value before
                // updateChangedFlags. For changed 6, the input becomes 7.
                ComposedEntryContainerKt.f(this.enabled, this.checked, text, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Modifier modifier = (Modifier) this.first;
                PreChatField dorveNoField = (PreChatField) this.second;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                DorveNoCheckboxFieldKt.a(modifier, dorveNoField, this.enabled, this.checked, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
