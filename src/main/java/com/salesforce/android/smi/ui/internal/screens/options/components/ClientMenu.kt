/*
 * Shows participant client menu options as a themed card, with each option a centered button
 * colored from the branding tokens. A tapped option is passed back to the caller, and the whole
 * card gets a spoken description from a string resource.
 */
package com.salesforce.android.smi.ui.internal.screens.options.components

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.CardMenu
import com.salesforce.android.smi.ui.internal.common.component.CardMenuItem
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

/**
 * Keeps no state of its own: the caller owns the list and decides what a selection does. An empty
 * list gives a card with no items.
 */
@Composable
internal fun ClientMenu(
    modifier: Modifier = Modifier,
    menuItems: List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>,
    onSelectMenuItem: (OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem) -> Unit,
) {
    // This is read here because stringResource is composable and cannot be called inside the
    // semantics lambda.
    val cardTitle = stringResource(id = R.string.smi_participant_client_menu_title_accessibility)
    CardMenu(
        modifier = modifier.semantics {
            contentDescription = cardTitle
        },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.brandingTokens.options.participantClientMenuBackground),
    ) {
        // isLast is true only for the final option, so index 2 of three items gives 3 == 3. Each
        // click lambda is remembered per callback and item, so recomposition reuses it until
        // either one changes.
        menuItems.forEachIndexed { index, item ->
            CardMenuItem(
                text = item.title,
                onClick = remember(onSelectMenuItem, item) {
                    { onSelectMenuItem(item) }
                },
                isLast = index + 1 == menuItems.size,
                textAlign = TextAlign.Center,
                textStyle = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.brandingTokens.options.participantClientMenuItemBackground,
                    contentColor = MaterialTheme.brandingTokens.options.participantClientMenuItemText,
                ),
                backgroundColor = MaterialTheme.brandingTokens.options.participantClientMenuItemFocusBackground,
            )
        }
    }
}
