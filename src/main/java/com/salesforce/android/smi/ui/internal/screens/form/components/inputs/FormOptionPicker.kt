/*
 * Draws a vertical list of outlined option buttons, one per title option item, and shows an
 * optional validation error message under the list. A button counts as selected when its optionId
 * matches an entry in the selected list. Selected buttons get a different border color and a
 * trailing check icon. FormOptionPicker turns a single optional selection into a list of zero or
 * one items and hands off to FormOptionPickerContent, so single and multi-item callers share the
 * same rendering. Clicks change nothing here: each button only reports its item through
 * onItemSelected. The border and icon change only once the caller passes back an updated
 * selection.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.screens.form.util.getValidationErrorMessage
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
fun FormOptionPicker(
    optionItems: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    item: OptionItem.TypedOptionItem.TitleOptionItem?,
    validationError: Input.ValidationError?,
    painter: Painter,
    onItemSelected: (OptionItem.TypedOptionItem.TitleOptionItem) -> Unit,
) {
    // A null item becomes an empty list, so no button is drawn as selected.
    FormOptionPickerContent(
        optionItems,
        if (item != null) listOf(item) else listOf(),
        validationError,
        painter,
        onItemSelected)
}


@Composable
fun FormOptionPickerContent(
    optionItems: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    selectedOptionItems: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    validationError: Input.ValidationError?,
    painter: Painter,
    onItemSelected: (OptionItem.TypedOptionItem.TitleOptionItem) -> Unit,
) {

    // selectableGroup tells accessibility services that the buttons in this column form one group
    // of selectable choices.
    Column(
        Modifier.selectableGroup(),
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.small),
        horizontalAlignment = Alignment.Start
    ) {
        for (item in optionItems) {
            // Items are matched by optionId, not by object equality, so a different instance with
            // the same id still counts as selected. For example, options [a, b, c] with selected
            // ids [b] marks only b.
            val isOncurrentlySelected = selectedOptionItems.any { (it.optionId == item.optionId) }
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                OutlinedButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(SMIDimens.zero)
                        .semantics(mergeDescendants = false) { selected = isOncurrentlySelected },
                    shape = RoundedCornerShape(SMIDimens.Radius.small),
                    border = BorderStroke(
                        SMIDimens.Stroke.thin,
                        if (isOncurrentlySelected) {
                            MaterialTheme.brandingTokens.form.formOptionButtonBorderSelected
                        } else {
                            MaterialTheme.brandingTokens.form.formOptionButtonBorder
                        })
                    ,
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = MaterialTheme.brandingTokens.form.formOptionButtonBackground
                    ),
                    onClick = { onItemSelected.invoke(item) }) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.padding(SMIDimens.Padding.extraLarge)
                    ) {
                        Text(
                            text = item.titleItem.title,
                            color = MaterialTheme.brandingTokens.form.formOptionButtonText,
                            textAlign = TextAlign.Start
                        )
                    }
                    // The weighted spacer takes all the leftover width in the button's content
                    // row. This pushes the icon column to the trailing edge while the title stays
                    // at the start.
                    Spacer(modifier = Modifier.weight(1f))
                    Column(
                        modifier = Modifier
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The icon column is always laid out, but the check icon is drawn only
                        // inside the column of a selected button.
                        if (isOncurrentlySelected) {
                            Icon(painter = painter,
                                modifier = Modifier
                                    .size(SMIDimens.Icon.medium),
                                contentDescription = stringResource(
                                    R.string.smi_carousel_selected_icon_accessibility
                                ),
                                tint = resolveTintColor(MaterialTheme.brandingTokens.form.formOptionButtonIcon, iconView = painter)
                            )
                        }
                    }
                }
            }
        }
        // The message is resolved with the current Android context. A null validationError gives a
        // null message, and then no error text is drawn.
        val errorMessage = validationError?.let {
            it.getValidationErrorMessage(
                LocalContext.current
            )
        }
        if (errorMessage != null) {
            Text(
                text = errorMessage,
                color = MaterialTheme.brandingTokens.form.formOptionTextError
            )
        }
    }
}
