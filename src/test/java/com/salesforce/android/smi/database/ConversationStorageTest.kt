package com.salesforce.android.smi.database

import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingSource
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.mapper.mapToCoreConversationEntry
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.mapper.toCoreConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.DatabaseParticipantWithRelated
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseDorveNoField
import com.salesforce.android.smi.database.room.model.views.DatabaseUnreadMessageConversationEntries
import com.salesforce.android.smi.database.storage.InternalConversationStorage
import com.salesforce.android.smi.database.storage.InternalConversationStore
import com.salesforce.android.smi.database.storage.readRemotePagedList
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.Citation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationClaim
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationLink
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetails
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedInlineMetadata
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReference
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.InternalChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConversationStorageTest {
    private val context = freshContext()
    private val id = UUID.randomUUID()
    private val user = CoreParticipant("user", isLocal = true, roleType = ParticipantRoleType.EndUser, displayName = "Me")
    private val agent = CoreParticipant("agent", roleType = ParticipantRoleType.Agent, displayName = "Ann")

    @After
    fun tearDown() = resetHolders()

    private fun entry(identifier: String, payload: EntryPayload, timestamp: Long, sender: CoreParticipant = agent, transcripted: Long? = null) =
        CoreConversationEntry(sender.displayName!!, id, sender, payload, payload.entryType, identifier, timestamp, transcriptedTimestamp = transcripted)

    private fun text(identifier: String, text: String) =
        EntryPayload.MessagePayload(identifier, Message.StaticContentMessage(identifier, content = StaticContentFormat.TextFormat(text)))

    /** DB-6: a later save of the conversation keeps the stored participants, pre-chat fields and terms, and adds what it brings. */
    @Test
    fun conversationStoreMergesIncomingConversation() = runBlocking(Dispatchers.IO) {
        val store = InternalConversationStore(context, "org", "dev")
        val values = listOf(ChoiceListValue(0, "a", "v1", true, "A"), ChoiceListValue(1, "b", "v2", false, "B"))
        val field = InternalChoiceListField("topic", 0, PreChatLabels("Topic"), PreChatFieldType.ChoiceList, true, 0, "list", "v1", choiceList = ChoiceList("list", values))
        store.save(id, listOf(agent), listOf(field), TermsAndConditions("Terms", true, true).apply { setChecked(true) })
        store.save(CoreConversation(id, "dev", listOf(user), createdAt = 7))

        val saved = store.read(id)!!
        assertEquals(7L, saved.createdAt)
        assertEquals(setOf("agent", "user"), saved.participants.map { it.subject }.toSet())
        assertEquals("list", (saved.dorveNoFields!!.single() as ChoiceListField).choiceListId)
        assertTrue(saved.termsAndConditions!!.isChecked)
        assertNotNull(saved.dorveNoSubmissionTimestamp)
        CoreDatabase.getInstance(context).openHelper.readableDatabase.query("SELECT count(*) FROM DatabaseChoiceListValue").use {
            it.moveToFirst()
            assertEquals(2, it.getInt(0))
        }
    }

    /** DB-7: entries of several payload kinds are saved with their rows and read back as they were; a status update is stored. */
    @Test
    fun entryStoreSavesPayloadsAndUpdatesStatus() = runBlocking(Dispatchers.IO) {
        val store = InternalConversationStorage(context, "org", "dev").entryStore
        val cited = CitationContent(listOf(Citation(CitedReference.LinkCitedReference(CitationLink("https://a.example"), "A"),
            CitedDetails.InlineMetadataCitedDetails(listOf(CitedInlineMetadata(CitationClaim(0, 2), 2))))))
        val bot = CoreParticipant("bot", roleType = ParticipantRoleType.Chatbot, displayName = "Bot")
        val payloads = listOf(
            EntryPayload.MessagePayload("t1", Message.StaticContentMessage("t1", content = StaticContentFormat.TextFormat("hi", cited))),
            EntryPayload.MessagePayload("b1", Message.ChoicesMessage("b1", content = ChoicesFormat.DisplayableOptionsFormat(
                listOf(OptionItem.TypedOptionItem.TitleOptionItem("yes", "b1", TitleItem.DefaultTitleItem("Yes"))), "Pick"))),
            EntryPayload.MessagePayload("f1", Message.FormResponseMessage("f1", content = FormResponseFormat.ResultFormResponseFormat(
                FormResult.FormErrorResult(listOf(FormError(FormError.ErrorType.InvalidFormResponse, "bad", "E1")))))),
            EntryPayload.ParticipantChangedPayload("p1", listOf(ParticipantChangedEntry(ParticipantChangedOperation.Add, bot, "Bot"))),
            EntryPayload.RoutingWorkResultPayload("w1", RoutingWorkType.Accepted),
        )
        payloads.forEachIndexed { index, payload -> store.saveEntry(entry(payload.id, payload, 1000L + index), false) {} }
        var updated: String? = null
        store.updateEntryStatus("b1", ConversationEntryStatus.Delivered) { updated = it }

        val page = store.database.conversationEntryDao().readPagedList(id).load(PagingSource.LoadParams.Refresh(null, 30, false))
        val read = (page as PagingSource.LoadResult.Page).data.map { it.mapToCoreConversationEntry(null, null) }.reversed()
        assertEquals(payloads, read.map { it.payload })
        assertEquals("b1", updated)
        assertEquals(ConversationEntryStatus.Delivered, read[1].status)
    }

    /** DB-8: the remote-paged transcript shows the stored entries with their read state, and stores what the fetcher brings for older pages. */
    @Test
    fun remotePagedTranscriptLoadsLocalPagesAndFetchesOlderOnes() = runBlocking(Dispatchers.IO) {
        val storage = InternalConversationStorage(context, "org", "dev")
        storage.entryStore.saveEntry(entry("a1", text("a1", "hello"), 1000, transcripted = 1000), false) {}
        storage.entryStore.saveEntry(entry("u1", text("u1", "hi"), 2000, user, transcripted = 2000), false) {}
        storage.conversationStore.updateOutboundWatermark(id, "u1") {}
        val fetches = mutableListOf<Pair<Long?, QueryDirection>>()
        val fetcher = object : ConversationEntryStore.EntryFetcher {
            override suspend fun invoke(conversation: UUID, count: Int, from: Long?, direction: QueryDirection): Result<List<ConversationEntry>> {
                fetches += from to direction
                val older = direction == QueryDirection.Descending && fetches.count { it.second == direction } == 1
                return if (older) Result.Success(listOf(entry("old", text("old", "before"), 500, transcripted = 500))) else Result.Empty
            }
        }
        val presenter = object : PagingDataPresenter<ConversationEntry>(EmptyCoroutineContext) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ConversationEntry>) = Unit
        }
        val job = launch { storage.entryStore.readRemotePagedList(id, fetcher).collect { presenter.collectFrom((it as Result.Success).data) } }
        withTimeout(10_000) { while (presenter.snapshot().items.size < 3) delay(20) }
        job.cancel()

        val items = presenter.snapshot().items
        assertEquals(listOf("u1", "a1", "old"), items.map { it.identifier })
        assertEquals(ConversationEntryStatus.Read, items[0].status)
        assertEquals(1000L to QueryDirection.Descending, fetches.first { it.second == QueryDirection.Descending })
    }

    /** DB-9: the conversation storage hands out both stores on one database: an entry saved through one shows in the other's conversation. */
    @Test
    fun conversationStorageHandsOutBothStores() = runBlocking(Dispatchers.IO) {
        val storage = InternalConversationStorage(context, "org", "dev")
        storage.entryStore.saveEntry(entry("e1", text("e1", "hello"), 100, transcripted = 100), false) {}
        val conversation = storage.conversationStore.read(id)!!
        assertEquals(listOf("agent"), conversation.participants.map { it.subject })
        assertEquals("e1", conversation.lastActivity!!.identifier)
    }

    /** DB-6, DB-10: a saved inbound watermark gives the read time and leaves only later messages unread. */
    @Test
    fun inboundWatermarkGivesReadTimeAndUnreadCount() = runBlocking(Dispatchers.IO) {
        val storage = InternalConversationStorage(context, "org", "dev")
        val entries = (1..4).map { entry("a$it", text("a$it", "m$it"), it * 1000L, transcripted = it * 1000L) }
        entries.forEach { storage.entryStore.saveEntry(it, false) {} }
        storage.conversationStore.save(CoreConversation(id, "dev", inboundHighWatermarkEntry = entries[1]))
        assertEquals(2000L, storage.conversationStore.readInboundHighWatermark(id))
        assertEquals(2, storage.conversationStore.read(id)!!.unreadMessageCount)
    }

    /** DB-10: stored rows map to a conversation with its active participants, pre-chat fields, unread count and read states. */
    @Test
    fun rowsMapToTheDomain() {
        val userRow = DatabaseParticipant("user", true, null, "EndUser", null, "Me")
        val agentRow = DatabaseParticipant("agent", false, null, "Agent", null, "Ann")
        fun row(identifier: String, sender: DatabaseParticipant, transcripted: Long?, status: ConversationEntryStatus = ConversationEntryStatus.Sent) =
            DatabaseConversationEntryWithRelated(
                DatabaseConversationEntry(sender.displayName, id, identifier, ConversationEntryType.UnknownEntry, transcripted, transcripted ?: 0, status, null, identifier, false),
                sender, null, null, null, null, null, null, null, null,
            )
        val mine = row("u1", userRow, 1500)
        val theirs = row("a1", agentRow, 2000)
        val field = DatabaseDorveNoField("topic", 0, PreChatLabels("Topic"), PreChatFieldType.ChoiceList, true, 0, "", PreChatErrorType.None, false, id, "list")
        val conversation = DatabaseConversationWithRelated(
            DatabaseConversation(id, "dev", 1, "a1", "u1", 2000, null, null),
            listOf(userRow, agentRow, DatabaseParticipant("bot", false, null, "Chatbot", null, "Bot")), listOf(field), theirs, mine,
            listOf(DatabaseParticipantWithRelated(agentRow)), theirs, emptyList(), listOf(DatabaseUnreadMessageConversationEntries(id, "a1")),
        ).toCoreConversation()

        assertEquals(listOf("user", "agent"), conversation.activeParticipants.map { it.subject })
        assertEquals(1, conversation.unreadMessageCount)
        assertEquals("list", (conversation.dorveNoFields!!.single() as ChoiceListField).choiceListId)
        assertEquals(ConversationEntryStatus.Read, conversation.outboundHighWatermarkEntry!!.status)
        assertEquals(ConversationEntryStatus.Read, conversation.inboundHighWatermarkEntry!!.status)
        assertEquals(ConversationEntryStatus.Error, row("u2", userRow, null, ConversationEntryStatus.Sending).mapToCoreConversationEntry(null, null).status)
    }
}
