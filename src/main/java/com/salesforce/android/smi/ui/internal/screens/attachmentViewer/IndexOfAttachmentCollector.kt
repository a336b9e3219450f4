/*
 * Turns each attachment list it receives into the position of the first asset whose id equals the
 * view model's attachmentId, and passes that number on. An empty list, or an id that is not in the
 * list, gives -1.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import kotlinx.coroutines.flow.FlowCollector

internal class IndexOfAttachmentCollector(
    private val collector: FlowCollector<Int>,
    private val viewModel: AttachmentViewerViewModel,
) : FlowCollector<List<FileAsset>> {
    override suspend fun emit(value: List<FileAsset>) {
        collector.emit(
            value.indexOfFirst { fileAsset ->
                fileAsset.id == viewModel.attachmentId
            },
        )
    }
}
