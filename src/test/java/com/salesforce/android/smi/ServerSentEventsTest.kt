package com.salesforce.android.smi

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.internal.api.sse.ServerSentEvent
import com.salesforce.android.smi.remote.internal.api.authorization.AuthorizationService
import com.salesforce.android.smi.remote.internal.api.sse.ServerSentEventsService
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SF-20: each server-sent event kind built from what the event stream sends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerSentEventsTest {
    private fun entry(id: String, payload: String) =
        """{"senderDisplayName":"Ann","conversationId":"6f1c3a2e-0000-4000-8000-000000000001","sender":{"subject":"a","roleType":"Agent"},""" +
            """"payload":$payload,"entryType":"ParticipantChanged","identifier":"$id","timestamp":1}"""

    private fun change(vararg roles: String) = """{"entryType":"ParticipantChanged","id":"p","entries":[""" +
        roles.joinToString(",") { """{"operation":"Add","participant":{"subject":"$it","roleType":"$it"},"displayName":"$it"}""" } + "]}"

    @Test
    fun theStreamBecomesEvents() {
        val chat = ChatServer(listOf(ChatServer.jwt(1))) {
            MockResponse().setHeader("Content-Type", "text/event-stream").setBody(
                "event: ping\ndata:\n\n" +
                    "id: 7\nevent: entry\ndata: ${entry("e7", change("Agent", "Router"))}\n\n" +
                    "id: 8\nevent: entry\ndata: ${entry("e8", change("Supervisor"))}\n\n" +
                    "id: 9\nevent: entry\ndata: {\"broken\":\n\n"
            )
        }
        val service = ServerSentEventsService(chat.url + "events", AuthorizationService(chat.url))

        val events = runBlocking { withTimeout(10_000) { service.events().toList() } }

        // The change of event 8 has only an invalid role, so filterInvalid drops that entry.
        assertEquals(6, events.size)
        assertEquals(
            listOf(ServerSentEvent.Connection.Connecting, ServerSentEvent.Connection.Open, ServerSentEvent.Connection.Ping),
            events.take(3),
        )
        val entryEvent = events[3] as ServerSentEvent.ConversationEntryEvent
        assertEquals("7", entryEvent.eventId)
        assertEquals(listOf("Agent"), (entryEvent.conversationEntry.payload as EntryPayload.ParticipantChangedPayload).entries.map { it.participant.subject })
        assertEquals("9", (events[4] as ServerSentEvent.Error).errorId)
        assertEquals(ServerSentEvent.Connection.Closed, events[5])
        chat.server.takeRequest()
        assertEquals("Bearer ${ChatServer.jwt(1)}", chat.server.takeRequest().getHeader("Authorization"))
        chat.server.shutdown()
    }

    @Test
    fun aRefusedStreamIsAnError() {
        val chat = ChatServer(listOf(ChatServer.jwt(1))) { MockResponse().setResponseCode(500) }
        val events = runBlocking {
            withTimeout(10_000) { ServerSentEventsService(chat.url + "events", AuthorizationService(chat.url)).events().toList() }
        }
        assertEquals(ServerSentEvent.Connection.Connecting, events.first())
        assertTrue(events.last() is ServerSentEvent.Error)
        chat.server.shutdown()
    }
}
