/*
 * Routes each kind of user action through its own throttle made by Throttle.throttleFirst(100L):
 * choice replies, text messages, form submissions, transcript requests, attachment uploads and
 * retries. Each throttle holds a lambda that either builds an outgoing entry or forwards the call
 * to the wrapped client. Most of these lambdas cast the client to InternalConversationClient to
 * reach its conversationId and repositories, so they need the client passed in to be of that type.
 * The companion object is built on SingletonHolder.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.common.internal.util.Throttle
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.internal.InternalConversationClient
import com.salesforce.android.smi.core.internal.util.ConversationEntryFactory
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * Wrapper that throttles calls to the conversation client.
 */
@StabilityInferred(parameters = 0)
internal class ThrottledConversationClient(val conversationClient: ConversationClient) {

    /**
     * Sends a ChoicesResponseMessage with a freshly generated id. Its parent is the option's
     * parent message, and its single selection repeats the option's id.
     */
    val replyThrottle =
        Throttle.throttleFirst(100L) { option: OptionItem ->
            val client = conversationClient as InternalConversationClient
            val conversationId = client.conversationId
            val parentMessageId = option.parentMessageId
            val id = ConversationEntryFactory.generateId()
            // Any option that is not a TitleOptionItem gets an empty title.
            val title = (option as? OptionItem.TypedOptionItem.TitleOptionItem)?.titleItem?.title ?: ""
            val format =
                ChoicesResponseFormat.ChoicesResponseSelectionsFormat(
                    listOf(OptionItem.SelectionsOptionItem(option.optionId, option.parentMessageId, title)),
                )
            val message = Message.ChoicesResponseMessage(id, parentMessageId, format, null, null)
            // The entry is keyed by the id generated for the message itself.
            val entry = ConversationEntryFactory.createEntry(message.id, conversationId, message)
            client.entryRepository.sendEntry(entry)
        }

    /**
     * Plain text goes to the public sendMessage, so this throttle needs no cast.
     */
    val messageThrottle =
        Throttle.throttleFirst(100L) { message: String ->
            conversationClient.sendMessage(message)
        }

    val formThrottle =
        Throttle.throttleFirst(100L) { form: Message.FormMessage ->
            val client = conversationClient as InternalConversationClient
            val conversationId = client.conversationId
            // The cast assumes the form holds an InputsFormat; any other content type throws a
            // ClassCastException here.
            val format = form.content as FormFormat.InputsFormat
            val id = ConversationEntryFactory.generateId()
            // Only single input sections carry a value to send back
            val inputValues =
                format.sections
                    .filterIsInstance<InputSection.SingleInputSection>()
                    .map { it.input.asInputValue() }
            // Values for which asInputValue() gives null are dropped, so three single-input
            // sections with one null value send two values.
            val responseFormat =
                FormResponseFormat.InputsFormResponseFormat(format.formTitle, inputValues.filterNotNull())
            // The response refers back to the form it answers through form.id.
            val message = Message.FormResponseMessage(id, form.id, responseFormat, null, null)
            val entry = ConversationEntryFactory.createEntry(message.id, conversationId, message)
            client.entryRepository.sendEntry(entry)
        }

    val transcriptThrottle =
        Throttle.throttleFirst(100L) { _: Unit ->
            val client = conversationClient as InternalConversationClient
            // The transcript is always requested for the client's current conversation.
            client.transcriptRepository.retrieveTranscript(client.conversationId)
        }

    /** The conversation's transcript document, through [transcriptThrottle]. */
    suspend fun retrieveTranscript(): Result<InputStream> = transcriptThrottle.execute(Unit)

    /**
     * Each Uri is written to a file with writeToFile and sent with the same attachmentMessage. A
     * null Uri or a null file gives an Error in that slot. The outer Result is always Success and
     * holds one Result per Uri.
     */
    val attachmentsThrottle =
        Throttle.throttleFirst(100L) { (context, uriList, attachmentMessage): Triple<Context, List<Uri?>, String> ->
            Result.Success(
                withContext(Dispatchers.Main) {
                    // Each Uri gets its own async job, and the file work runs on Dispatchers.IO.
                    // awaitAll returns the results in the order of the input list.
                    uriList.map { uri ->
                        async {
                            withContext(Dispatchers.IO) {
                                val tempFile = uri?.let { writeToFile(context, it) }
                                tempFile?.let {
                                    conversationClient.sendFileMessage(it, attachmentMessage)
                                } ?: Result.Error(Exception("File not found"))
                            }
                        }
                    }.awaitAll()
                },
            )
        }

    /**
     * With a remote configuration, the retry goes to the public retryMessageError. Without one,
     * the entry is retried through the repository, but only if it belongs to the client's current
     * conversation; otherwise an Error is returned.
     */
    val retryThrottle =
        Throttle.throttleFirst(100L) { (entry, messageConfig): Pair<ConversationEntry, RemoteConfiguration?> ->
            messageConfig?.let {
                conversationClient.retryMessageError(entry, it)
            } ?: run {
                val client = conversationClient as InternalConversationClient
                if (entry.conversationId != client.conversationId) {
                    Result.Error(Exception("Provided conversation entry belongs to a different conversation."))
                } else {
                    client.entryRepository.retryEntry(entry)
                }
            }
        }

    /**
     * The holder creates instances with the constructor. The { it } lambda passes the
     * ConversationClient argument through unchanged.
     */
    companion object : SingletonHolder<ThrottledConversationClient, ConversationClient>(::ThrottledConversationClient, { it })
}
