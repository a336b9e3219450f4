/*
 * Wraps a flow of attachment lists as a cold flow of indices. Each collect subscribes to the
 * source again and sends every list through IndexOfAttachmentCollector, which reads attachmentId
 * only when a list is emitted.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Find the index of the [AttachmentViewerViewModel.attachmentId] return `-1` if not found.
 */
internal class IndexOfAttachmentFlow(
    private val source: Flow<List<FileAsset>>,
    private val viewModel: AttachmentViewerViewModel,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(IndexOfAttachmentCollector(collector, viewModel))
    }
}
