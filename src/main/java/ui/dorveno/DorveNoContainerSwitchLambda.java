/*
 * Replays one of two DorveNoContainerKt calls, chosen by which constructor built the object. The
 * constructor taking terms and a list sets kind 0, and invoke then calls DorveNoContainerKt.a with
 * the terms, the enabled flag and the list. The constructor taking a form field sets kind 1, and
 * invoke then calls DorveNoContainerKt.b with the field, an int and the keyboard actions. subject
 * and payload are stored as Object and cast back in invoke. The casts match because each
 * constructor sets kind together with the types it stores.
 */
package ui.dorveno;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.network.data.domain.prechat.FormField;
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions;
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoContainerKt;
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoViewMode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DorveNoContainerSwitchLambda implements Function2 {
    // 0: terms and conditions with a list of fields; 1: a single form field with keyboard actions
    public final int kind;
    public final DorveNoViewMode viewMode;
    // TermsAndConditions for kind 0, FormField for kind 1
    public final Object subject;
    public final boolean enabled;
    // List for kind 0, KeyboardActions for kind 1
    public final Object payload;
    /**
     * For kind 0 this holds the changed mask. For kind 1 it is a plain int argument passed to
     * DorveNoContainerKt.b.
     */
    public final int number;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        Object payloadValue;
        int flags;
        // Any kind other than 0 takes the default branch; the constructors only ever set 0 or 1.
        switch (this.kind) {
            case 0:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Kind 0 keeps the captured mask and forces bit 0, so number 2 gives 3 before
                // updateChangedFlags.
                flags = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                payloadValue = this.payload;
                DorveNoContainerKt.a(this.viewMode, (TermsAndConditions) this.subject, this.enabled, (List) payloadValue, composer, flags);
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Kind 1 uses a constant mask of 1, because number here is a real argument to
                // DorveNoContainerKt.b and not a mask.
                flags = RecomposeScopeImplKt.updateChangedFlags(1);
                payloadValue = this.payload;
                DorveNoContainerKt.b(this.viewMode, this.enabled, (FormField) this.subject, this.number, (KeyboardActions) payloadValue, composer, flags);
                return Unit.INSTANCE;
        }
    }

    /**
     * The changed parameter is not stored; number holds the int argument for DorveNoContainerKt.b
     * instead.
     */
    public DorveNoContainerSwitchLambda(DorveNoViewMode dorveNoViewMode, boolean enabled, FormField formField, int number, KeyboardActions keyboardActions, int changed) {
        this.kind = 1;
        this.viewMode = dorveNoViewMode;
        this.enabled = enabled;
        this.subject = formField;
        this.number = number;
        this.payload = keyboardActions;
    }

    public DorveNoContainerSwitchLambda(DorveNoViewMode dorveNoViewMode, TermsAndConditions termsAndConditions, boolean enabled, List list, int changed) {
        this.kind = 0;
        this.viewMode = dorveNoViewMode;
        this.subject = termsAndConditions;
        this.enabled = enabled;
        this.payload = list;
        this.number = changed;
    }
}
