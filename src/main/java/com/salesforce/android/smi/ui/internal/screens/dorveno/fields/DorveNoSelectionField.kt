/*
 * Builds the dropdown for a pre-chat choice-list field: it adds a localized none option, picks an
 * initial selection, keeps the field's userInput in step with it and shows validation errors
 * below. The list, selected choice and index are remembered once per composition, while the error
 * state resets when showError changes. Every selection goes through one callback that writes
 * userInput, updates index and choice, marks the field visited and, when errors are shown,
 * re-reads the field's error type.
 */
package com.salesforce.android.smi.ui.internal.screens.dorveno.fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeOptions

import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.screens.dorveno.components.FormDropdownMenu
import com.salesforce.android.smi.ui.internal.screens.dorveno.components.ValidationError
import com.salesforce.android.smi.ui.internal.screens.dorveno.util.accessibilityLabel
import com.salesforce.android.smi.ui.internal.screens.dorveno.util.fieldLabel

@Composable
internal fun DorveNoSelectionField(
    modifier: Modifier = Modifier,
    isReadOnly: Boolean,
    dorveNoField: ChoiceListField,
    showError: Boolean,
    options: ImeOptions,
) {
    val error = remember(showError) { mutableStateOf(dorveNoField.errorType) }
    // Order -1 sorts this entry ahead of any choice with a non-negative order, and its default
    // flag makes it the fallback selection.
    val noneValue = ChoiceListValue(
        order = -1,
        choiceListValueId = "",
        choiceListValueName = "",
        isDefaultValue = true,
        label = stringResource(R.string.smi_pre_chat_choice_list_none),
    )
    val visited = rememberSaveable { mutableStateOf(false) } // onChange is not called initially, set input to initial state

    // Add none entry to enable reset selection effect
    val choices = remember {
        // Remembered without keys, so the list is built once and later changes to the field's
        // choices are not picked up.
        mutableStateOf(
            (
                listOf(
                    noneValue,
                ) + dorveNoField.choiceList.choiceListValues
                ).sortedBy { it.order },
        )
    }

    // In read-only mode the stored input is matched by name, which gives null when no choice
    // matches.
    val selectedChoice = remember {
        mutableStateOf(
            if (isReadOnly) {
                // If field is view only read value instead of setting default value
                choices.value.firstOrNull { it.choiceListValueName == dorveNoField.userInput }
            } else {
                // lastOrNull lets a real default win over the none entry: with none(-1), A(0,
                // default), B(1) it selects A; with no other default it selects none.
                choices.value.lastOrNull { it.isDefaultValue }
            },
        )
    }
    // Until the user picks an item, each recomposition copies the initial choice's name into
    // userInput; a null choice leaves userInput unchanged.
    if (!visited.value) {
        selectedChoice.value?.choiceListValueName?.let { dorveNoField.userInput = it }
    }
    val selectedChoiceIndex = remember {
        // Read after that sync, so it points at the initial choice, or is -1 when no name matches.
        mutableIntStateOf(choices.value.indexOfFirst { it.choiceListValueName == dorveNoField.userInput })
    }

    val textLabel = dorveNoField.fieldLabel()
    val accessibilityLabel = dorveNoField.accessibilityLabel()

    val callback = remember(
        dorveNoField,
        showError,
        error,
        visited,
    ) {
        // Store the selection and refresh the shown error
        { index: Int, choice: ChoiceListValue ->
            dorveNoField.userInput = choice.choiceListValueName
            selectedChoiceIndex.intValue = index
            selectedChoice.value = choice
            visited.value = true
            // The shown error only changes while errors are visible; otherwise it keeps the value
            // read when showError last changed.
            if (showError) {
                error.value = dorveNoField.errorType
            }
        }
    }

    FormDropdownMenu(
        modifier = modifier
            .fillMaxWidth()
            .semantics { contentDescription = accessibilityLabel },
        enabled = dorveNoField.isEditable && !isReadOnly,
        label = textLabel,
        items = choices.value,
        errorType = error.value,
        supportingText = { ValidationError(visible = showError, validationError = error.value, label = dorveNoField.labels.display) },
        selectedIndex = selectedChoiceIndex.intValue,
        imeOptions = options,
        onItemSelected = { choice, index -> callback(index, choice) },
    )
}
