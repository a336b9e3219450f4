/*
 * Builds a fixed set of sample chat data: participants, a conversation, a page of message entries,
 * form and carousel messages, routing results, long and autolink-ready text, a text input,
 * pre-chat fields, terms and citations. Every conversation entry passes through createEntry, which
 * builds a CoreConversationEntry with a fixed sender and a fresh entry id. Message entries first
 * go through createMessageEntry, which wraps a Message in a MessagePayload. Values that hold
 * UUIDs, clock readings or random booleans are computed once, when the object is first loaded.
 * They then stay the same for the rest of that process.
 */
package com.salesforce.android.smi.ui.internal.common.preview

import androidx.paging.PagingData
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.Citation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationClaim
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationLink
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetails
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedInlineMetadata
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReference
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import time.ClockProvider
import java.util.UUID
import kotlin.random.Random

/**
 * Kotlin initializes this object on first access and runs the property initializers from top to
 * bottom, so each random id and random flag below is drawn once per process, not once per read.
 */
internal object PreviewTestData {

    private val markdownText = MarkdownPreviewTestData.markdownText

    /**
     * Five participants are not self: three agents, one chatbot and one more agent. The last is
     * the only self participant, an end user. All six share serviceId "sub1", so serviceId alone
     * does not tell them apart.
     */
    val participants = listOf(
        CoreParticipant(
            serviceId = "sub1",
            isSelf = false,
            role = ParticipantRoleType.Agent,
            name = "Bob One",
        ),
        CoreParticipant(
            serviceId = "sub1",
            isSelf = false,
            role = ParticipantRoleType.Chatbot,
            name = "Chatbot Two",
        ),
        CoreParticipant(
            serviceId = "sub1",
            isSelf = false,
            role = ParticipantRoleType.Agent,
            name = "Alice Three",
        ),
        CoreParticipant(
            serviceId = "sub1",
            isSelf = false,
            role = ParticipantRoleType.Agent,
            name = "Jane Four",
        ),
        CoreParticipant(
            serviceId = "sub1",
            isSelf = false,
            role = ParticipantRoleType.Agent,
            name = "Joe Five",
        ),
        CoreParticipant(
            serviceId = "sub1",
            isSelf = true,
            role = ParticipantRoleType.EndUser,
            name = "John Doe",
        ),
    )
    /**
     * The participants list is passed positionally and must be declared above this line, because
     * an object property declared later would still be null while this initializer runs. The id is
     * random, so it differs on each run.
     */
    val conversation = CoreConversation(
        id = UUID.randomUUID(),
        tenant = "devName",
        participants
    )

    /**
     * Makes twenty pairs of timestamp and self flag. For index i the timestamp is the clock
     * reading plus i (index 3 gets now() plus 3), and the flag is a coin flip, so the mix of self
     * and other messages changes on every run.
     */
    val conversationEntries = (0 until 20).map { ClockProvider.now().plus(it) to Random.nextBoolean() }.map {
        // Each pair feeds the default text message, and only timestamp and isSelf vary. The
        // payload id and entry id are fresh UUIDs for each of the twenty entries.
        createMessageEntry(
            timestamp = it.first,
            isSelf = it.second
        )
    }
    /**
     * Wraps the same twenty entries, in the same order, into ComposedEntryModel and builds a
     * static PagingData from them, so a paged list can show them without a paging source.
     */
    val pagedEntries = PagingData.from(conversationEntries.map { InternalTelleTixEntry.ComposedEntryModel(entry = it) })

    /**
     * Uses every default: a non-self entry stamped at first access, carrying the plain "Hello
     * world! Hello New Line!" text message.
     */
    val defaultEntry = createMessageEntry()

