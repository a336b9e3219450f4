/*
 * Shows the current attachments as a padded horizontal lazy row, delegating each item to
 * attachmentItemContent and sharing one remembered boolean with it. The row calls
 * scrollToStartIfNeeded whenever the attachment count changes, except for the change that follows
 * a cancel press, which has set the flag false.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.input

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.salesforce.android.smi.ui.internal.common.domain.extensions.scrollToStartIfNeeded
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.Attachment
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

@Composable
internal fun InputFieldAttachments(
    attachments: List<Attachment>,
    onIndexRemoved: (Int) -> Unit,
) {
    val listState = rememberLazyListState()
    // Remembered so it survives recomposition; it starts true so the initial run of the effect may
    // scroll.
    val autoScroll = remember { mutableStateOf(true) }

    // Scroll when the number of attachments changes, unless a removal just turned auto-scroll off
    LaunchedEffect(attachments.size) {
        if (autoScroll.value) {
            listState.scrollToStartIfNeeded()
        }
        // Resetting here means a removal suppresses only one scroll: with 3 items, cancelling one
        // sets the flag false, the run for size 2 skips scrolling and restores true, so adding an
        // item afterwards scrolls again.
        autoScroll.value = true
    }
    LazyRow(
        state = listState,
        modifier =
            Modifier.semantics(mergeDescendants = false) { testTagsAsResourceId = true }.padding(
                top = SMIDimens.Padding.medium,
                start = SMIDimens.Padding.medium,
                end = SMIDimens.Padding.medium,
                bottom = SMIDimens.Padding.small,
            ),
    ) {
        items(
            count = attachments.size,
            itemContent =
                attachmentItemContent(
                    attachments = attachments,
                    onIndexRemoved = onIndexRemoved,
                    showMimeTypeDialog = autoScroll,
                ),
        )
    }
}
