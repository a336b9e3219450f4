/*
 * Lets one selection field be drawn again from stored values. The constructor captures a modifier,
 * two booleans, the field, the IME options and a flag word, and invoke adds only the Composer.
 */
package dorveno.fields;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.ImeOptions;

import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField;
import com.salesforce.android.smi.ui.internal.screens.dorveno.fields.DorveNoSelectionFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds one set of selection-field arguments and passes them again to DorveNoSelectionFieldKt.a,
 * with the Composer this is invoked with.
 */
public final class DorveNoSelectionFieldComposable implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final ChoiceListField selectionField;
    public final boolean required;
    public final ImeOptions imeOptions;
    public final int changedFlags;

    public DorveNoSelectionFieldComposable(Modifier modifier, boolean z, ChoiceListField choiceListField, boolean z2, ImeOptions imeOptions, int i) {
        this.modifier = modifier;
        this.enabled = z;
        this.selectionField = choiceListField;
        this.required = z2;
        this.imeOptions = imeOptions;
        this.changedFlags = i;
    }

    /**
     * A null or non-Integer second argument makes the cast or getClass throw; the Integer's value
     * is not used.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest flag bit before passing the flags to RecomposeScopeImplKt.a, so 8
        // becomes 9.
        int changedFlags = this.changedFlags | 1;
        // Keeps the constructor's argument order, with the Composer inserted after imeOptions.
        DorveNoSelectionFieldKt.a(this.modifier, this.enabled, this.selectionField, this.required, this.imeOptions, composer, RecomposeScopeImplKt.a(changedFlags));
        return Unit.a;
    }
}
