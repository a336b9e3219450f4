/*
 * Renders a form from a mixed list of visible items, choosing between two layouts. The container
 * picks out the first TermsAndConditions entry and every PreChatField sorted by its order. When
 * terms are the only item, it shows a title with the terms pushed down by a flexible spacer.
 * Otherwise it shows a lazily scrolling list of the title, the fields and then the terms. Each
 * field is routed by its kind to a selection, text or checkbox composable, and a SubmissionReceipt
 * view mode makes the read-only flags true.
 */
package com.salesforce.android.smi.ui.internal.screens.dorveno

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.ui.internal.screens.dorveno.components.DorveNoTitle
import com.salesforce.android.smi.ui.internal.screens.dorveno.fields.CheckboxField
import com.salesforce.android.smi.ui.internal.screens.dorveno.fields.DorveNoTextField
import com.salesforce.android.smi.ui.internal.screens.dorveno.fields.DorveNoSelectionField
import com.salesforce.android.smi.ui.internal.screens.dorveno.fields.TermsAndConditionsField
import com.salesforce.android.smi.ui.internal.screens.dorveno.util.keyboardType
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

/**
 * The enabled and viewMode values are passed down to every field and to the terms composable.
 */
@Composable
fun DorveNoFormContainer(
    modifier: Modifier,
    visibleFields: List<Any>,
    enabled: Boolean,
    viewMode: DorveNoViewMode,
) {
    // Items of any other type are ignored, and only the first terms entry is kept, so a second one
    // is never drawn.
    val terms = visibleFields.filterIsInstance<TermsAndConditions>().firstOrNull()
    // Sorting fixes the on-screen sequence. For example, orders 3, 1, 2 render as 1, 2, 3, and
    // because sortedBy is stable, equal orders keep their incoming sequence.
    val fields: List<PreChatField> = visibleFields.filterIsInstance<PreChatField>().sortedBy { it.order }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(SMIDimens.Padding.extraLarge)
    ) {
        // Both checks are needed because terms alongside any other item, or an empty list, fall
        // through to the list layout. An empty list shows only the title.
        if (visibleFields.size == 1 && terms != null) {
            // Only Terms section
            TermsOnlyLayout(viewMode, terms, enabled)
        } else {
            // Title, ordered fields and optional terms in a scrolling list
            LazyColumnLayout(viewMode, terms, enabled, fields)
        }
    }
}

@Composable
private fun LazyColumnLayout(
    viewMode: DorveNoViewMode,
    terms: TermsAndConditions?,
    enabled: Boolean,
    fields: List<PreChatField>
) {
    // This one focus manager is captured by every field's keyboard actions.
    val focusManager: FocusManager = LocalFocusManager.current
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(SMIDimens.Padding.small)
    ) {
        item {
            DorveNoTitle(viewMode = viewMode)
        }
        // Only the last field gets Done. With three fields, indices 0 and 1 get Next and index 2
        // gets Done.
        itemsIndexed(fields) { index, field ->
            val imeAction = if (index == fields.lastIndex) ImeAction.Done else ImeAction.Next

            // Bind Done/Next actions
            val keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            )
            DorveNoFieldContent(viewMode, enabled, field, imeAction, keyboardActions)
        }
        // Terms are appended as the final list item only when present.
        terms?.let {
            item {
                TermsAndConditionsField(
                    termsAndConditions = it,
                    readOnly = viewMode == DorveNoViewMode.SubmissionReceipt,
                    enabled = enabled
                )
            }
        }
    }
}

@Composable
private fun DorveNoFieldContent(
    viewMode: DorveNoViewMode,
    enabled: Boolean,
    field: FormField,
    imeAction: ImeAction,
    keyboardActions: KeyboardActions
) {
    // The ChoiceListField check runs before the type-based branch, so these fields become
    // selection fields. They are cast to PreChatField so their keyboard type can be computed.
    if (field is ChoiceListField) {
        DorveNoSelectionField(
            Modifier,
            isReadOnly = viewMode == DorveNoViewMode.SubmissionReceipt,
            dorveNoField = field,
            showError = enabled,
            options = ImeOptions.Default.copy(
                keyboardType = (field as PreChatField).keyboardType(),
                imeAction = imeAction,
            )
        )
    } else if (field is PreChatField) {
        // These text types share one composable and differ only in the keyboard type from
        // keyboardType(). Any type not listed below draws nothing.
        when (field.type) {
            // Text fields
            PreChatFieldType.Email,
            PreChatFieldType.Text,
            PreChatFieldType.Number,
            PreChatFieldType.Phone,
            PreChatFieldType.ChoiceList -> DorveNoTextField(
                Modifier,
                dorveNoField = field,
                isInteractive = viewMode == DorveNoViewMode.SubmissionReceipt,
                isRequired = enabled,
                keyboardActions = keyboardActions,
                keyboardOptions = ImeOptions.Default.copy(
                    keyboardType = field.keyboardType(),
                    imeAction = imeAction
                )
            )

            // Checkbox fields receive no IME options or keyboard actions.
            PreChatFieldType.Checkbox -> CheckboxField(
                Modifier,
                dorveNoField = field,
                isReadOnly = viewMode == DorveNoViewMode.SubmissionReceipt,
                isChecked = enabled
            )

            else -> Unit
        }
    }
}

@Composable
private fun TermsOnlyLayout(
    viewMode: DorveNoViewMode,
    terms: TermsAndConditions,
    enabled: Boolean
) {
    Column(modifier = Modifier) {
        DorveNoTitle(viewMode = viewMode)
        // The weighted spacer takes the height left over after the title and terms, pushing the
        // terms toward the bottom. The test tag lets UI tests locate it.
        Spacer(modifier = Modifier.testTag("TERMS_ONLY_SPACER").weight(1f))
        TermsAndConditionsField(
            modifier = Modifier,
            termsAndConditions = terms,
            readOnly = viewMode == DorveNoViewMode.SubmissionReceipt,
            enabled = enabled,
        )
    }
}
