/*
 * Builds the per-item content for a horizontal lazy list of pending attachments: the returned
 * lambda takes an item index, looks up that attachment and draws it inside a badge whose cancel
 * button reports the index back. Attachments with a PDF or image MIME type get a cropped preview
 * in a card, any other MIME type gets a file icon, and an attachment with no MIME type leaves only
 * an empty box. Pressing cancel calls the removal callback first and then sets the shared boolean
 * state to false, which the caller reads when the list size changes as a result.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.Attachment
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.renderAttachment
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * The lambda captures the list passed here, so the caller's item count must not exceed this list's
 * size; InputFieldAttachments passes attachments.size from the same list, and each recomposition
 * of the caller builds a fresh lambda over the current list.
 */
internal fun attachmentItemContent(
    attachments: List<Attachment>,
    onIndexRemoved: (Int) -> Unit,
    showMimeTypeDialog: MutableState<Boolean>,
): @Composable LazyItemScope.(Int) -> Unit =
    { index ->
        Box(
            modifier = Modifier.sizeIn(maxHeight = SMIDimens.Size.xLarge),
            contentAlignment = Alignment.Center,
        ) {
            // Indexing throws if the index falls outside the captured list, for example a count of
            // 3 paired with a 2-item list.
            val attachment = attachments[index]
            // A null MIME type skips the badge entirely, leaving the size-capped box with no
            // content.
            attachment.mimeType?.let { mimeType ->
                BadgedBox(
                    badge = {
                        Badge(
                            modifier = Modifier.size(SMIDimens.Size.small),
                            containerColor = MaterialTheme.brandingTokens.telleTix.notificationBadgeCounterBackground,
                            contentColor = MaterialTheme.brandingTokens.telleTix.notificationBadgeCounterText,
                        ) {
                            // The removal callback receives the index this item was composed with,
                            // and the shared flag is cleared afterwards in the same click.
                            IconButton(
                                onClick = {
                                    onIndexRemoved(index)
                                    showMimeTypeDialog.value = false
                                },
                            ) {
                                Icon(
                                    modifier =
                                        Modifier.fillMaxSize().semantics(mergeDescendants = false) {
                                            testTag = "smi_telletix_input_image_attachment_badge_cancel_$index"
                                        },
                                    painter = MaterialTheme.icons.cancelIcon(),
                                    contentDescription =
                                        stringResource(
                                            R.string.smi_action_cancel,
                                        ),
                                )
                            }
                        }
                    },
                    modifier =
                        Modifier.padding(SMIDimens.Padding.medium).semantics(mergeDescendants = false) {
                            // Test tags carry the index so each item's badge, cancel button and
                            // content can be located separately; the second item's badge is tagged
                            // with suffix _1.
                            testTag = "smi_telletix_input_image_attachment_badge_$index"
                        },
                ) {
                    // The contains check matches "pdf" anywhere in the string, so
                    // "application/pdf" is previewed here, as is "image/png" by its prefix, while
                    // "text/plain" falls through to the icon branch.
                    if (mimeType.contains("pdf") || mimeType.startsWith("image/")) {
                        Card {
                            renderAttachment(
                                modifier =
                                    Modifier.wrapContentSize().semantics(
                                        mergeDescendants = false,
                                    ) { testTag = "smi_telletix_input_image_attachment_renderer_view_$index" },
                                model = attachment.uri,
                                contentScale = ContentScale.Crop,
                                contentDescription =
                                    stringResource(
                                        R.string.smi_image_preview_accessibility,
                                    ),
                            )
                        }
                    } else {
                        Box(
                            modifier =
                                Modifier.wrapContentSize().semantics(
                                    mergeDescendants = false,
                                ) { testTag = "smi_telletix_input_image_attachment_icon_view_$index" },
                        ) {
                            FileIcon(Modifier.size(SMIDimens.Size.large), mimeType, mimeType)
                        }
                    }
                }
            }
        }
    }
