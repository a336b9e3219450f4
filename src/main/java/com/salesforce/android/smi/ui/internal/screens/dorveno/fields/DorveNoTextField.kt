/*
 * Renders one pre-chat form field as a branded outlined text field, with an optional character
 * counter and a validation message under it. The text and the current error live in remembered
 * Compose state. Each edit goes to a handler built from both state holders, the field and
 * isRequired, while the counter and error display read that same state on every recomposition. The
 * isInteractive flag makes the field disabled and read-only and drops the supporting text;
 * otherwise dorveNoField.isEditable decides whether it is enabled.
 */
package com.salesforce.android.smi.ui.internal.screens.dorveno.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.internal.screens.dorveno.components.ValidationError
import com.salesforce.android.smi.ui.internal.screens.dorveno.util.accessibilityLabel
import com.salesforce.android.smi.ui.internal.screens.dorveno.util.fieldLabel
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import dorveno.fields.DorveNoTextChangeHandler

/**
 * Only keyboardType and imeAction are copied from the ImeOptions argument into the field's
 * KeyboardOptions. keyboardActions is passed through unchanged.
 */
@Composable
internal fun DorveNoTextField(
    modifier: Modifier,
    dorveNoField: PreChatField,
    isInteractive: Boolean,
    isRequired: Boolean,
    keyboardActions: KeyboardActions,
    keyboardOptions: ImeOptions,
) {
    // Branding tokens supply the field's colours, apart from the transparent ones and the counter
    // text, which uses the Material colour scheme.
    val dorvenoColors = MaterialTheme.brandingTokens.dorveNo

    // Kept across recompositions with no key, so a later change to dorveNoField.userInput does not
    // reset the text. The cursor starts at the end of any prefilled input.
    val textChangeState = remember { mutableStateOf(TextFieldValue(text = dorveNoField.userInput, selection = TextRange(dorveNoField.userInput.length, dorveNoField.userInput.length))) }
    // Keyed on isRequired, so changing it discards the current error and restarts from
    // dorveNoField.errorType.
    val errorState: MutableState<PreChatErrorType?> = remember(isRequired) {
        mutableStateOf(dorveNoField.errorType)
    }

    // Both labels are computed on each composition and captured by the label lambda below.
    val labelText = dorveNoField.fieldLabel()
    val a11yLabel = dorveNoField.accessibilityLabel()

    // The handler is recreated whenever isRequired, the field or the error holder changes. Because
    // errorState is itself re-remembered on isRequired, a change there gives a new handler bound
    // to the fresh error holder. textChangeState needs no key because its holder never changes.
    val handleTextChange: (TextFieldValue) -> Unit = remember(isRequired, dorveNoField, errorState) {
        DorveNoTextChangeHandler(
            textChangeState,
            dorveNoField = dorveNoField,
            isRequired,
            errorState,
        )
    }

    // The disabled border is transparent, so a disabled field, which includes every isInteractive
    // one, shows no outline.
    val colors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = dorvenoColors.dorvenoText,
        unfocusedTextColor = dorvenoColors.dorvenoText,
        disabledTextColor = dorvenoColors.dorvenoText,
        focusedContainerColor = dorvenoColors.dorvenoInputBackground,
        unfocusedContainerColor = dorvenoColors.dorvenoInputBackground,
        errorContainerColor = dorvenoColors.dorvenoInputBackground,
        focusedBorderColor = dorvenoColors.dorvenoBorder,
        disabledBorderColor = Color.Transparent,
        errorBorderColor = dorvenoColors.dorvenoError,
        focusedLabelColor = dorvenoColors.dorvenoTextActive,
        unfocusedLabelColor = dorvenoColors.dorvenoBorder,
        disabledLabelColor = dorvenoColors.dorvenoText,
        errorPlaceholderColor = dorvenoColors.dorvenoText,
        focusedSupportingTextColor = dorvenoColors.dorvenoTextActive,
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When isInteractive is true, the field is both disabled and read-only and its supporting
        // text is skipped. Otherwise enabled follows dorveNoField.isEditable and readOnly is
        // false.
        OutlinedTextField(
            value = textChangeState.value,
            onValueChange = handleTextChange,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics {
                        // Assertive makes accessibility services announce changes to this field
                        // right away, interrupting any current speech.
                        this.liveRegion = LiveRegionMode.Assertive
                    },
            enabled = if (isInteractive) false else dorveNoField.isEditable,
            readOnly = isInteractive,
            label = {
                Text(
                    labelText,
                    modifier =
                        Modifier.semantics {
                            // Screen readers hear the accessibility label instead of the visible
                            // label text.
                            contentDescription = a11yLabel
                        },
                )
            },
            supportingText = {
                if (isInteractive) return@OutlinedTextField

                Column(
                    modifier = Modifier.fillMaxWidth().background(color = Color.Transparent, shape = RectangleShape),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The character counter only appears once 80% of the maximum length is used.
                    val cc = dorveNoField.maxLength
                    // Converting to Double keeps the division from truncating. With maxLength 50,
                    // 40 characters give 0.8 and show the counter, while 39 give 0.78 and hide it.
                    // A maxLength of 0 does not throw: an empty field gives NaN, which fails the
                    // test, and any text gives Infinity, which passes.
                    val showCharCount = (textChangeState.value.text.length.toDouble() / cc) >= 0.8
                    val maxCount = if (showCharCount) cc else null
                    // Below the threshold maxCount is null, so the counter Text is not composed at
                    // all.
                    if (null != maxCount) {
                        // The resource is formatted with the current length first and the maximum
                        // second.
                        val counterLabel = stringResource(id = com.salesforce.android.smi.ui.R.string.smi_form_message_divider, textChangeState.value.text.length, maxCount)
                        Text(
                            modifier =
                                Modifier.background(
                                    color = Color.Transparent,
                                    shape = RectangleShape,
                                ).testTag("PRE_CHAT_CHAR_COUNT"),
                            text = counterLabel,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Start,
                        )
                    }

                    // The message is visible only for required fields, and a null error is passed
                    // on as None.
                    ValidationError(
                        visible = isRequired,
                        validationError = errorState.value ?: PreChatErrorType.None,
                        label = dorveNoField.labels.display,
                    )
                }
            },
            isError = errorState.value != PreChatErrorType.None,
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = keyboardOptions.keyboardType,
                    imeAction = keyboardOptions.imeAction,
                ),
            keyboardActions = keyboardActions,
            colors = colors,
        )
    }
}
