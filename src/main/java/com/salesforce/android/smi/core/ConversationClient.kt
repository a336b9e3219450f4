package com.salesforce.android.smi.core

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import java.io.File

/** The user's side of one conversation. */
interface ConversationClient {
    /** Sends [message] as a text message; the entry comes back stored as sent, or the error. */
    suspend fun sendMessage(message: String): Result<ConversationEntry>

    /** Uploads [file] and sends it with [message] as an attachment message. */
    suspend fun sendFileMessage(file: File, message: String): Result<ConversationEntry>

    /** Starts the conversation on the server when it is not there yet, then sends [entry] again. */
    suspend fun retryMessageError(entry: ConversationEntry, remoteConfiguration: RemoteConfiguration): Result<ConversationEntry>
}
