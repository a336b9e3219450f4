/*
 * Shows a select input as an option picker and keeps the chosen items in Compose state. Only
 * TitleOptionItem entries are shown or can appear as selected. On every recomposition, the current
 * selection is written back onto input.value.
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
fun FormSelectInput(input: Input.SelectInput, validationError: Input.ValidationError?) {
    val selectedId = input.id
    val selectedOptionItem =
        remember(selectedId) { mutableStateOf(input.value) }
    input.value = selectedOptionItem.value

    val painter = if (input.multipleSelection) {
        MaterialTheme.icons.checkIcon()
    } else {
        MaterialTheme.icons.checkIcon()
    }

    FormOptionPickerContent(
        input.optionItems.filterIsInstance<TitleOptionItem>(),
        selectedOptionItem.value.filterIsInstance<TitleOptionItem>(),
        validationError,
        painter,
        { item ->
            selectedOptionItem.value =
                if (input.multipleSelection) {
                    // Toggle the item in the current selection
                    if (selectedOptionItem.value.any { it.optionId == item.optionId }) {
                        // For example, with selection [a, b], tapping b gives [a], and tapping c
                        // gives [a, b, c].
                        selectedOptionItem.value.filterNot { it.optionId == item.optionId }
                    } else {
                        selectedOptionItem.value + item
                    }
                } else {
                    // In single-selection mode, tapping the already selected item keeps it
                    // selected, so the selection can never be cleared here.
                    listOf(item)
                }
        }
    )
}
