/*
 * Runs one submit-or-next step for a form section. It validates the section, reports the outcome
 * to the error callback, and only on success navigates and calls FocusRequester.c on the captured
 * requester.
 */
package formsection;

import androidx.compose.ui.focus.FocusRequester;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection;
import com.salesforce.android.smi.ui.internal.screens.form.components.SectionDirection;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SectionSubmitAction implements Function0 {
    public final InputSection section;
    public final Function1 onError;
    public final boolean submit;
    public final Function1 onNavigate;
    public final FocusRequester focusRequester;

    @Override
    public Object invoke() {
        Input.ValidationError error = section.validate();
        // The error callback runs on every invocation, receiving null when validation passes, so
        // it sees both failing and passing results.
        onError.invoke(error);
        if (error == null) {
            // The submit flag chooses the direction: true sends SectionDirection.Submit and false
            // sends SectionDirection.Next.
            if (submit) {
                onNavigate.invoke(SectionDirection.Submit);
            } else if (!submit) {
                onNavigate.invoke(SectionDirection.Next);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            // The focus call comes after navigation and is skipped on a validation error.
            FocusRequester.c(focusRequester);
        }
        return Unit.INSTANCE;
    }

    public SectionSubmitAction(
            InputSection section,
            Function1<? super Input.ValidationError, Unit> onDisplayError,
            boolean isSubmit,
            Function1<? super SectionDirection, Unit> onNavigatePages,
            FocusRequester resetFocusRequester) {
        this.section = section;
        this.onError = onDisplayError;
        this.submit = isSubmit;
        this.onNavigate = onNavigatePages;
        this.focusRequester = resetFocusRequester;
    }
}
