/*
 * Renders a wrapping row of tappable source buttons under a message, one for each link citation.
 * CitationFooter walks the citations in order and skips any reference that is not a link. For each
 * link it parses the URL and passes it, with the citation's position, to CitationButton.
 * CitationButton labels and colors the button and hands the Uri to the caller's shared onSelection
 * callback when tapped.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.common

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReference
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun CitationButton(index: Int, uri: Uri?, label: String?, onSelection: (Uri?) -> Unit) {
    // Fall back to the link's host; without either there is nothing to show.
    val buttonText = label ?: uri?.host ?: return
    val branding = MaterialTheme.brandingTokens.telleTix
    // Disabled colors are set equal to the enabled ones, so the button looks the same in either
    // state.
    val buttonColors =
        ButtonDefaults.buttonColors(
            containerColor = branding.citationButtonBackground,
            contentColor = branding.citationButtonText,
            disabledContainerColor = branding.citationButtonBackground,
            disabledContentColor = branding.citationButtonText,
        )

    // The index is zero-based, so the label is one-based: index 2 with label "Docs" is formatted
    // with 3 and "Docs".
    val sourceButtonDescription =
        stringResource(id = R.string.smi_citation_source_button_title, index + 1, buttonText)

    val buttonShape = RoundedCornerShape(SMIDimens.Radius.medium)
    // The Uri is passed to the handler as given, including when it is null.
    TextButton(
        onClick = { onSelection(uri) },
        shape = buttonShape,
        colors = buttonColors,
        contentPadding = PaddingValues(all = SMIDimens.Padding.medium),
        content = { Text(text = sourceButtonDescription, style = MaterialTheme.typography.bodyMedium) },
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun CitationFooter(citationContent: CitationContent, onSelection: (Uri?) -> Unit) {
    val collapsedReferences = citationContent.citations

    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = SMIDimens.Padding.medium),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.medium, Alignment.Start),
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.medium, Alignment.Top),
    ) {
        // The index counts every citation, including skipped non-link ones, so button numbers can
        // have gaps. For example, a link that follows one non-link citation gets index 1 and is
        // shown as source 2.
        collapsedReferences.forEachIndexed { index, citation ->
            when (val reference = citation.citedReference) {
                is CitedReference.LinkCitedReference -> CitationButton(index, Uri.parse(reference.link.url), reference.label, onSelection)
                else -> Unit
            }
        }
    }
}
