/*
 * Lets Compose run DorveNoContainerKt.d again: the constructor captures its arguments and change
 * mask, and invoke supplies them together with the Composer it is handed.
 */
package ui.dorveno;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions;
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoContainerKt;
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoViewMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback that calls DorveNoContainerKt.d again with the captured view mode, terms and
 * enabled flag.
 */
public final class DorveNoContainerLambda implements Function2 {
    public final DorveNoViewMode viewMode;
    public final TermsAndConditions termsAndConditions;
    public final boolean enabled;
    /**
     * Mask from the first call; invoke sets bit 0 on it before updateChangedFlags, so a captured 0
     * becomes 1 and 4 becomes 5.
     */
    public final int changed;

    public DorveNoContainerLambda(DorveNoViewMode dorveNoViewMode, TermsAndConditions termsAndConditions, boolean enabled, int changed) {
        this.viewMode = dorveNoViewMode;
        this.termsAndConditions = termsAndConditions;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The Integer given to invoke is unboxed and dropped; only the captured mask decides the
        // flags.
        DorveNoContainerKt.d(this.viewMode, this.termsAndConditions, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
