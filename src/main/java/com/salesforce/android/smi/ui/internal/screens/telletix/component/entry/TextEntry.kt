/*
 * Renders a text conversation entry in a message bubble, with numbered citation markers such as
 * "[1]" inserted into the text before it is shown as markdown. Inbound or outgoing direction picks
 * the bubble side and the text color. When citation content is present, a marked-up copy of the
 * text is built and handed to MarkdownWithStyle, and a footer lists the citations when there are
 * any.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import android.text.SpannableStringBuilder
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetails
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedInlineMetadata
import com.salesforce.android.smi.ui.internal.common.component.LocalViewComponents
import com.salesforce.android.smi.ui.internal.common.domain.extensions.CitationMetadata
import com.salesforce.android.smi.ui.internal.common.markdown.MarkdownWithStyle
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.CitationFooter
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun TextEntry(
    isInbound: Boolean,
    entryId: String,
    text: String,
    citationContent: CitationContent?,
    branding: String? = null,
) {
    val uriHandler = LocalUriHandler.current
    MessageBubble(
        modifier = branding?.let { Modifier.semantics { contentDescription = it } } ?: Modifier.semantics { },
        isOutgoing = !isInbound,
        entryId = entryId,
        preserveWidth = citationContent == null,
    ) {
        val textColor = if (isInbound) {
            MaterialTheme.brandingTokens.telleTix.receivedBubbleText
        } else {
            MaterialTheme.brandingTokens.telleTix.sentBubbleText
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.bodyLarge.copy(color = textColor),
            ) {
                val replacementText = citationContent?.let {
                    val context = LocalContext.current
                    // The formatter is remembered per context and formats with the first
                    // configured locale, so the digits follow that locale.
                    val insertBlock: (Int) -> String = remember(context) {
                        { index: Int -> String.format(context.resources.configuration.locales[0], "[%d]", index) }
                    }
                    val citationMarkers = ArrayList<CitationMetadata>()
                    val builder = SpannableStringBuilder(text)
                    // The counter advances for every citation, including ones without inline
                    // positions, so each marker number matches the citation's 1-based place in the
                    // list.
                    var citationIndex = 0
                    for (citation in it.citations) {
                        citationIndex++
                        val details = citation.citedDetails as? CitedDetails.InlineMetadataCitedDetails
                        // Citations that are not inline-metadata details, or that have no metadata
                        // entries, skip this branch and fall through to the end-of-text append.
                        if (!details?.inlineMetadata.isNullOrEmpty()) {
                            details?.inlineMetadata?.forEach { metadata: CitedInlineMetadata ->
                                val offset = metadata.citedLocationOffset
                                citationMarkers.add(
                                    CitationMetadata(citationIndex, if (offset < 0) builder.length else offset),
                                )
                            }
                            // Skips the end-of-text append for citations already placed inline.
                            continue
                        }
                        // Citations without inline positions are appended at the end of the text
                        citationMarkers.add(CitationMetadata(citationIndex, text.length))
                    }
                    // Sorting by offset and then number keeps the shift arithmetic valid and
                    // orders markers at the same spot, so citations 2 and 1 at offset 10 render as
                    // "[1][2]".
                    citationMarkers.sortWith(
                        compareBy<CitationMetadata> { marker -> marker.offset }.thenBy { marker -> marker.number },
                    )
                    // Each insertion shifts the positions of the markers that follow it
                    var shift = 0
                    for (marker in citationMarkers) {
                        val insertion = insertBlock(marker.number)
                        // For example, markers (1, 5) and (2, 12) put "[1]" at 5, raise the shift
                        // to 3, and put "[2]" at 15. Offsets beyond the end are clamped to append.
                        val position = (marker.offset + shift).coerceAtMost(builder.length)
                        builder.insert(position, insertion)
                        shift += insertion.length
                    }
                    builder.toString()
                } ?: text

                // RenderText receives the original text, while the markdown content renders the
                // text with markers.
                LocalViewComponents.current.RenderText(text = text) {
                    MarkdownWithStyle(Modifier, replacementText, !isInbound)
                }
            }
            // The footer appears only when the citation list is non-empty, and a null URI from a
            // selection opens nothing.
            citationContent?.takeIf { it.citations.isNotEmpty() }?.let {
                CitationFooter(citationContent = it, onSelection = { uri -> uri?.let { uriHandler.openUri(it.toString()) } })
            }
        }
    }
}
