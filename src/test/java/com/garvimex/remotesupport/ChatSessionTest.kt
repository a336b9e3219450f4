package com.garvimex.remotesupport

import com.salesforce.android.smi.backend.MessagingServer
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.core.internal.CoreEventFlow
import com.salesforce.android.smi.core.internal.InternalConversationClient
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.core.internal.ServiceLocator
import com.salesforce.android.smi.database.freshContext
import com.salesforce.android.smi.database.resetHolders
import com.salesforce.android.smi.network.internal.api.sse.ServerSentEvent
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** GV-P2: the chat session of the support SDK over the chat core, against the messaging stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatSessionTest {
    private val app = freshContext() as android.app.Application
    private val store = ConfigurationStore(app)
    private val server = MessagingServer()

    @After
    fun tearDown() {
        // The session's scope holds the event stream once started; it stops with the stream's job.
        (SessionHolder.coreClient as InternalCoreClient?)?.eventService?.job?.cancel()
        SessionHolder.coreClient = null
        ServiceLocator.release()
        server.close()
        resetHolders()
    }

    /** The support events broadcast so far, by name. */
    private fun broadcastEvents(): List<String> = try {
        shadowOf(app).broadcastIntents
            .filter { it.action == "com.garvimex.sdk.support.ACTION_EVENT" }
            .map { it.getStringExtra("com.garvimex.sdk.support.EXTRA_EVENT")!!.substringAfter("\"event\":\"").substringBefore('"') }
    } catch (e: ConcurrentModificationException) {
        // Robolectric's list of sent broadcasts is not thread-safe, and the session's collector broadcasts from its own thread.
        broadcastEvents()
    }

    /** Waits until the condition holds (at most 10 s). */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    /** The events once the last one is [name] (or after 10 s). */
    private fun awaitLast(name: String): List<String> {
        waitUntil { broadcastEvents().lastOrNull() == name }
        return broadcastEvents()
    }

    /** How many collect the core's events. */
    private fun listeners(core: InternalCoreClient) = (CoreEventFlow::class.java.getDeclaredField("events")
        .apply { isAccessible = true }.get(core.events) as MutableSharedFlow<*>).subscriptionCount.value

    @Test
    fun gvP2ConversationIdStaysForADayAndIsRenewedAfter() {
        val first = SessionManager(app, store).sessionId
        assertEquals(first, SessionManager(app, store).sessionId)
        store.putPreference("MessagingConversationTime", (System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24) - 1_000).toString())
        assertNotEquals(first, SessionManager(app, store).sessionId)
    }

    @Test
    fun gvP2ParticipantsJoiningAndLeavingAreBroadcast() = runBlocking {
        val manager = SessionManager(app, store)
        // As the chat feature does: the core client for the deployment, the customer's details, the session's client.
        val core = CoreClient.instanceHolder.getInstance(app to CoreConfiguration(URL(server.url), "org-1", "Support", false, emptyMap())) as InternalCoreClient
        core.conversationRepository.customerInfo = ChatSessionParams(null, null, null, null, "Home", null, null, "Ana", null, null, null, null)
        SessionHolder.coreClient = core
        val conversation = InternalConversationClient(
            manager.sessionId, core.conversationRepository, core.conversationEntryRepository, core.participantRepository,
            core.eventService, core.networkService, core.coroutineScope,
        )
        conversation.refreshConversation(core.remoteConfigurationService.fetchRemoteConfiguration().data!!, false)

        // The manager's stream replaces the one the core opened: its Connecting, then its Open.
        val opened = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(20_000) {
                core.events.dropWhile { it != CoreEvent.Connection(ServerSentEvent.Connection.Connecting) }
                    .first { it == CoreEvent.Connection(ServerSentEvent.Connection.Open) }
            }
        }
        manager.start()
        opened.await()
        // The session's collector listens from a thread of its own: the technician joins once it does.
        waitUntil { listeners(core) > 0 }
        val alone = broadcastEvents()
        server.changeParticipant(manager.sessionId, "Add", "tom", "Tom")
        val joined = awaitLast("ParticipantsJoined")
        // Before the technician joined, the stream's connection events found the user alone. The collector reads the
        // conversation when it takes an event in, so an event that it takes in after the join finds the technician too.
        assertTrue(alone.all { it == "ParticipantsLeft" })
        assertEquals(listOf("ParticipantsJoined"), joined.drop(alone.size).dropWhile { it == "ParticipantsLeft" }.distinct())
        assertEquals(setOf("local", "tom"), SessionHolder.conversation!!.activeParticipants.map { it.subject }.toSet())

        server.changeParticipant(manager.sessionId, "Remove", "tom", "Tom")
        assertEquals(listOf("ParticipantsLeft"), awaitLast("ParticipantsLeft").drop(joined.size).dropWhile { it == "ParticipantsJoined" }.distinct())
    }
}
