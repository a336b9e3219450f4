package com.salesforce.android.smi.ui.internal.screens.telletix

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asThrottledConversationClient
import kotlinx.coroutines.launch

/**
 * Sends the provided attachment models.
 *
 * @param context The context used to get access to the resources from a URL.
 * @param attachmentList The list of internal models that represent the provided attachments.
 * @param message The message to be sent with the attachments.
 */
internal fun TelleTixViewModel.sendAttachments(
    context: Context,
    attachmentList: List<Uri?>,
    message: String
) {
    viewModelScope.launch {
        // Each attachment yields its own result. Only successful entries are kept, and the newest
        // of them is chosen.
        val updatedEntries =
            conversationClient
                .asThrottledConversationClient()
                .attachmentsThrottle
                .execute(Triple(context, attachmentList, message))
                .data?.filterIsInstance<Result.Success<ConversationEntry>>()
                ?.maxByOrNull { entry -> entry.data.timestamp }

        // Nothing changes when the batch has no data or no attachment succeeded.
        updatedEntries?.updateLastEntry()
    }
}
