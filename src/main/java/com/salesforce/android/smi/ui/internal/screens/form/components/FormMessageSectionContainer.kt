/*
 * Lays out one form section as a full-screen page. The section's input fills the top, and a footer
 * row holds a back button, a progress bar and a next or submit button. Navigation is handed back
 * through moveSection, which is called with -1 for back, 1 for next and 0 for submit. The
 * validation error lives in state remembered per section. The footer sets it after each validate
 * call, FormMessageSection displays it, and the container exposes it as a semantics error. When
 * validation fails, focus is requested on that container.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.ActionButtonWithColors
import com.salesforce.android.smi.ui.internal.screens.form.util.getValidationErrorMessage
import com.salesforce.android.smi.ui.internal.screens.form.util.validate
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun FormMessageSectionContainer(
    modifier: Modifier = Modifier,
    weight: Float,
    moveSection: (Int) -> Unit,
    section: InputSection.SingleInputSection,
) {
    // Keyed on section, so moving to another section starts again with no error.
    val errorState = remember(key1 = section) { mutableStateOf<Input.ValidationError?>(null) }
    val view = LocalView.current
    val context = view.context
    // Null while the input is valid. The description below is applied only while this is non-null.
    val accessibilityError = errorState.value?.getValidationErrorMessage(view.context)
    // Formatted with the input label and the error message, even when that message is null.
    val formContentDescription = context.getString(
        R.string.smi_form_error_accessibility,
        section.input.label.title,
        accessibilityError
    )
    // A null submitForm is treated as an ordinary section, so it gets a Next button.
    val submit = section.submitForm ?: false
    // Attached to the column below, so a failed validation moves focus to the container that
    // carries the error semantics.
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(SMIDimens.Padding.large)
            .background(MaterialTheme.brandingTokens.form.formBackground, RectangleShape)
            .semantics {
                if (accessibilityError != null) {
                    error(formContentDescription)
                }
            }
            .focusRequester(focusRequester),
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.large),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().weight(1f)
        ) {
            FormMessageSection(section = section, validationError = errorState.value)
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.large),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back always asks for one section back and runs no validation.
            ActionButtonWithColors(
                modifier = Modifier.width(IntrinsicSize.Max),
                text = stringResource(R.string.smi_form_message_footer_back),
                containerColor = MaterialTheme.brandingTokens.form.formBackButton,
                contentColor = MaterialTheme.brandingTokens.form.formBackButtonText,
                padding = PaddingValues(SMIDimens.Padding.small),
                onClick = { moveSection(-1) }
            )

            // Takes progress as a lambda, so weight is read when the bar draws. The bar fills the
            // width left between the two buttons.
            LinearProgressIndicator(
                progress = { weight },
                modifier = Modifier.fillMaxWidth().weight(1f),
                color = MaterialTheme.brandingTokens.form.formProgressBarForeground,
                trackColor = MaterialTheme.brandingTokens.form.formInputBorder,
            )

            FormMessageFooter(
                submit = submit,
                section = section,
                onSubmit = moveSection,
                focusRequester = focusRequester,
                onError = { errorState.value = it }
            )
        }
    }
}

@Composable
private fun FormMessageFooter(
    submit: Boolean,
    section: InputSection,
    onSubmit: (Int) -> Unit,
    focusRequester: FocusRequester,
    onError: (Input.ValidationError?) -> Unit,
) {
    // The submit flag alone picks the colours and the label, so a submit section differs from a
    // next section only in these.
    val submitContainerColor = if (submit) {
        MaterialTheme.brandingTokens.form.formSubmitButton
    } else {
        MaterialTheme.brandingTokens.form.formNextButton
    }
    val submitLabelColor = if (submit) {
        MaterialTheme.brandingTokens.form.formSubmitButtonText
    } else {
        MaterialTheme.brandingTokens.form.formNextButtonText
    }
    val text = if (submit)
        stringResource(R.string.smi_form_message_footer_submit)
    else
        stringResource(R.string.smi_form_message_footer_next)
    // Validation runs on every press. A failure records the error and requests focus without
    // moving. Success sends 0 on a submit section and 1 otherwise.
    val action: () -> Unit = {
        val validationError = section.validate()
        onError(validationError)
        if (validationError != null) {
            focusRequester.requestFocus()
        } else {
            onSubmit(if (submit) 0 else 1)
        }
    }
    ActionButtonWithColors(
        modifier = Modifier.width(IntrinsicSize.Max),
        text = text,
        containerColor = submitContainerColor,
        contentColor = submitLabelColor,
        padding = PaddingValues(SMIDimens.Padding.small),
        onClick = action,
    )
}
