/*
 * Renders a form field as a checkbox with its label and a validation message, keeping the field's
 * userInput in step with the box. The box starts checked only when userInput is exactly "true",
 * and the field then holds either "true" or an empty string. The shown error is a copy of
 * formField.errorType, re-read when showError changes and refreshed on each toggle only if both
 * validateOnChange and showError are set.
 */
package com.salesforce.android.smi.ui.internal.screens.dorveno.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.internal.common.domain.extensions.Empty
import com.salesforce.android.smi.ui.internal.screens.dorveno.util.accessibilityLabel
import com.salesforce.android.smi.ui.internal.screens.dorveno.util.fieldLabel
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun FormCheckbox(
    formField: FormField,
    modifier: Modifier = Modifier,
    showError: Boolean,
    readOnly: Boolean,
    validateOnChange: Boolean = true
) {
    // Keyed on showError, so toggling showError rebuilds this state from the field's current
    // errorType.
    val error = remember(showError) { mutableStateOf(formField.errorType) }
    // Keyed on nothing, so later outside changes to userInput do not move the box; a stored "TRUE"
    // starts unchecked because the comparison is exact.
    val checked = remember { mutableStateOf(formField.userInput == "true") }
    // Only a checked box stores a value; an unchecked box is treated as empty input.
    formField.userInput = if (checked.value) checked.value.toString() else String.Empty
    val checkboxLabel = formField.fieldLabel()
    val accessibilityText = formField.accessibilityLabel()

    val token = MaterialTheme.brandingTokens.dorveNo
    // The merged semantics cover the whole block, while the caller's modifier is passed to the
    // Checkbox only.
    Column(modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {}) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(
                checked = checked.value,
                onCheckedChange = {
                    checked.value = it
                    formField.userInput = if (it) it.toString() else String.Empty
                    if (validateOnChange && showError) {
                        // Read after userInput is updated above, so the error reflects the new
                        // checked value.
                        error.value = formField.errorType
                    }
                },
                modifier = modifier,
                enabled = !readOnly,
                colors = CheckboxDefaults.colors(
                    checkedColor = token.dorvenoBorder,
                    uncheckedColor = token.dorvenoText,
                    disabledCheckedColor = token.dorvenoDisabled)
            )
            Text(
                text = checkboxLabel,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // Screen readers announce this text instead of the visible label.
                    contentDescription = accessibilityText
                },
                color = MaterialTheme.brandingTokens.dorveNo.dorvenoText
            )
        }
        // The label falls back to empty when the field is not a PreChatField or has no display
        // label.
        ValidationError(
            visible = showError,
            validationError = error.value,
            label = (formField as? PreChatField)?.labels?.display ?: String.Empty)
    }
}
