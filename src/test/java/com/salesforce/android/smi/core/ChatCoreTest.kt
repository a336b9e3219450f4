package com.salesforce.android.smi.core

import com.garvimex.remotesupport.ChatSessionParams
import com.salesforce.android.smi.backend.MessagingServer
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.core.internal.InternalConversationClient
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.core.internal.ServiceLocator
import com.salesforce.android.smi.core.internal.util.ConversationEntryFactory
import com.salesforce.android.smi.database.freshContext
import com.salesforce.android.smi.database.resetHolders
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import java.io.File
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SF-21 and the chat core, through the core client as the chat feature creates it, against the messaging stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatCoreTest {
    private val context = freshContext()
    private val server = MessagingServer(remoteConfiguration = CONFIGURATION)
    private val core = CoreClient.instanceHolder.getInstance(context to CoreConfiguration(URL(server.url), "org-1", "Support", false, emptyMap())) as InternalCoreClient
    private val id = UUID.randomUUID()
    private val client = clientFor(id)

    private fun clientFor(conversationId: UUID) = InternalConversationClient(
        conversationId, core.conversationRepository, core.conversationEntryRepository, core.participantRepository,
        core.eventService, core.networkService, core.coroutineScope,
    )

    private fun configuration(): RemoteConfiguration = runBlocking { core.remoteConfigurationService.fetchRemoteConfiguration().data!! }

    /** Status of each stored message entry, by identifier. */
    private fun storedStatuses(): Map<String, ConversationEntryStatus> =
        CoreDatabase.getInstance(context).openHelper.readableDatabase
            .query("SELECT identifier, status FROM DatabaseConversationEntry WHERE entryType = 'Message'").use { cursor ->
                buildMap { while (cursor.moveToNext()) put(cursor.getString(0), ConversationEntryStatus.entries[cursor.getInt(1)]) }
            }

    @After
    fun tearDown() {
        ServiceLocator.release()
        server.close()
        resetHolders()
    }

    @Test
    fun sf21ConversationIsFetchedFromTheServerThenFromTheDatabaseAndStartedWithFilledPreChatFields() = runBlocking {
        core.conversationRepository.customerInfo =
            ChatSessionParams(null, null, "A-7", null, "Home", null, null, "Ana", null, "ana@example.com", null, null)
        // A conversation the server already holds is fetched and stored, then read from the database alone.
        core.conversationEntryRepository.restService.createConversation(id, "Support", emptyMap(), ConversationEntryFactory.localParticipant)
        assertEquals(id, core.conversationRepository.getConversation(id).data!!.identifier)

        val started = clientFor(UUID.randomUUID())
        val conversation = started.refreshConversation(configuration(), false).data!!
        val expected = mapOf(
            "input_FirstName" to "Ana", "input_LastName" to "Unknown", "input_Email" to "ana@example.com",
            "Line_of_Business" to "Home", "Messaging_Source" to "App", "Customer_Brand" to "null", "Account_Number" to "A-7",
        )
        assertEquals(expected, server.routingAttributes(started.conversationId))
        assertEquals(expected, conversation.dorveNoFields!!.associate { it.name to it.userInput })

        server.close()
        assertEquals(id, core.conversationRepository.getConversation(id).data!!.identifier)
        assertTrue(core.conversationRepository.getConversation(UUID.randomUUID()) is Result.Error)
    }

    @Test
    fun messagesAndAFileAreSentAndStoredAsSent() = runBlocking {
        client.refreshConversation(configuration(), false)
        val first = client.sendMessage("My router blinks red").data!!
        val second = client.sendMessage("Since this morning").data!!
        assertEquals(listOf(ConversationEntryStatus.Sent, ConversationEntryStatus.Sent), listOf(first.status, second.status))
        assertTrue((second as CoreConversationEntry).transcriptedTimestamp!! > (first as CoreConversationEntry).transcriptedTimestamp!!)

        val photo = File(context.cacheDir, "router.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val attachment = (client.sendFileMessage(photo, "The lights").data!!.message!!.content as StaticContentFormat.AttachmentsFormat).attachments.single()
        assertEquals("image/png", attachment.mimeType)
        val served = OkHttpClient().newCall(Request.Builder().url(attachment.url!!).build()).execute().use { it.body!!.bytes() }
        assertEquals(listOf<Byte>(1, 2, 3), served.toList())

        assertEquals(listOf("My router blinks red", "Since this morning", "The lights"), server.transcript(id))
        assertEquals(setOf(ConversationEntryStatus.Sent), storedStatuses().values.toSet())
        assertEquals(3, storedStatuses().size)
    }

    @Test
    fun aMessageRefusedBeforeTheConversationStartedIsStoredAsErrorAndRetried() = runBlocking {
        val entryId = ConversationEntryFactory.generateId()
        val entry = ConversationEntryFactory.createEntry(entryId, id, Message.StaticContentMessage(entryId, content = StaticContentFormat.TextFormat("Hello?")))
        assertTrue(client.entryRepository.sendEntry(entry) is Result.Error)
        assertEquals(mapOf(entryId to ConversationEntryStatus.Error), storedStatuses())

        val retried = client.retryMessageError(entry, configuration())
        assertEquals(ConversationEntryStatus.Sent, retried.data!!.status)
        assertEquals(mapOf(entryId to ConversationEntryStatus.Sent), storedStatuses())
        assertEquals(listOf("Hello?"), server.transcript(id))
    }

    @Test
    fun aTechnicianJoiningAndReplyingReachesTheCoreThroughTheEventStreamAndIsStored() = runBlocking {
        client.refreshConversation(configuration(), false)
        val events = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(20_000) { client.coreEvents.filterIsInstance<CoreEvent.ConversationEvent>().take(3).toList() }
        }
        val opened = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(20_000) { core.events.first { it == CoreEvent.Connection(com.salesforce.android.smi.network.internal.api.sse.ServerSentEvent.Connection.Open) } }
        }
        core.eventService.start(core.coroutineScope)
        opened.await()

        server.changeParticipant(id, "Add", "tom", "Tom")
        server.typing(id, "tom")
        server.reply(id, "Hi, I am Tom. Let us restart the router.", "tom", "Tom")

        val received = events.await()
        assertEquals(
            listOf(CoreEvent.ConversationEvent.Entry::class, CoreEvent.ConversationEvent.ProgressIndicator::class, CoreEvent.ConversationEvent.Entry::class),
            received.map { it::class },
        )
        val conversation = client.getConversation()!!
        assertEquals(setOf("local", "tom"), conversation.activeParticipants.map { it.subject }.toSet())
        assertEquals("Hi, I am Tom. Let us restart the router.", ((received[2].entry.message!!.content) as StaticContentFormat.TextFormat).text)
        assertEquals(1, storedStatuses().size)

        client.markEntryRead(received[2].entry)
        assertEquals(received[2].entry.identifier, server.readUpTo(id))
        assertEquals(0, client.getConversation()!!.unreadMessageCount)
    }

    /**
     * SF-22 (SF-2's core): the core keeps its access token and the event stream's last event id in its store, so a
     * second core built on the same storage (a restarted app) goes on with them, asking for no new token, and its
     * stream first gets the entry sent while no core ran.
     */
    @Test
    fun sf22ASecondCoreGoesOnWithTheStoredTokenAndLastEventId() = runBlocking {
        client.refreshConversation(configuration(), false)
        val received = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(20_000) { client.coreEvents.filterIsInstance<CoreEvent.ConversationEvent.Entry>().first() }
        }
        val opened = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(20_000) { core.events.first { it == CoreEvent.Connection(com.salesforce.android.smi.network.internal.api.sse.ServerSentEvent.Connection.Open) } }
        }
        core.eventService.start(core.coroutineScope)
        opened.await()
        server.reply(id, "Are you there?")
        received.await()
        val first = ServiceLocator.current!!.authorizationService.authorize(false).data!!

        CoreClient.instanceHolder.clear()
        ServiceLocator.release()
        server.reply(id, "Hello again")
        CoreClient.instanceHolder.getInstance(context to core.configuration)
        withTimeout(20_000) { while (storedStatuses().size < 2) delay(50) }
        val second = ServiceLocator.current!!.authorizationService.authorize(false).data!!
        // The same token, and the stand-in's event ids: 1 seen by the first core, 2 sent meanwhile and caught up on.
        assertEquals(listOf(first.rawJwt, "1", "2"), listOf(second.rawJwt, first.lastEventId, second.lastEventId))
    }

    @Test
    fun businessHoursAreFetchedAndAServerWithoutThemIsAnError() = runBlocking {
        assertTrue(core.networkService.fetchBusinessHours() is Result.Error)
        MessagingServer(businessHours = """{"name":"Support","isActive":true,"businessHours":[{"startTime":1000,"endTime":2000}]}""").use { open ->
            val hours = (CoreClient.instanceHolder.getInstance(context to CoreConfiguration(URL(open.url), "org-1", "Support")) as InternalCoreClient)
                .networkService.fetchBusinessHours().data!!
            assertEquals(listOf(true, false), listOf(hours.isWithinBusinessHours(2000), hours.isWithinBusinessHours(2001)))
        }
    }

    private companion object {
        fun field(name: String, hidden: Boolean) =
            """{"name":"$name","order":1,"labels":{"display":"$name"},"type":"Text","required":false,"maxLength":80,"isHidden":$hidden}"""

        val CONFIGURATION = """{"forms":[{"formFields":[${field("Subject", false)}],"hiddenFormFields":[""" +
            listOf("input_FirstName", "input_LastName", "input_Email", "Phone", "Line_of_Business", "Messaging_Source", "Customer_Brand", "Account_Number")
                .joinToString(",") { field(it, true) } + "]}]}"
    }
}
