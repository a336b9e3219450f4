/*
 * Shows the centered, full-width title of the pre-chat screen, picking its text from the view mode
 * and marking it as a heading so accessibility services can jump to it.
 */
package com.salesforce.android.smi.ui.internal.screens.dorveno.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoViewMode
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun DorveNoTitle(
    viewMode: DorveNoViewMode,
) {
    // Color and text style come from the theme's branding tokens and typography, so the title
    // follows the host app's branding rather than fixed values.
    Text(
        text = when (viewMode) {
            // Both start modes share the pre-chat title; only the submission receipt gets the
            // review title.
            DorveNoViewMode.ConversationStart,
            DorveNoViewMode.SessionStart,
            -> stringResource(id = R.string.smi_pre_chat_title)
            DorveNoViewMode.SubmissionReceipt -> stringResource(id = R.string.smi_pre_chat_submission_review_title)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(SMIDimens.Padding.large)
            .semantics { heading() },
        color = MaterialTheme.brandingTokens.dorveNo.dorvenoText,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge,
    )
}
