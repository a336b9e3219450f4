package com.salesforce.android.smi.database

import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseDeployment
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationClaim
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReferenceType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** DB-12: the citation DAOs write through the app/database writers and the batch action, and update in place. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CitationDaoTest {
    @After
    fun tearDown() = resetHolders()

    @Test
    fun citationsAreSavedAndReadBack() = runBlocking(Dispatchers.IO) {
        val db = CoreDatabase.getInstance(freshContext())
        val conversation = UUID.randomUUID()
        db.deploymentDao().save(DatabaseDeployment("dev", "org"))
        db.conversationDao().save(DatabaseConversation(conversation, "dev", 1L, null, null, 0L, null, null))
        db.conversationEntryDao().insertEntry(DatabaseConversationEntry("Agent", conversation, "m1", ConversationEntryType.Message, 1L, 1L, ConversationEntryStatus.Sent, null, "e1", false))
        db.messageDao().save(DatabaseMessage("e1", Message.ConversationEntryMessageType.StaticContentMessage, StaticContentFormat.StaticContentFormatType.Text, "cited", null, null, "m1"))
        val citation = db.citationDao().insert(DatabaseCitation("e1"))
        db.citedReferenceDao().save(DatabaseCitedReference(citation, CitedReferenceType.Link, "https://a.test", null, "A"))
        db.citedReferenceDao().save(DatabaseCitedReference(citation, CitedReferenceType.Link, "https://b.test", null, "B"))
        db.citedDetailsDao().save(DatabaseCitedDetails(citation, CitedDetailsType.InlineMetadata))
        val ids = db.citedInlineMetadataDao().saveAll(listOf(DatabaseCitedInlineMetadata(citation, CitationClaim(0, 5), 3), DatabaseCitedInlineMetadata(citation, null, 9)))
        assertEquals(2, ids.count { it > 0 })
        db.openHelper.readableDatabase.query(
            "SELECT r.url, r.label, m.citedLocationOffset, m.claimEndOffset FROM DatabaseCitedReference r JOIN DatabaseCitedInlineMetadata m ON m.parentId = r.parentId ORDER BY m.id"
        ).use {
            val rows = buildList { while (it.moveToNext()) add(listOf(it.getString(0), it.getString(1), it.getInt(2), if (it.isNull(3)) null else it.getInt(3))) }
            assertEquals(listOf(listOf("https://b.test", "B", 3, 5), listOf("https://b.test", "B", 9, null)), rows)
        }
    }
}
