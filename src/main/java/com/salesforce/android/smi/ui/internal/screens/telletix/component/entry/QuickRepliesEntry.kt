/*
 * Shows a conversation entry's quick-reply options as a centered, wrapping row of themed buttons.
 * QuickRepliesEntry keeps only title-type options and fades the whole row out once a message is
 * present. QuickRepliesFlowRow then builds one QuickReplyButton per remaining item. A tap hands
 * that exact item back through onSelection.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun QuickRepliesEntry(
    optionItems: List<OptionItem>,
    message: Message?,
    onSelection: (OptionItem.TypedOptionItem.TitleOptionItem) -> Unit
) {
    // Quick replies stay visible only while no message has been sent for them
    AnimatedVisibility(
        visible = message == null,
        enter = EnterTransition.None,
        exit = fadeOut()
    ) {
        // Options of any other type are dropped silently, so a list with no title options still
        // shows an empty row rather than failing.
        val buttonItems = optionItems.mapNotNull { it as? OptionItem.TypedOptionItem.TitleOptionItem }
        QuickRepliesFlowRow(buttonItems = buttonItems, onSelection = onSelection)
    }
}

@Composable
private fun QuickRepliesFlowRow(
    buttonItems: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    onSelection: (OptionItem.TypedOptionItem.TitleOptionItem) -> Unit
) {
    // Buttons wrap onto new lines when the width runs out, with medium spacing between buttons and
    // between lines, and are centered horizontally.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = SMIDimens.Padding.medium),
        horizontalArrangement = Arrangement.spacedBy(
            space = SMIDimens.Padding.medium,
            alignment = Alignment.CenterHorizontally
        ),
        verticalArrangement = Arrangement.spacedBy(
            space = SMIDimens.Padding.medium,
            alignment = Alignment.CenterVertically
        )
    ) {
        // Each click lambda is remembered per onSelection and item pair, so recomposition reuses
        // it until either changes, and each button reports only its own item.
        buttonItems.forEach { item: OptionItem.TypedOptionItem.TitleOptionItem ->
            QuickReplyButton(
                text = item.titleItem.title,
                onClick = remember(onSelection, item) { { onSelection(item) } }
            )
        }
    }
}

@Composable
private fun QuickReplyButton(
    text: String,
    onClick: () -> Unit
) {
    val brandingTokens = MaterialTheme.brandingTokens
    // The disabled colors keep the normal background and change only the text color; no enabled
    // flag is passed, so the button stays at the TextButton default.
    TextButton(
        onClick = onClick,
        shape = RoundedCornerShape(SMIDimens.Radius.large),
        colors = ButtonDefaults.buttonColors(
            containerColor = brandingTokens.common.buttonBackground,
            contentColor = brandingTokens.common.buttonText,
            disabledContainerColor = brandingTokens.common.buttonBackground,
            disabledContentColor = brandingTokens.common.buttonDisabledText,
        ),
        border = BorderStroke(SMIDimens.Stroke.thin, brandingTokens.common.buttonBorder),
        contentPadding = PaddingValues(SMIDimens.Padding.extraLarge)
    ) {
        Text(text = text, style = MaterialTheme.typography.bodyMedium)
    }
}
