/*
 * Renders one message entry's attachments, each in its own centred column holding a bubble and,
 * when present, the entry's description beneath it. Attachments are first mapped to pairs of mime
 * type and model: images and other files use their URL, while a PDF's model is resolved
 * asynchronously and is null until that finishes. Each pair is then drawn as a rendered preview or
 * as a type icon, chosen by the original attachment's subtype, so the pair list must stay
 * index-aligned with the attachments list.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getContentUri
import com.salesforce.android.smi.ui.internal.common.domain.extensions.localFile
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.defaultBubbleColors
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.renderAttachment
import com.salesforce.android.smi.ui.internal.screens.telletix.component.input.FileIcon
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

@Composable
internal fun AttachmentEntry(
    isLocallyOwnedEntry: Boolean,
    entryId: String,
    attachments: List<FileAsset>,
    description: String?,
) {
    // Read here because the lambda passed to produceState is a suspend block, not a composable,
    // and cannot read CompositionLocals itself.
    val context = LocalContext.current
    val items = attachments.map { item ->
        val mime = item.mimeType
        // A PDF shows its first page from its copy on this device, by the copy's content URI (PdfMapper).
        val uri = if (item is FileAsset.PdfAsset) {
            // Starts as null and is keyed on the asset, so the lookup reruns only when a different
            // asset arrives; if no local copy exists, the value stays null.
            produceState<Any?>(null, item) { value = context.localFile(item)?.let(context::getContentUri) }.value
        } else {
            item.url
        }
        // The mime type travels with the model so it can double as the content description.
        mime to uri
    }

    // The index lets the when below read the original asset's subtype, which the pair no longer
    // carries.
    items.forEachIndexed { index, (mime, uri) ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MessageBubble(
                isOutgoing = isLocallyOwnedEntry,
                entryId = entryId,
                colors = defaultBubbleColors(),
                padding = PaddingValues(SMIDimens.zero),
            ) {
                // Images and PDFs get a rendered preview, other files a type icon.
                when (attachments[index]) {
                    is FileAsset.ImageAsset,
                    is FileAsset.PdfAsset -> {
                        // For a PDF whose local copy is still resolving, model is null until
                        // produceState updates and this bubble recomposes.
                        renderAttachment(
                            modifier = Modifier.sizeIn(
                                minWidth = SMIDimens.Size.xxLarge,
                                maxWidth = SMIDimens.Size.huge,
                                minHeight = SMIDimens.Size.large,
                                maxHeight = SMIDimens.Size.huge
                            ),
                            model = uri,
                            contentDescription = mime
                        )
                    }
                    else -> {
                        FileIcon(
                            modifier = Modifier
                                .size(
                                    width = SMIDimens.Size.xLarge,
                                    height = SMIDimens.Size.xLarge
                                )
                                .padding(
                                    all = SMIDimens.Padding.medium
                                ),
                            mimeType = attachments[index].mimeType,
                            contentDescription = mime
                        )
                    }
                }
            }
            // A null or empty description adds nothing; otherwise the same text is drawn under
            // every attachment, so two attachments show it twice.
            description?.takeIf { it.isNotEmpty() }?.let { text ->
                TextEntry(
                    isInbound = !isLocallyOwnedEntry,
                    entryId = entryId,
                    text = text,
                    citationContent = null
                )
            }
        }
    }
}