    /**
     * A form message with three single-input sections, each a multiline text input titled "title".
     * The input ids are the list indices "0", "1" and "2", so they are unique only within this
     * form.
     */
    val formBasicMessageChoiceEntry = createMessageEntry(
        message = Message.FormMessage(
            id = UUID.randomUUID().toString(),
            format = FormFormat.InputsFormat(
                title = TitleItem.DefaultTitleItem(
                    title = "Test Title",
                ),
                message = TitleItem.DefaultTitleItem(
                    title = "Test Message",
                ),
                inputSections = List(3) { index ->
                    InputSection.SingleInputSection(
                        inputField = Input.TextInput(
                            id = index.toString(),
                            partialTitle = TitleItem.DefaultTitleItem(
                                title = "title"
                            ),
                            type = Input.TextInput.TextInputType.Multiline
                        )
                    )
                },
            ),
        )
    )

    /**
     * A carousel of three identical cards, each with long title, alt text and imageUrl strings
     * meant to test wrapping. Each card has three options with ids optionId0 to optionId2, and
     * none starts selected because selections is empty.
     */
    private val formCarouselEntry = createMessageEntry(
        message = Message.ChoicesMessage(
            id = UUID.randomUUID().toString(),
            format = ChoicesFormat.CarouselFormat(
                choices = List(3) {
                    // Every card reuses the same three option ids, so an option id alone does not
                    // show which card it belongs to.
                    TitleItem.TitleItemWithInteractions(
                        partialTitle = TitleItem.TitleImageItem(
                            title = "test this long title to see how it fits",
                            altText = "Test this long line to see if the layout wraps correctly or is out of bounds",
                            imageUrl = "Test this long long long long long long long long" +
                                    "line to see if the layout wraps correctly or is out of bounds",
                        ),
                        options = List(3) { index ->
                            OptionItem.TypedOptionItem.TitleOptionItem(
                                "optionId$index",
                                null,
                                option = TitleItem.DefaultTitleItem(
                                    title = "Test this long selection option to test how it fits"
                                )
                            )
                        }
                    )
                },
                selections = emptyList()
            )
        )
    )

    /**
     * A routing result with no failure, for the initial routing. It shares id, recordId and
     * wait-time values with routingPayload2, which differs only in being a transfer. It uses
     * createEntry directly because the payload carries no Message.
     */
    val routingPayload = createEntry(
        payload = EntryPayload.RoutingResultPayload(
            id = "id",
            recordId = "recordId",
            routingFailureType = RoutingFailureType.None,
            routingType = RoutingType.Initial,
            failureReason = "",
            estimatedWaitTime = EstimatedWaitTime(true, 999),
        )
    )
    val routingPayload2 = createEntry(
        payload = EntryPayload.RoutingResultPayload(
            id = "id",
            recordId = "recordId",
            routingFailureType = RoutingFailureType.None,
            routingType = RoutingType.Transfer,
            failureReason = "",
            estimatedWaitTime = EstimatedWaitTime(true, 999),
        )
    )

    /**
     * The multi-line literal is flattened into one paragraph by turning each newline into one
     * space. Because each replacement keeps the length, every character position stays the same,
     * so offsets into the text mean the same before and after flattening.
     */
    val citationText = ("Research indicates that incorporating diverse perspectives into educational\n" +
            "curricula can significantly enhance student learning outcomes.\n" +
            "This is particularly true when students are given opportunities\n" +
            "to engage with content that reflects their own cultural backgrounds\n" +
            "and experiences. For instance, studies have shown that incorporating\n" +
            "culturally relevant examples and activities into mathematics lessons\n" +
            "can improve student engagement and understanding of complex concepts.\n" +
            "Further, incorporating diverse voices and perspectives can promote\n" +
            "critical thinking skills and prepare students to become informed and\n" +
            "engaged citizens in a complex global society. The findings underscore\n" +
            "the importance of intentionally designing curricula that promote\n" +
            "inclusivity and equity. Additionally, research shows that when teachers\n" +
            "create a learning environment that is inclusive and accepting of all students,\n" +
            "it can lead to improved school climate and academic achievement for all students.")
        .replace("\n", " ")

