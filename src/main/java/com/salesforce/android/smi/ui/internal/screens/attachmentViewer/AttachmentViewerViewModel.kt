/*
 * Exposes the attachment list and the position of the attachment to show as state flows for the
 * viewer screen. The list is shared eagerly from the given flow and starts empty. The index is
 * computed from that shared list by IndexOfAttachmentFlow, starts lazily at 0, and becomes -1 when
 * no asset has the requested id.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * attachments must be declared before selectedIndex, because selectedIndex reads this.attachments
 * while the object is being built. A null attachmentId never equals a String asset id, so the
 * index is then -1.
 */
internal class AttachmentViewerViewModel(
    val attachmentId: String?,
    attachments: Flow<List<FileAsset>>,
) : ViewModel() {
    /**
     * A convenience for accessing attachments.
     */
    val attachments: StateFlow<List<FileAsset>> = attachments.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList(),
    )

    /**
     * The index of the attachment to be shown.
     */
    val selectedIndex: StateFlow<Int> = IndexOfAttachmentFlow(this.attachments, this)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = 0,
        )

    internal companion object Factory
}
