/*
 * Captures a modifier, a weight, a change callback and a single-input section, and replays
 * FormMessageSectionContainerKt.a with them when invoked with a Composer.
 */
package formsection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection;
import com.salesforce.android.smi.ui.internal.screens.form.components.FormMessageSectionContainerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormSectionContainerLambda implements Function2 {
    public final Modifier modifier;
    public final float weight;
    public final Function1 onChange;
    public final InputSection.SingleInputSection section;

    @Override
    public Object invoke(Object composer, Object changedInt) {
        // The mask is built from the constant 7, and since 7 already has bit 0 set, 7 | 1 stays 7
        // before updateChangedFlags runs.
        int changed = RecomposeScopeImplKt.updateChangedFlags(7 | 1);
        FormMessageSectionContainerKt.a(
                modifier,
                weight,
                onChange,
                section,
                (Composer) composer,
                changed);
        return Unit.INSTANCE;
    }

    /**
     * onUpdateValue is stored as onChange and passed third, between weight and section.
     */
    public FormSectionContainerLambda(Modifier modifier, float weight, Function1 onUpdateValue, InputSection.SingleInputSection section, int flags) {
        this.modifier = modifier;
        this.weight = weight;
        this.onChange = onUpdateValue;
        this.section = section;
    }
}
