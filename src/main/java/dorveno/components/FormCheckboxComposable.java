/*
 * Captures the arguments of one FormCheckbox call so the call can be made again. Each invoke
 * supplies the Composer, sets the lowest bit of changedFlags and passes defaultFlags through
 * unchanged.
 */
package dorveno.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.network.data.domain.prechat.FormField;
import com.salesforce.android.smi.ui.internal.screens.dorveno.components.FormCheckboxKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FormCheckboxComposable implements Function2 {
    public final FormField field;
    public final Modifier modifier;
    public final boolean checked;
    public final boolean enabled;
    public final boolean readOnly;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The third, fourth and fifth arguments are stored, in order, in checked, enabled and
     * readOnly, whatever their parameter names, and they reach FormCheckbox in that same order.
     */
    public FormCheckboxComposable(FormField formField, Modifier modifier, boolean showError, boolean readOnly, boolean validateOnChange, int changedFlags, int defaultFlags) {
        this.field = formField;
        this.modifier = modifier;
        this.checked = showError;
        this.enabled = readOnly;
        this.readOnly = validateOnChange;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * A null or non-Integer second argument throws at the cast or getClass.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Example: changedFlags 4 becomes 5 before updateChangedFlags, while defaultFlags is not
        // altered.
        int changedFlags = this.changedFlags | 1;
        FormCheckboxKtKt.FormCheckbox(this.field, this.modifier, this.checked, this.enabled, this.readOnly, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
