/*
 * Shows a list of titled options with a check icon and keeps the chosen option in composition
 * state, copying it back into the input's value on each recomposition so the form reads the latest
 * choice.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem.TypedOptionItem.TitleOptionItem
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
fun FormOptionPickerInput(
    input: Input.OptionPickerInput,
    validationError: Input.ValidationError?,
) {
    val initialOption = input.value
    // Keyed by input.id, so a different input starts again from its own stored value, while the
    // same input keeps the local choice.
    val selectedOption = remember(input.id) { mutableStateOf(initialOption) }
    input.value = selectedOption.value
    FormOptionPicker(
        optionItems = input.optionItems.filterIsInstance<TitleOptionItem>(),
        item = selectedOption.value as? TitleOptionItem,
        validationError = validationError,
        painter = MaterialTheme.icons.checkIcon(),
        onItemSelected = remember(selectedOption) { { selectedOption.value = it } },
    )
}
