/*
 * Replays one TermsAndConditionsField call from stored values with whichever Composer invokes it.
 * Of the two int fields, only changedFlags is adjusted; changedFlagsNext goes through unchanged as
 * the last argument.
 */
package dorveno.fields;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions;
import com.salesforce.android.smi.ui.internal.screens.dorveno.fields.TermsAndConditionsFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TermsAndConditionsFieldComposable implements Function2 {
    public final Modifier modifier;
    public final TermsAndConditions termsAndConditions;
    public final boolean enabled;
    public final boolean checked;
    public final int changedFlags;
    public final int changedFlagsNext;

    /**
     * The fourth argument is stored in checked, whatever its parameter name.
     */
    public TermsAndConditionsFieldComposable(Modifier modifier, TermsAndConditions termsAndConditions, boolean enabled, boolean readOnly, int changedFlags, int changedFlagsNext) {
        this.modifier = modifier;
        this.termsAndConditions = termsAndConditions;
        this.enabled = enabled;
        this.checked = readOnly;
        this.changedFlags = changedFlags;
        this.changedFlagsNext = changedFlagsNext;
    }

    /**
     * A null or non-Integer second argument throws at the cast or getClass.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit before updateChangedFlags, so 0 becomes 1 and 1 stays 1.
        int changedFlags = this.changedFlags | 1;
        // The Composer sits between checked and the adjusted flags.
        TermsAndConditionsFieldKt.TermsAndConditionsField(this.modifier, this.termsAndConditions, this.enabled, this.checked, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags), this.changedFlagsNext);
        return Unit.INSTANCE;
    }
}
