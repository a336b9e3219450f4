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
