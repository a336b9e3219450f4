package com.salesforce.android.smi.core.internal.data.repository

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.logging.Logger

/**
 * Subclasses provide the network call in send and the failure handling in handleError, and callers
 * run both by invoking the instance.
 */
internal abstract class AbstractNetworkSentResource<ResultType, ResponseType>(
    ioDispatcher: CoroutineDispatcher
) {

    companion object {
        private val className = AbstractNetworkSentResource::class.java.name
    }

    internal val logger = Logger.getLogger(className)

    internal val dispatcher: CoroutineDispatcher = ioDispatcher

    /**
     * Runs sendAndSave on the dispatcher and wraps its entry in Result.Success. Any Exception is
     * first passed to handleError and then returned as Result.Error, so the caller gets a Result
     * instead of a throw.
     */
    suspend operator fun invoke(): Result<ConversationEntry> {
        try {
            return withContext(dispatcher) {
                val entry = sendAndSave()
                Result.Success(entry)
            }
        } catch (e: Exception) {
            // handleError is awaited before Result.Error is built, and an exception thrown by it
            // escapes invoke.
            handleError(e)
            return Result.Error(e)
        }
    }

    /**
     * A direct call does not switch to the dispatcher, and its exceptions are not wrapped.
     */
    suspend fun sendAndSave(): ConversationEntry {
        val entry = send()
        // Once sent, the entry is stored with the Sent status.
        return CoreConversationEntry(entry).copy(status = ConversationEntryStatus.Sent)
    }

    /**
     * sendAndSave replaces any status set here with Sent.
     */
    abstract suspend fun send(): ConversationEntry

    abstract suspend fun handleError(exception: Exception)
}