    /**
     * One sentence holds two phone numbers, an email address and a web URL, so link detection has
     * each kind to find. As with citationText, the newline before "reference." becomes a space.
     */
    val autolinkText = ("This is my phone number +1 (123) 456-7890 or +1 098-765-4321 and email " +
            "someone@company.example for autolink https://company.example\nreference.")
        .replace("\n", " ")

    /**
     * An optional email-type text input capped at maxLength 10. Its value is set to an empty
     * string through apply after construction, so it starts blank.
     */
    val textInput = Input.TextInput(
        id = "id1",
        partialTitle = TitleItem.DefaultTitleItem(
            title = "fake title"
        ),
        required = false,
        placeholder = "fake placeholder",
        prefix = "fake prefix",
        maxLength = 10,
        textContentType = Input.TextInput.TextContentType.EmailAddress,
    ).apply { value = "" }

    /**
     * An anonymous required text pre-chat field. isValid calls validate on every read instead of
     * reading errorType, and validate does not write errorType. With the starting empty userInput,
     * validate returns RequiredField and isValid is false until some text is entered.
     */
    val dorveNoTextField = object : PreChatField {
        override val name = "Name"
        override val labels = PreChatLabels("Display")
        override val order = 1
        override val type = PreChatFieldType.Text
        override var isHidden: Boolean = false
        override var isEditable: Boolean = true
        override var userInput: String = ""
        override var errorType: PreChatErrorType = PreChatErrorType.None
        override val required: Boolean = true
        override val maxLength: Int = 25

        override val isValid: Boolean
            get() = validate() == PreChatErrorType.None

        // validate checks only whether userInput is empty, so an input of a single space returns
        // None.
        override fun validate(): PreChatErrorType =
            if (required && userInput.isEmpty()) PreChatErrorType.RequiredField else PreChatErrorType.None
    }

    /**
     * A choice-list field built the same way as dorveNoTextField, with the same required-and-empty
     * rule in validate.
     */
    val dorveNoChoiceListField = object : ChoiceListField {
        override val name = "Example Name"
        override val labels = PreChatLabels("Example Label")
        override val order = 1
        override val type = PreChatFieldType.ChoiceList
        override val choiceListId = "Example Choice ID"
        override var isHidden: Boolean = false
        override var isEditable: Boolean = true
        // Three values with order 0 to 2, apiValue and displayValue value1 to value3, and
        // columnValue "Choice 1" to "Choice 3". Its choiceListId matches the field's own
        // choiceListId.
        override var choiceList: ChoiceList = ChoiceList(
            choiceListId = "Example Choice ID",
            values = List(3) {
                // Only the first value (it == 0) is marked as the default.
                val selected = it == 0;
                ChoiceListValue(
                    order = it,
                    apiValue = "value${it + 1}",
                    displayValue = "value${it + 1}",
                    default = selected,
                    columnValue = "Choice ${it + 1}",
                )
            })
        // userInput starts as the literal text "None", which is not empty. So at start validate
        // returns PreChatErrorType.None and isValid is true.
        override var userInput: String = "None"
        override var errorType: PreChatErrorType = PreChatErrorType.None
        override val required: Boolean = true
        override val maxLength: Int = 25

        override val isValid: Boolean
            get() = validate() == PreChatErrorType.None

        override fun validate(): PreChatErrorType =
            if (required && userInput.isEmpty()) PreChatErrorType.RequiredField else PreChatErrorType.None
    }

    /**
     * Both the save-acceptance flag and its required flag are true. The terms text holds two links
     * written in markdown syntax, [label](url).
     */
    val dorveNoTermsAndConditions = TermsAndConditions(
        acceptConversationSave = true,
        acceptConversationSaveRequired = true,
        termsAndConditions = "You agree to the [Privacy Policy](https://www.company.example)" +
                " and [Terms of Use](https://www.google.com)"
    )

