/*
 * Chooses the composable for one form input by its runtime subtype and passes along the validation
 * error; only the text branch receives onInputChanged.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input

@Composable
internal fun renderSingleInput(
    input: Input,
    validationError: Input.ValidationError?,
    onInputChanged: () -> Unit,
) {
    // Each branch handles one Input subtype, and only the text field is told when its value
    // changes.
    when (input) {
        is Input.TextInput -> FormTextInput(input = input, validationError = validationError, onInputChanged = onInputChanged)
        is Input.SelectInput -> FormSelectInput(input, validationError)
        is Input.DatePickerInput -> FormDatePickerInput(input, validationError)
        is Input.OptionPickerInput -> FormOptionPickerInput(input, validationError)
    }
}
