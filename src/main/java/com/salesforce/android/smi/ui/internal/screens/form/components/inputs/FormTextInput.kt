/*
 * Shows a form text input as a Material outlined text field and keeps the field's text and the
 * input model's value the same. A state object holding the text and the cursor is created from
 * input.value and kept until input.id changes. Every recomposition copies that text back into
 * input.value, and every edit also updates both and then calls onInputChanged. The label, the
 * screen-reader description, the keyboard, single or multiple lines, the placeholder and the
 * prefix all come from the input. Below the field, a row shows the validation message and, once
 * the text nears the limit, a character counter.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextInputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextKeyboardType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.ValidationError
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.screens.form.util.getValidationErrorMessage
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun FormTextInput(modifier: Modifier = Modifier, input: TextInput, validationError: ValidationError?, onInputChanged: () -> Unit) {
    // Keyed only by input.id, so the state is rebuilt only when the id changes. It starts with the
    // cursor at the end of the text: a value of "abc" puts the cursor at index 3, and null gives
    // empty text with the cursor at 0.
    val textFieldState = remember(input.id) {
        mutableStateOf(
            TextFieldValue(
                text = input.value ?: "",
                selection = TextRange(
                    index = input.value?.length ?: 0,
                ),
            ),
        )
    }

    // Runs on every recomposition, not only on edits, so input.value always matches the field. For
    // example, a null value becomes "" the first time this is drawn.
    input.value = textFieldState.value.text

    // A null required flag counts as not required.
    val isRequired = input.required == true
    // Only Multiline allows several lines; every other type, and null, gives a single-line field.
    val singleLine = input.textInputType != TextInputType.Multiline
    // For required inputs the title goes into the formatted required-label resource; otherwise the
    // title is shown as it is.
    val labelText = if (isRequired) {
        stringResource(R.string.smi_form_message_required, input.label.title)
    } else {
        input.label.title
    }

    // Uses the same required test as the label, so the screen-reader text and the visible label
    // always agree about whether the field is required.
    val textInputAccessibility = if (input.required == true) {
        stringResource(R.string.smi_form_message_text_input_required_accessibility, input.label.title)
    } else {
        stringResource(R.string.smi_form_message_text_input_accessibility, input.label.title)
    }

    OutlinedTextField(
        value = textFieldState.value,
        onValueChange = { newValue: TextFieldValue ->
            textFieldState.value = newValue
            input.value = newValue.text
            onInputChanged()
        },
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                // mergeDescendants is false, so this description applies to the field node without
                // taking in the text of its child nodes.
                contentDescription = textInputAccessibility
            },
        label = {
            Text(
                text = labelText,
            )
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = when (input.keyboardType) {
                // Null and the types with no matching Compose keyboard all get the plain text
                // keyboard.
                null, TextKeyboardType.Default, TextKeyboardType.WebSearch, TextKeyboardType.NamePhonePad, TextKeyboardType.Twitter -> KeyboardType.Text
                TextKeyboardType.AsciiCapable -> KeyboardType.Ascii
                // Both of these map to the decimal keyboard.
                TextKeyboardType.NumbersAndPunctuation, TextKeyboardType.DecimalPad -> KeyboardType.Decimal
                TextKeyboardType.URL -> KeyboardType.Uri
                TextKeyboardType.NumberPad -> KeyboardType.Number
                TextKeyboardType.PhonePad -> KeyboardType.Phone
                TextKeyboardType.EmailAddress -> KeyboardType.Email
            },
        ),
        singleLine = singleLine,
        placeholder = {
            input.placeholder?.let { placeholder ->
                Text(
                    text = placeholder,
                )
            }
        },
        prefix = {
            input.prefixText?.let { prefix -> Text(text = prefix) }
        },
        supportingText = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The error message is looked up through a Context, so the current one is read
                // here.
                val context = LocalContext.current
                // When there is no error this shows an empty string, which still takes the
                // weighted space and keeps the counter pushed to the end.
                Text(
                    text = validationError?.getValidationErrorMessage(context) ?: "",
                    modifier = Modifier.weight(1f),
                )
                // The limit is copied into a local so that the null check below can smart-cast it.
                val maximumCharacterCount = input.maximumCharacterCount
                if (maximumCharacterCount != null) {
                    // The character counter only appears once 80% of the limit is used.
                    val percent = textFieldState.value.text.length / maximumCharacterCount.toDouble()
                    // Dividing as a double avoids integer division, which would give 0 until the
                    // limit is reached. With a limit of 50, 40 characters gives 0.8 and shows the
                    // counter, while 39 gives 0.78 and hides it.
                    if (percent >= 0.8) {
                        // Formats the current length and the limit into the counter text, for
                        // example 45 and 50.
                        val text = stringResource(R.string.smi_form_message_divider, textFieldState.value.text.length, maximumCharacterCount)
                        // The counter is drawn in the error color whenever any validation error is
                        // present, not only when the limit is exceeded.
                        Text(
                            text = text,
                            color = validationError?.let { MaterialTheme.colorScheme.error }
                                ?: MaterialTheme.brandingTokens.form.formInputFooterLabel,
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
        },
        isError = validationError != null,
        colors = OutlinedTextFieldDefaults.colors(
            unfocusedBorderColor = MaterialTheme.brandingTokens.form.formInputBorder,
            focusedBorderColor = MaterialTheme.brandingTokens.form.formInputBorderActive,
            selectionColors = TextSelectionColors(
                handleColor = MaterialTheme.brandingTokens.form.formInputBorderActive,
                backgroundColor = MaterialTheme.brandingTokens.form.formInputBackground,
            ),
            focusedLabelColor = MaterialTheme.brandingTokens.form.formInputTitleText,
            focusedLeadingIconColor = MaterialTheme.brandingTokens.form.formOptionButtonIcon,
            focusedTrailingIconColor = MaterialTheme.brandingTokens.form.formOptionButtonIcon,
        ),
    )
}
