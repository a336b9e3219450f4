/*
 * Handles a new Boolean value for one form field. It can store the value in both a UI state and
 * the field, and it can then revalidate the field and copy the resulting error into another UI
 * state.
 */
package dorveno.components;

import androidx.compose.runtime.MutableState;

import com.salesforce.android.smi.network.data.domain.prechat.FormField;
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FormFieldChangeHandler implements Function1 {
    public final boolean updateValue;
    public final FormField formField;
    public final boolean validateOnChange;
    public final MutableState checkedState;
    public final MutableState errorState;

    public FormFieldChangeHandler(boolean updateValue, FormField formField, boolean validateOnChange, MutableState checkedState, MutableState errorState) {
        this.updateValue = updateValue;
        this.formField = formField;
        this.validateOnChange = validateOnChange;
        this.checkedState = checkedState;
        this.errorState = errorState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxing throws if the value is null.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        FormField formField = this.formField;
        if (this.updateValue) {
            this.checkedState.setValue(Boolean.valueOf(booleanValue));
            // Stores the text form of the value, either "true" or "false".
            formField.setUserInput(String.valueOf(booleanValue));
        }
        // This runs after the input update, so when both flags are true, validate sees the new
        // value. With only validateOnChange set, it checks the input the field already held.
        if (this.validateOnChange) {
            formField.setErrorType(formField.validate());
            PreChatErrorType errorType = formField.getErrorType();
            this.errorState.setValue(errorType);
        }
        return Unit.INSTANCE;
    }
}
