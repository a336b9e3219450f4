/*
 * Keeps the inputs of one FormMessageSectionContainerKt.b call, including a focus requester and an
 * error callback, and replays that call when invoked with a Composer.
 */
package formsection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection;
import com.salesforce.android.smi.ui.internal.screens.form.components.FormMessageSectionContainerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormSectionContainerFocusLambda implements Function2 {
    public final boolean submit;
    public final InputSection section;
    public final Function1 onChange;
    public final FocusRequester focusRequester;
    public final Function1 onError;
    public final int flags;
    @Override
    public Object invoke(Object composer, Object changedInt) {
        // The local flags shadows the field, so this.flags is needed to read the captured mask;
        // with bit 0 forced, a captured 2 becomes 3 before updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        FormMessageSectionContainerKt.b(
                submit,
                section,
                onChange,
                focusRequester,
                onError,
                (Composer) composer,
                flags);
        return Unit.INSTANCE;
    }

    /**
     * Parameter names differ from the fields: isSubmit is stored as submit, onUpdateValue as
     * onChange and onDisplayError as onError.
     */
    public FormSectionContainerFocusLambda(
            boolean isSubmit,
            InputSection section,
            Function1 onUpdateValue,
            FocusRequester focusRequester,
            Function1 onDisplayError,
            int flags) {
        this.submit = isSubmit;
        this.section = section;
        this.onChange = onUpdateValue;
        this.focusRequester = focusRequester;
        this.onError = onDisplayError;
        this.flags = flags;
    }
}
