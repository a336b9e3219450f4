/*
 * Draws an incoming list-picker message as a title row followed by one button per titled option,
 * with thin dividers between rows. ListPickerEntry wraps the list in a zero-padding incoming
 * bubble. It keeps only TitleOptionItem options and passes the reply message on only when it is a
 * ChoicesResponseMessage. ListPickerColumn uses that reply in two ways: any reply disables every
 * button, and the reply's first selected option id picks which row gets the focus colors.
 * ListPickerItem is the full-width, centered text cell used for both the title and the options.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

/**
 * The background is applied before the size and padding modifiers, so it fills the whole cell
 * including the large padding. The minimum interactive size keeps each row at least touch-target
 * tall even for short text.
 */
@Composable
internal fun ListPickerItem(
    modifier: Modifier = Modifier,
    text: String,
    background: Color,
    textColor: Color = LocalTextStyle.current.color,
) {
    Text(
        text = text,
        modifier = modifier
            .background(color = background, shape = RectangleShape)
            .fillMaxWidth(1f)
            .minimumInteractiveComponentSize()
            .padding(SMIDimens.Padding.large),
        color = textColor,
        style = MaterialTheme.typography.bodyMedium,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun ListPickerColumn(
    title: String,
    optionItems: ArrayList<OptionItem.TypedOptionItem.TitleOptionItem>,
    message: Message.ChoicesResponseMessage?,
    onSelection: (OptionItem.TypedOptionItem.TitleOptionItem) -> Unit,
) {
    // Only the first selected option counts. If there is no reply, or its content is not a
    // selections format, this is null and no row is highlighted.
    val selectedOption = (message?.content as? ChoicesResponseFormat.ChoicesResponseSelectionsFormat)
        ?.selectedOptions
        ?.firstOrNull()
        ?.optionId

    val bt = MaterialTheme.brandingTokens
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The title is read as a single accessibility node
        ListPickerItem(
            Modifier.semantics(mergeDescendants = true) {
            },
            text = title,
            background = bt.telleTix.listPickerTitleBackground,
            textColor = bt.telleTix.listPickerTitleText,
        )
        // A divider comes before each option, so one also separates the title from the first
        // option and none follows the last. An empty list shows only the title.
        optionItems.forEach { listItem ->
            val bg = if (listItem.optionId == selectedOption) bt.common.buttonFocusBackground else bt.common.buttonBackground
            // Once a reply exists the button is disabled, so the disabled colors are what show
            // after answering. The selected row gets the focus background and text, and every
            // other row gets the disabled text color.
            val colors = ButtonDefaults.buttonColors(
                containerColor = bt.common.buttonBackground,
                contentColor = bt.common.buttonText,
                disabledContainerColor = bg,
                disabledContentColor = if (listItem.optionId == selectedOption) bt.common.buttonFocusText else bt.common.buttonDisabledText,
            )
            HorizontalDivider(
                modifier = Modifier,
                color = bt.telleTix.chatSeparator,
                thickness = SMIDimens.Stroke.thin,
            )
            // remember keyed on onSelection and listItem keeps one click lambda across
            // recompositions and rebuilds it only when either changes. Buttons stay enabled only
            // while no choices reply exists, even if the reply holds no selections.
            TextButton(
                modifier = Modifier,
                onClick = remember(onSelection, listItem) { { onSelection(listItem) } },
                enabled = message == null,
                shape = RoundedCornerShape(SMIDimens.zero),
                elevation = null,
                colors = colors,
                contentPadding = PaddingValues(SMIDimens.zero),
            ) {
                // The cell paints bg itself on top of the button, so the row background follows
                // the selection whether or not the button is enabled.
                ListPickerItem(
                    text = listItem.titleItem.title,
                    background = bg,
                )
            }
        }
    }
}

@Composable
internal fun ListPickerEntry(
    entryId: String,
    title: String,
    optionItems: List<OptionItem>,
    message: Message?,
    onSelection: (OptionItem.TypedOptionItem.TitleOptionItem) -> Unit,
) {
    // Zero bubble padding lets the title, dividers and rows reach the bubble edges.
    MessageBubble(
        isOutgoing = false,
        entryId = entryId,
        padding = PaddingValues(SMIDimens.zero),
    ) {
        // A reply of any other Message type becomes null here, which leaves the list enabled and
        // unhighlighted.
        ListPickerColumn(
            title,
            ArrayList(optionItems.filterIsInstance<OptionItem.TypedOptionItem.TitleOptionItem>()),
            message as? Message.ChoicesResponseMessage,
            onSelection = onSelection,
        )
    }
}
