/*
 * Lets a validation-error view be drawn again from stored state. The constructor captures the
 * values, and each invoke combines them with the caller's Composer and an adjusted flag word.
 */
package dorveno.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;
import com.salesforce.android.smi.ui.internal.screens.dorveno.components.DorveNoValidationErrorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds one set of validation-error arguments and passes them again to DorveNoValidationErrorKt.a,
 * with the Composer this is invoked with.
 */
public final class DorveNoValidationErrorComposable implements Function2 {
    public final Modifier modifier;
    public final boolean visible;
    public final PreChatErrorType errorType;
    public final String message;
    public final long startPadding;
    public final long endPadding;
    public final int changedFlags;

    public DorveNoValidationErrorComposable(Modifier modifier, boolean z, PreChatErrorType dorveNoErrorType, String str, long j, long j2, int i) {
        this.modifier = modifier;
        this.visible = z;
        this.errorType = dorveNoErrorType;
        this.message = str;
        this.startPadding = j;
        this.endPadding = j2;
        this.changedFlags = i;
    }

    /**
     * The second argument must be a non-null Integer, or the cast and getClass throw; its value is
     * never read.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit of the stored flags, so 6 becomes 7 and 7 stays 7.
        int changedFlags = this.changedFlags | 1;
        // The Composer goes between the six stored values and the adjusted flags, matching the
        // argument order of DorveNoValidationErrorKt.a.
        DorveNoValidationErrorKt.a(this.modifier, this.visible, this.errorType, this.message, this.startPadding, this.endPadding, composer, RecomposeScopeImplKt.a(changedFlags));
        return Unit.a;
    }
}
