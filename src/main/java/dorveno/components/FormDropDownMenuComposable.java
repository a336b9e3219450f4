/*
 * Captures the ten arguments of one FormDropDownMenuKt.a call so the call can be repeated with a
 * new Composer. The two int fields play different parts. changedFlags is forwarded untouched in
 * the middle of the argument list, while changedFlagsNext is the one that is adjusted and placed
 * last.
 */
package dorveno.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.ImeOptions;

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;
import com.salesforce.android.smi.ui.internal.screens.dorveno.components.FormDropDownMenuKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FormDropDownMenuComposable implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final String label;
    public final List options;
    public final PreChatErrorType errorType;
    public final ComposableLambdaImpl contentLambda;
    public final int changedFlags;
    public final ImeOptions imeOptions;
    public final Function2 content;
    public final int changedFlagsNext;

    public FormDropDownMenuComposable(Modifier modifier, boolean z, String str, List list, PreChatErrorType dorveNoErrorType, ComposableLambdaImpl composableLambdaImpl, int i, ImeOptions imeOptions, Function2 function2, int i2) {
        this.modifier = modifier;
        this.enabled = z;
        this.label = str;
        this.options = list;
        this.errorType = dorveNoErrorType;
        this.contentLambda = composableLambdaImpl;
        this.changedFlags = i;
        this.imeOptions = imeOptions;
        this.content = function2;
        this.changedFlagsNext = i2;
    }

    /**
     * The second argument is only checked to be a non-null Integer; a null or any other type
     * throws.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only changedFlagsNext gets its lowest bit set, so 0 becomes 1 and 2 becomes 3.
        int changedFlagsNext = this.changedFlagsNext | 1;
        // The order must match FormDropDownMenuKt.a: changedFlags sits seventh, before imeOptions,
        // and the Composer comes just before the adjusted flags.
        FormDropDownMenuKt.a(this.modifier, this.enabled, this.label, this.options, this.errorType, this.contentLambda, this.changedFlags, this.imeOptions, this.content, composer, RecomposeScopeImplKt.a(changedFlagsNext));
        return Unit.a;
    }
}
