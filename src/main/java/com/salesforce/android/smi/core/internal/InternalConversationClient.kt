package com.salesforce.android.smi.core.internal

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.common.internal.util.FileUtil
import com.salesforce.android.smi.common.internal.util.Throttle
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.core.internal.data.repository.ConversationEntryRepository
import com.salesforce.android.smi.core.internal.data.repository.ConversationRepository
import com.salesforce.android.smi.core.internal.data.repository.ParticipantRepository
import com.salesforce.android.smi.core.internal.data.repository.TranscriptRepository
import com.salesforce.android.smi.core.internal.util.ConversationEntryFactory
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import time.ClockProvider

/**
 * The user's side of the conversation [conversationId]: it starts the conversation with the
 * filled pre-chat fields, sends messages, files, typing and read receipts, and follows the
 * conversation's results and events.
 */
internal class InternalConversationClient(
    val conversationId: UUID,
    val conversationRepository: ConversationRepository,
    val entryRepository: ConversationEntryRepository,
    val participantRepository: ParticipantRepository,
    val eventService: EventService,
    val networkService: NetworkService,
    val coroutineScope: CoroutineScope,
) : ConversationClient {

    /** The conversation's transcript document, from the same service the entries go to. */
    val transcriptRepository by lazy { TranscriptRepository(entryRepository.restService) }

    /** The conversation as stored, again on each change; fetched from the service when not stored. */
    val conversationResults: Flow<Result<Conversation>>
        get() = ConversationRepository.getConversationFlow(conversationRepository, conversationId)

    /** The core's events that concern this conversation (connection changes and errors included). */
    val coreEvents: Flow<CoreEvent>
        get() = eventService.events.filter {
            it !is CoreEvent.ConversationEvent || it.entry.conversationId == conversationId
        }

    /** The conversation now, or null when neither the database nor the service has it. */
    suspend fun getConversation(): Conversation? = try {
        conversationRepository.getConversation(conversationId).data
    } catch (e: IllegalStateException) {
        null
    }

    /**
     * Starts the conversation on the service with the pre-chat fields filled (hidden ones from
     * the customer's details), stores it with them, and with [historyEnabled] stores its latest
     * entries too.
     */
    suspend fun refreshConversation(remoteConfiguration: RemoteConfiguration, historyEnabled: Boolean): Result<Conversation> {
        val started = conversationRepository.startConversation(conversationId, remoteConfiguration)
        if (started !is Result.Success) return started
        if (historyEnabled) {
            entryRepository.restService.fetchEntries(conversationId, HISTORY_SIZE, null, QueryDirection.Descending)
                .data?.forEach { entryRepository.save(it) }
        }
        return conversationRepository.getConversation(conversationId)
    }

    /** Ends the conversation on the service (the end of the chat). */
    suspend fun closeConversation(): Result<Unit> = entryRepository.restService.closeConversation(conversationId)

    /**
     * Starts the conversation when neither the database nor the service has it (a deployment
     * without a pre-chat form, whose first message starts it), with the hidden fields filled as
     * the pre-chat form's submission starts it.
     */
    private suspend fun startIfNotStarted() {
        if (getConversation() == null) networkService.fetchRemoteConfiguration().data?.let { refreshConversation(it, false) }
    }

    override suspend fun sendMessage(message: String): Result<ConversationEntry> {
        startIfNotStarted()
        val id = ConversationEntryFactory.generateId()
        val text = Message.StaticContentMessage(id, content = StaticContentFormat.TextFormat(message))
        return entryRepository.sendEntry(ConversationEntryFactory.createEntry(id, conversationId, text))
    }

    /** The file goes up first; the message then carries its address on the service. */
    override suspend fun sendFileMessage(file: File, message: String): Result<ConversationEntry> {
        startIfNotStarted()
        val mimeType = FileUtil.getMimeType(file) ?: "application/octet-stream"
        val upload = entryRepository.restService.uploadFile(conversationId, file, mimeType)
        val uploaded = when (upload) {
            is Result.Success -> upload.data
            is Result.Error -> return Result.Error(upload.exception)
            else -> return Result.Error(Exception("File not uploaded"))
        }
        val asset = when {
            mimeType.startsWith("image/") -> FileAsset.ImageAsset(uploaded.id, file.name, mimeType, uploaded.url)
            mimeType == FileAsset.PdfAsset.PdfMimeType.PDF.value -> FileAsset.PdfAsset(uploaded.id, file.name, mimeType, uploaded.url)
            else -> FileAsset.UnknownAsset(uploaded.id, file.name, mimeType, uploaded.url)
        }
        FileAsset.localFiles[asset.id] = file
        val id = ConversationEntryFactory.generateId()
        val content = StaticContentFormat.AttachmentsFormat(message.ifEmpty { null }, listOf(asset))
        val attachments = Message.StaticContentMessage(id, content = content)
        return entryRepository.sendEntry(ConversationEntryFactory.createEntry(id, conversationId, attachments))
    }

    override suspend fun retryMessageError(entry: ConversationEntry, remoteConfiguration: RemoteConfiguration): Result<ConversationEntry> {
        if (entry.conversationId != conversationId) {
            return Result.Error(Exception("Provided conversation entry belongs to a different conversation."))
        }
        val stored = entryRepository.restService.fetchConversations(conversationId)
        if (stored !is Result.Success) {
            val started = refreshConversation(remoteConfiguration, false)
            if (started is Result.Error) return Result.Error(started.exception)
        }
        return entryRepository.retryEntry(entry)
    }

    /** Sends again the entry that was left unsent, the conversation started first when needed. */
    suspend fun resendEntry(entry: ConversationEntry, remoteConfiguration: RemoteConfiguration) =
        retryMessageError(entry, remoteConfiguration)

    /**
     * Tells the service that the user types; the core hands the sent indicator on as an event.
     * Called on each keystroke, it sends at most one indicator per [TYPING_INTERVAL_MS]; the calls
     * in between answer with the last one's result.
     */
    suspend fun sendTypingIndicator(): Result<ConversationEntry> = typingThrottle.execute(Unit)

    private val typingThrottle = Throttle.throttleFirst(TYPING_INTERVAL_MS) { _: Unit ->
        val id = ConversationEntryFactory.generateId()
        val entry = ConversationEntryFactory.createEntry(id, conversationId, EntryPayload.TypingStartedIndicatorPayload(id, ClockProvider.now()))
        entryRepository.sendEvent(entry).also {
            if (it is Result.Success) eventService.emit(CoreEvent.ConversationEvent.TypingIndicator(entry))
        }
    }

    /** Sends the read receipt of [entry] and marks the conversation read up to it. */
    suspend fun markEntryRead(entry: ConversationEntry): Result<ConversationEntry> {
        val id = ConversationEntryFactory.generateId()
        val receipt = EntryPayload.AcknowledgeReadPayload(id, entry.identifier, ClockProvider.now())
        val result = entryRepository.sendEvent(ConversationEntryFactory.createEntry(id, conversationId, receipt))
        if (result is Result.Success) conversationRepository.markRead(conversationId, entry)
        return result
    }

    private companion object {
        const val HISTORY_SIZE = 30
        const val TYPING_INTERVAL_MS = 5_000L
    }
}
