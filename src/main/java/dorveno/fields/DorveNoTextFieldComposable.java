/*
 * Stores the values of one DorveNoTextField call, including keyboard actions and IME options, so
 * the call can be repeated. Each invoke supplies the caller's Composer and a flag word with its
 * lowest bit set.
 */
package dorveno.fields;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.ImeOptions;

import com.salesforce.android.smi.network.data.domain.prechat.PreChatField;
import com.salesforce.android.smi.ui.internal.screens.dorveno.fields.DorveNoTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds one set of text-field arguments and passes them again to DorveNoTextFieldKt.a, with the
 * Composer this is invoked with.
 */
public final class DorveNoTextFieldComposable implements Function2 {
    public final Modifier modifier;
    public final PreChatField field;
    public final boolean enabled;
    public final boolean readOnly;
    public final KeyboardActions keyboardActions;
    public final ImeOptions imeOptions;
    public final int changedFlags;

    /**
     * The third and fourth arguments go to enabled and readOnly in that order, whatever their
     * parameter names, and they are forwarded in that same order.
     */
    public DorveNoTextFieldComposable(Modifier modifier, PreChatField dorveNoField, boolean isInteractive, boolean isRequired, KeyboardActions keyboardActions, ImeOptions imeOptions, int changedFlags) {
        this.modifier = modifier;
        this.field = dorveNoField;
        this.enabled = isInteractive;
        this.readOnly = isRequired;
        this.keyboardActions = keyboardActions;
        this.imeOptions = imeOptions;
        this.changedFlags = changedFlags;
    }

    /**
     * Throws if the second argument is null or not an Integer; otherwise its value is ignored.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Example: a stored value of 2 reaches updateChangedFlags as 3, and a stored 3 stays 3.
        int changedFlags = this.changedFlags | 1;
        DorveNoTextFieldKt.DorveNoTextField(this.modifier, this.field, this.enabled, this.readOnly, this.keyboardActions, this.imeOptions, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags));
        return Unit.INSTANCE;
    }
}
