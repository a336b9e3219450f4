package com.salesforce.android.smi.remote.internal.api.sse

import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.filterInvalid
import com.salesforce.android.smi.network.internal.api.sse.ServerSentEvent
import com.salesforce.android.smi.remote.internal.adapters.InAppMoshi
import com.salesforce.android.smi.remote.internal.api.AbstractHttpService
import com.salesforce.android.smi.remote.internal.api.authorization.AuthorizationInterceptor
import com.salesforce.android.smi.remote.internal.api.authorization.AuthorizationService
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

/**
 * The server's event stream at [serviceUrl], sent with the access token that
 * [authorizationService] hands out, as [ServerSentEvent]s, from the last event that it keeps.
 */
internal class ServerSentEventsService(
    private val serviceUrl: String,
    val authorizationService: AuthorizationService,
) : AbstractHttpService() {
    internal val logger: Logger = Logger.getLogger(ServerSentEventsService::class.java.name)

    private val client = clientBuilder
        .readTimeout(0, TimeUnit.SECONDS)
        .addInterceptor(AuthorizationInterceptor(authorizationService))
        .addInterceptor(loggingInterceptor)
        .build()
    private val entryAdapter = InAppMoshi.DEFAULT.adapter(CoreConversationEntry::class.java)

    /**
     * Connecting, then the stream's events until it closes or fails; stopping the collection
     * cancels the stream.
     */
    fun events(): Flow<ServerSentEvent> = callbackFlow {
        trySend(ServerSentEvent.Connection.Connecting)
        val listener = object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                trySend(ServerSentEvent.Connection.Open)
            }

            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                toEvent(id, type, data)?.let { trySend(it) }
            }

            override fun onClosed(eventSource: EventSource) {
                trySend(ServerSentEvent.Connection.Closed)
                channel.close()
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                trySend(ServerSentEvent.Error(null, t ?: IllegalStateException("Event stream refused: ${response?.code}")))
                channel.close()
            }
        }
        val request = Request.Builder().url(serviceUrl)
        authorizationService.authorize(false).data?.lastEventId?.let { request.header("Last-Event-ID", it) }
        val source = EventSources.createFactory(client).newEventSource(request.build(), listener)
        awaitClose {
            logger.log(Level.INFO, "Cancelling event source")
            source.cancel()
        }
    }

    /**
     * A "ping" event keeps the stream alive; any other event carries a conversation entry. An
     * entry whose participant changes are all invalid is dropped (null), and one that does not
     * read is an error.
     */
    internal fun toEvent(id: String?, type: String?, data: String): ServerSentEvent? {
        if (type == PING) return ServerSentEvent.Connection.Ping
        return try {
            // The sender is named by the display name that the event carries beside it.
            val entry = (entryAdapter.fromJson(data) ?: throw IllegalArgumentException("Empty event $id"))
                .let { it.copy(sender = it.sender.copy(displayName = it.sender.displayName ?: it.senderDisplayName)) }
            val payload = entry.payload
            if (payload is EntryPayload.ParticipantChangedPayload && payload.filterInvalid() == null) {
                null
            } else {
                ServerSentEvent.ConversationEntryEvent(id.orEmpty(), entry)
            }
        } catch (e: Exception) {
            ServerSentEvent.Error(id, e)
        }
    }

    private companion object {
        const val PING = "ping"
    }
}
