package com.salesforce.android.smi

import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.remote.internal.adapters.InAppMoshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SF-17: the chat wire model read from JSON and written back through the SDK's Moshi. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatWireModelTest {
    private val adapter = InAppMoshi.DEFAULT.adapter(CoreConversationEntry::class.java)

    private fun message(type: String, key: String, format: String) =
        """{"entryType":"Message","id":"p","abstractMessage":{"messageType":"$type","id":"m","$key":$format}}"""

    private fun entry(payload: String) =
        """{"senderDisplayName":"Ann","conversationId":"6f1c3a2e-0000-4000-8000-000000000001",""" +
            """"sender":{"subject":"agent-1","roleType":"Agent"},"payload":$payload,"entryType":"Message",""" +
            """"identifier":"e1","timestamp":1000,"transcriptedTimestamp":1001}"""

    private val title = """{"itemType":"Default","title":"Yes"}"""
    private val options = """[{"optionType":"Title","optionId":"o1","parentMessageId":"m","titleItem":$title}]"""

    private val payloads: List<Pair<String, (EntryPayload) -> Any>> = listOf(
        message("StaticContentMessage", "staticContent", """{"formatType":"Text","text":"Hi","citationContent":{"citations":[""" +
            """{"citedReference":{"citedReferenceType":"Link","link":{"url":"https://a.example"}},"citedDetails":""" +
            """{"citedDetailsType":"InlineMetadata","inlineMetadata":[{"claim":{"claimStartOffset":0,"claimEndOffset":2},"citedLocationOffset":2}]}}]}}""")
            to { p -> (p as EntryPayload.MessagePayload).content as StaticContentFormat.TextFormat },
        message("StaticContentMessage", "staticContent", """{"formatType":"Attachments","attachments":""" +
            """[{"id":"f1","name":"a.pdf","mimeType":"application/pdf","url":"https://a.example/a.pdf"}]}""")
            to { p -> ((p as EntryPayload.MessagePayload).content as StaticContentFormat.AttachmentsFormat).attachments.single() },
        message("StaticContentMessage", "staticContent", """{"formatType":"RichLink","text":"see","linkItem":{"url":"https://a.example","titleItem":{"title":"A"}}}""")
            to { p -> ((p as EntryPayload.MessagePayload).content as StaticContentFormat.RichLinkFormat).linkItem.uri!! },
        message("ChoicesMessage", "choices", """{"formatType":"QuickReplies","text":"Pick","optionItems":$options}""")
            to { p -> (p as EntryPayload.MessagePayload).content as ChoicesFormat.QuickRepliesFormat },
        message("ChoicesMessage", "choices", """{"formatType":"Buttons","text":"Pick","optionItems":$options}""")
            to { p -> (p as EntryPayload.MessagePayload).content as ChoicesFormat.DisplayableOptionsFormat },
        message("ChoicesResponseMessage", "choicesResponse", """{"formatType":"Selections","selectedOptions":[{"optionId":"o1"}]}""")
            to { p -> (p as EntryPayload.MessagePayload).abstractMessage as Message.ChoicesResponseMessage },
        message("FormMessage", "form", """{"formatType":"Inputs","formTitle":{"title":"Form"},"message":{"title":"Fill"},"sections":""" +
            """[{"sectionType":"SingleInputSection","submitForm":true,"input":{"inputType":"TextInput","id":"i1","label":$title,""" +
            """"required":true,"textInputType":"Singleline"}}]}""")
            to { p -> (p as EntryPayload.MessagePayload).content as FormFormat.InputsFormat },
        message("FormResponseMessage", "formResponse", """{"formatType":"Inputs","formTitle":$title,"inputValues":""" +
            """[{"inputValueType":"SingleInputValue","inputId":"i1","value":{"valueType":"TextValue","textValue":"Ann"}}]}""")
            to { p -> (p as EntryPayload.MessagePayload).content as FormResponseFormat.InputsFormResponseFormat },
        message("FormResponseMessage", "formResponse", """{"formatType":"Result","result":{"resultType":"FormRecordsResult",""" +
            """"records":[{"recordReferenceId":"r1","isCreated":true}]}}""")
            to { p -> (p as EntryPayload.MessagePayload).content as FormResponseFormat.ResultFormResponseFormat },
        """{"entryType":"ParticipantChanged","id":"p","entries":[{"operation":"Add","participant":{"subject":"a","roleType":"Agent"},"displayName":"Ann"}]}"""
            to { p -> p as EntryPayload.ParticipantChangedPayload },
        """{"entryType":"TypingStoppedIndicator","id":"p","timestamp":5}""" to { p -> p as EntryPayload.TypingStoppedIndicatorPayload },
        """{"entryType":"ProgressIndicator","id":"p","progressIndicator":{"progressMessage":{"text":"Working"},""" +
            """"indicatorType":"ProgressUpdateIndicator","timestamp":6}}""" to { p -> p as EntryPayload.ProgressIndicatorPayload },
        """{"entryType":"DeliveryAcknowledgement","id":"p","acknowledgedConversationEntryIdentifier":"e0","acknowledgementTimestamp":7}"""
            to { p -> p as EntryPayload.AcknowledgeDeliveryPayload },
        """{"entryType":"ReadAcknowledgement","id":"p","acknowledgedConversationEntryIdentifier":"e0","acknowledgementTimestamp":7}"""
            to { p -> p as EntryPayload.AcknowledgeReadPayload },
        """{"entryType":"StreamingToken","id":"p","streamingToken":{"tokenType":"MessageStreamingToken","sequenceNumber":1,""" +
            """"timestamp":8,"targetMessageIdentifier":"m","token":{"formatType":"Text","text":"Hel"}}}"""
            to { p -> (p as EntryPayload.StreamingTokenPayload).streamingToken as StreamingToken.MessageStreamingToken },
        """{"entryType":"StreamingToken","id":"p","streamingToken":{"tokenType":"StreamingTokenValidation","sequenceNumber":2,""" +
            """"timestamp":9,"targetMessageIdentifier":"m","result":{"valid":false,"reason":"blocked"}}}"""
            to { p -> (p as EntryPayload.StreamingTokenPayload).streamingToken as StreamingToken.StreamingTokenValidation },
        """{"entryType":"UnknownEntry","id":"p"}""" to { p -> p as EntryPayload.UnknownEntryPayload },
    )

    @Test
    fun eachPayloadKindReadsAndWritesBack() {
        payloads.forEach { (payload, expect) ->
            val read = adapter.fromJson(entry(payload))!!
            expect(read.payload)
            assertEquals("1001", read.entryId)
            val written = adapter.toJson(read)
            assertEquals(payload, written, adapter.toJson(adapter.fromJson(written)))
        }
    }

    @Test
    fun aPayloadOfAnUnknownKindReadsAsAnUnknownEntry() {
        val read = adapter.fromJson(entry("""{"entryType":"BrandNewKind","id":"p9","extra":1}"""))!!
        assertEquals(EntryPayload.UnknownEntryPayload("p9"), read.payload)
    }
}