    /**
     * Sample citations linking ranges of [citationText] to their source links.
     */
    private val citationContent = CitationContent(
        listOf(
            Citation(
                reference = CitedReference.LinkCitedReference(
                    link = CitationLink("https://www.apa.org/news/apa/2024/diversity-learning")
                ),
                citedDetails = CitedDetails.InlineMetadataCitedDetails(
                    inlineMetadata = listOf(
                        CitedInlineMetadata(
                            citationClaim = CitationClaim(1, 138),
                            indices = 137
                        )
                    )
                )
            ),
            Citation(
                reference = CitedReference.LinkCitedReference(
                    link = CitationLink("https://www.example.com/math_diversity")
                ),
                citedDetails = CitedDetails.InlineMetadataCitedDetails(
                    inlineMetadata = listOf(
                        CitedInlineMetadata(
                            citationClaim = CitationClaim(140, 478),
                            indices = 477
                        )
                    )
                )
            ),
            Citation(
                reference = CitedReference.LinkCitedReference(
                    link = CitationLink("https://www.example.org/global_citizenship")
                ),
                citedDetails = CitedDetails.InlineMetadataCitedDetails(
                    inlineMetadata = listOf(
                        CitedInlineMetadata(
                            citationClaim = CitationClaim(480, 660),
                            indices = 659
                        )
                    )
                )
            ),
            Citation(
                reference = CitedReference.LinkCitedReference(
                    link = CitationLink("https://www.example.edu/equity_curriculum")
                ),
                citedDetails = CitedDetails.InlineMetadataCitedDetails(
                    inlineMetadata = listOf(
                        CitedInlineMetadata(
                            citationClaim = CitationClaim(662, 773),
                            indices = 772
                        )
                    )
                )
            ),
            Citation(
                reference = CitedReference.LinkCitedReference(
                    link = CitationLink("https://www.example.com/inclusive_teaching")
                ),
                citedDetails = CitedDetails.InlineMetadataCitedDetails(
                    inlineMetadata = listOf(
                        CitedInlineMetadata(
                            citationClaim = CitationClaim(775, 982),
                            indices = 899
                        ),
                        CitedInlineMetadata(
                            citationClaim = CitationClaim(775, 982),
                            indices = 981
                        )
                    )
                )
            )
        )
    )

    /**
     * Wraps a Message in a MessagePayload and passes it to createEntry. The id argument becomes
     * the payload id, not the entry id, which createEntry always draws fresh. Default arguments
     * are evaluated on each call, so a call with no arguments gets new UUIDs, the current clock
     * reading and the plain text message.
     */
    private fun createMessageEntry(
        timestamp: Long = ClockProvider.now(),
        id: String = UUID.randomUUID().toString(),
        isSelf: Boolean = false,
        message: Message = Message.StaticContentMessage(
            id = UUID.randomUUID().toString(),
            format = StaticContentFormat.TextFormat(
                text = "Hello world! Hello New Line!"
            )
        ),
    ) = createEntry(
        timestamp = timestamp,
        isSelf = isSelf,
        payload = EntryPayload.MessagePayload(
            id = id,
            message = message
        )
    )

    /**
     * Every entry in this object is built here. The id parameter is stored as conversationId,
     * while the entry's own id is a new random UUID string on each call. The sender is always an
     * Agent named John Doe with serviceId "sub", and only isSelf varies. entryType is Message for
     * every payload, routing results included, and status defaults to Sent.
     */
    private fun createEntry(
        timestamp: Long = ClockProvider.now(),
        id: UUID = UUID.randomUUID(),
        isSelf: Boolean = false,
        status: ConversationEntryStatus = ConversationEntryStatus.Sent,
        payload: EntryPayload,
    ) = CoreConversationEntry(
        senderDisplayName = "John Doe",
        conversationId = id,
        sender = CoreParticipant(
            serviceId = "sub",
            isSelf = isSelf,
            role = ParticipantRoleType.Agent,
            name = "John Doe",
        ),
        entryPayload = payload,
        entryType = ConversationEntryType.Message,
        id = UUID.randomUUID().toString(),
        serverTimestamp = timestamp,
        entryStatus = status
    )
}
