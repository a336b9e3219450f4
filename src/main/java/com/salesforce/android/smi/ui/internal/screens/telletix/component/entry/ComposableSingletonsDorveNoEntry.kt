/*
 * Holds the composable lambdas used by DorveNoEntry as single shared values, so each is created
 * once when the object initialises rather than on every recomposition. They supply a receipt icon
 * pushed to the end of its row, the submission card title, and a preview that renders DorveNoEntry
 * with its defaults.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

internal object ComposableSingletonsDorveNoEntry {
    /**
     * The box fills the width and aligns its content to the end, so the icon sits at the trailing
     * edge, while the start padding keeps a large gap from the leading side.
     */
    val dorveNoReceiptIcon: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = SMIDimens.Padding.large
                ),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The tint comes from the dorveNoReceipt branding token together with this drawable.
            val painter = painterResource(R.drawable.smi_icon_pre_chat_receipt)
            // A null contentDescription leaves the icon unlabelled for accessibility services, so
            // they treat it as decorative.
            Icon(
                painter = painter,
                contentDescription = null,
                tint = resolveTintColor(
                    tint = MaterialTheme.brandingTokens.common.iconForeground,
                    painter = painterResource(R.drawable.smi_icon_pre_chat_receipt)
                )
            )
        }
    }

    /**
     * Width is capped at the xxLarge size, so a longer title wraps instead of widening the card.
     */
    val dorveNoSubmissionTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.smi_pre_chat_submission_card_title),
            modifier = Modifier.widthIn(max = SMIDimens.Size.xxLarge),
            color = MaterialTheme.brandingTokens.common.cardHeadlineText,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * Renders DorveNoEntry with its default arguments.
     */
    val dorveNoEntryPreview: @Composable () -> Unit = {
        DorveNoEntry()
    }
}
