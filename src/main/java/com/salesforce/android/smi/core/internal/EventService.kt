package com.salesforce.android.smi.core.internal

import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.core.internal.data.repository.ConversationEntryRepository
import com.salesforce.android.smi.core.internal.data.repository.ParticipantRepository
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.internal.api.sse.ServerSentEvent
import com.salesforce.android.smi.remote.internal.api.FibonacciBackoff
import com.salesforce.android.smi.remote.internal.api.sse.ServerSentEventsService
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Follows the server's event stream in the scope it is started in: each event's id is kept with
 * the access token (the stream goes on from it), each transcript entry and participant change is
 * stored, then handed on as a core event with the typing and progress
 * indicators, the connection changes and the errors. A closed or failed stream is opened again
 * after a Fibonacci back-off, which starts over once a stream opens.
 */
internal class EventService(
    private val serverSentEventsService: ServerSentEventsService,
    private val coreEventFlow: CoreEventFlow,
    private val entryRepository: ConversationEntryRepository,
    private val participantRepository: ParticipantRepository,
) {
    private val logger = Logger.getLogger(EventService::class.java.name)

    /** Every event of the core, as it happens. */
    val events: Flow<CoreEvent> get() = coreEventFlow

    /** The running stream; null before the first start. */
    var job: Job? = null
        private set

    /** Moves the stream into [scope]: the running one stops and a new one starts there. */
    fun start(scope: CoroutineScope) {
        job?.cancel()
        job = scope.launch {
            val backoff = FibonacciBackoff()
            while (isActive) {
                serverSentEventsService.events().collect { event ->
                    if (event == ServerSentEvent.Connection.Open) backoff.current = 0
                    handle(event)
                }
                delay(backoff.nextDelay())
                backoff.current++
            }
        }
    }

    /** Hands [event] on to the collectors of [events]. */
    fun emit(event: CoreEvent) = coreEventFlow.emit(event)

    internal suspend fun handle(event: ServerSentEvent) {
        when (event) {
            is ServerSentEvent.ConversationEntryEvent -> {
                if (event.eventId.isNotEmpty()) serverSentEventsService.authorizationService.updateLastEventId(event.eventId)
                val entry = event.conversationEntry
                when (entry.payload) {
                    is EntryPayload.TypingIndicatorPayload,
                    is EntryPayload.TypingStartedIndicatorPayload,
                    is EntryPayload.TypingStoppedIndicatorPayload,
                    is EntryPayload.ProgressIndicatorPayload,
                    -> coreEventFlow.emit(CoreEvent.ConversationEvent.ProgressIndicator(entry))
                    is EntryPayload.ParticipantChangedPayload -> {
                        participantRepository.saveParticipantChange(entry)
                        coreEventFlow.emit(CoreEvent.ConversationEvent.Entry(entry))
                    }
                    else -> {
                        entryRepository.save(entry)
                        coreEventFlow.emit(CoreEvent.ConversationEvent.Entry(entry))
                    }
                }
            }
            is ServerSentEvent.Connection -> coreEventFlow.emit(CoreEvent.Connection(event))
            is ServerSentEvent.Error -> {
                logger.log(Level.WARNING, "Event stream error ${event.errorId}", event.cause)
                val cause = event.cause
                coreEventFlow.emit(
                    CoreEvent.Error(cause?.message ?: "Event stream error", cause as? Exception ?: Exception(cause))
                )
            }
        }
    }
}
