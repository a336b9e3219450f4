/*
 * Saves incoming conversation entries to the Room database, spreading each entry's payload across
 * the tables that fit its type. saveEntry runs an EntrySaver and the caller's callback in one
 * transaction. The companion's extension functions start at saveRelated, which picks a branch by
 * payload class. For messages, saveMessage writes the message row and then saveMessageFormat
 * writes the format rows, calling saveInput for form inputs. Rows are linked either by the entry
 * id or by ids that earlier save calls return, which later rows use as their parent.
 */
package com.salesforce.android.smi.database.storage

import android.content.Context
import androidx.room.withTransaction
import com.salesforce.android.smi.common.internal.util.URLUtils
import com.salesforce.android.smi.database.ConversationEntryStore
import com.salesforce.android.smi.database.mapper.mapList
import com.salesforce.android.smi.database.mapper.entryPayload.component.toDatabaseOptionItems
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemSelectionCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseItemWithInteractionsCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseOptionItemCrossRef
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseDatePickerInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseTextInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenMessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.webview.MutableTemplatedWebView
import com.salesforce.android.smi.network.data.domain.webview.TemplatedWebView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Implements ConversationEntryStore. The webViewLoader passed in is awaited for every web view
 * message before that message's row is written.
 */
internal class InternalConversationEntryStore(
    private val context: Context,
    internal val conversationStore: InternalConversationStore,
    private val webViewLoader: suspend (TemplatedWebView) -> Unit,
) : ConversationEntryStore {

    /**
     * Shared by the instance methods and the companion extensions, which reach it through their
     * receiver, for info lines on saved rows and the warning on a failed save.
     */
    internal val logger = Logger.getLogger("CERepositoryDao")

    /**
     * Each access calls CoreDatabase.getInstance again, so this class holds no database reference
     * of its own. Every DAO call below goes through this getter.
     */
    internal val database: CoreDatabase
        get() = CoreDatabase.getInstance(context)

    /**
     * Returns a cold flow. Nothing runs until the flow is collected, and each new collector starts
     * a separate run of remotePagedList.
     */
    override fun readRemotePagedList(
        conversationId: UUID,
        remotePagedList: suspend (UUID, CoreDatabase, Logger, FlowCollector<List<ConversationEntry>>) -> Unit,
    ): Flow<List<ConversationEntry>> = flow {
        // The flow's own collector is passed in, so the supplied function emits the lists itself.
        // Here it gets the database and the logger it needs to build the pages.
        remotePagedList(conversationId, database, logger, this)
    }

    // Conversation Entry

    override suspend fun saveEntry(
        entry: ConversationEntry,
        isOptimistic: Boolean,
        saveResponseCallback: (ConversationEntry) -> Unit,
    ): String {
        // Any exception from the transaction is logged and swallowed. The caller gets the same
        // entryId back whether or not the save worked, and the callback only runs when the writes
        // before it succeeded.
        try {
            // The callback runs inside the transaction. If it throws, Room rolls back the rows the
            // saver wrote, and the catch below logs the failure.
            return database.withTransaction {
                // The saver writes the entry with its conversation, participants and payload rows.
                EntrySaver(this@InternalConversationEntryStore, entry, isOptimistic) {}.run()
                // This runs after the saver finishes, so when it is called the entry's rows are
                // written but not yet committed.
                saveResponseCallback(entry)
                // The transaction block's value is the entry id, taken from the entry that was
                // passed in, not from anything the database returns.
                entry.entryId
            }
        } catch (e: Exception) {
            // Only failures are logged here. Nothing is retried, and the error does not reach the
            // caller.
            logger.log(Level.WARNING, "Failed to save entry", e)
        }

        // Reached only through the catch, so a failed save still hands back the id of the entry it
        // tried to write.
        return entry.entryId
    }

    /**
     * Unlike saveEntry, this catches nothing. An exception from the DAO or from the callback
     * propagates to the caller after the transaction rolls back.
     */
    suspend fun updateEntryStatus(
        entryId: String,
        status: ConversationEntryStatus,
        saveResponseCallback: (String) -> Unit,
    ) = database.withTransaction {
        // The status row changes inside the transaction, so the update and the callback commit or
        // roll back together.
        database.conversationEntryDao().updateEntryStatus(entryId, status)
        // The callback gets only the id, not the updated entry.
        saveResponseCallback(entryId)
    }

    /**
     * Extension functions on the store live in the companion, so they use the instance's database,
     * logger and webViewLoader through their receiver.
     */
    companion object {
        // Saves the payload-specific records of an entry
        internal suspend fun InternalConversationEntryStore.saveRelated(
            entryId: String,
            payload: EntryPayload,
        ): List<Any?> = when (payload) {
            is EntryPayload.MessagePayload -> {
                // Message payloads take the longest path: a message row, then the rows for its
                // format, which may include sections, inputs, options and cross-references.
                saveMessage(entryId, payload)
                // Every handled payload type except participant changes returns listOf(Unit), so a
                // non-empty list means a branch ran. Only unmatched types give an empty list.
                listOf(Unit)
            }

            is EntryPayload.RoutingResultPayload -> {
                // Nullable text fields are stored as empty strings. For example, a routing result
                // with a null recordId and a null failureReason is saved with "" in both columns.
                database.routingResultDao().save(
                    DatabaseRoutingResult(
                        payload.id,
                        payload.recordId ?: "",
                        payload.failureType,
                        payload.routingType,
                        payload.failureReason ?: "",
                        payload.estimatedWaitTime,
                        entryId,
                    )
                )
                // Returned after the save call finishes, so the caller only sees a non-empty list
                // once the row has been written.
                listOf(Unit)
            }

            is EntryPayload.RoutingWorkResultPayload -> {
                // Keyed by the payload id and linked to the entry through entryId, like the
                // routing result above.
                database.routingWorkResultDao().save(
                    DatabaseRoutingWorkResult(payload.id, payload.workType, entryId)
                )
                // Same marker value as the other single-row branches.
                listOf(Unit)
            }

            is EntryPayload.ParticipantChangedPayload -> database.withTransaction {
                // This branch returns whatever saveParticipantChanges gives back, not the fixed
                // listOf(Unit). Its own withTransaction joins any transaction that is already open
                // instead of starting a separate one.
                saveParticipantChanges(payload, entryId)
            }

            is EntryPayload.UnknownEntryPayload -> {
                // Payload types the client does not model still get a row with their id and entry
                // id.
                database.unknownEntryDao().save(DatabaseUnknownEntry(payload.id, entryId))
                // The unknown-entry branch counts as handled too, so only payload types that match
                // no branch produce emptyList.
                listOf(Unit)
            }

            is EntryPayload.StreamingTokenPayload -> {
                // The entryId is not passed on. A streaming token row is tied to its message only
                // through targetMessageIdentifier.
                saveStreamingToken(payload)
                // Streaming tokens return the same marker as the other single-row branches.
                listOf(Unit)
            }

            else -> emptyList()
        }

        // Saves the message record, then its format-specific content
        private suspend fun InternalConversationEntryStore.saveMessage(
            entryId: String,
            payload: EntryPayload.MessagePayload,
        ) {
            // Taken once and reused by every branch of the when below.
            val messageDao = database.messageDao()

            // Each branch stores this reply link unchanged, whatever the format.
            val sid = payload.abstractMessage.inReplyToMessageId
            // The message row's type is chosen from this content, while saveMessageFormat below is
            // given payload.content.
            val content = payload.abstractMessage.content
            // Because this when is used as a value, the compiler requires every MessageFormat
            // subtype to have a branch. A new format needs a branch here and, for its extra rows,
            // one in saveMessageFormat. The text column is null for carousels, selections and
            // forms, "" for rich links and web views, and the content's own text for the others.
            val messageId = when (content) {
                is ChoicesFormat.CarouselFormat -> messageDao.save(
                    DatabaseMessage(
                        entryId = entryId,
                        messageType = Message.ConversationEntryMessageType.ChoicesMessage,
                        formatType = ChoicesFormat.ChoicesFormatType.Carousel,
                        text = null,
                        inReplyToMessageId = sid,
                        messageReason = payload.messageReason,
                        identifier = payload.id,
                    )
                )

                is ChoicesFormat.DisplayableOptionsFormat -> messageDao.save(
                    DatabaseMessage(
                        entryId = entryId,
                        messageType = Message.ConversationEntryMessageType.ChoicesMessage,
                        formatType = ChoicesFormat.ChoicesFormatType.Buttons,
                        text = content.text,
                        inReplyToMessageId = sid,
                        messageReason = payload.messageReason,
                        identifier = payload.id,
                    )
                )

                is ChoicesFormat.QuickRepliesFormat -> messageDao.save(
                    DatabaseMessage(
                        entryId = entryId,
                        messageType = Message.ConversationEntryMessageType.ChoicesMessage,
                        formatType = ChoicesFormat.ChoicesFormatType.QuickReplies,
                        text = content.text,
                        inReplyToMessageId = sid,
                        messageReason = payload.messageReason,
                        identifier = payload.id,
                    )
                )

                is ChoicesResponseFormat.ChoicesResponseSelectionsFormat -> messageDao.save(
                    DatabaseMessage(
                        entryId = entryId,
                        messageType = Message.ConversationEntryMessageType.ChoicesResponseMessage,
                        formatType = ChoicesResponseFormat.ChoicesResponseFormatType.Selections,
                        text = null,
                        inReplyToMessageId = sid,
                        messageReason = payload.messageReason,
                        identifier = payload.id,
                    )
                )

                is StaticContentFormat.AttachmentsFormat -> messageDao.save(
                    DatabaseMessage(
                        entryId = entryId,
                        messageType = Message.ConversationEntryMessageType.StaticContentMessage,
                        formatType = StaticContentFormat.StaticContentFormatType.Attachments,
                        text = content.text,
                        inReplyToMessageId = sid,
                        messageReason = payload.messageReason,
                        identifier = payload.id,
                    )
                )

                is StaticContentFormat.RichLinkFormat -> messageDao.save(
                    DatabaseMessage(
                        entryId = entryId,
                        messageType = Message.ConversationEntryMessageType.StaticContentMessage,
                        formatType = StaticContentFormat.StaticContentFormatType.RichLink,
                        text = "",
                        inReplyToMessageId = sid,
                        messageReason = payload.messageReason,
                        identifier = payload.id,
                    )
                )

                is StaticContentFormat.TextFormat -> messageDao.save(
                    DatabaseMessage(
                        entryId = entryId,
                        messageType = Message.ConversationEntryMessageType.StaticContentMessage,
                        formatType = StaticContentFormat.StaticContentFormatType.Text,
                        text = content.text,
                        inReplyToMessageId = sid,
                        messageReason = payload.messageReason,
                        identifier = payload.id,
                    )
                )

                is StaticContentFormat.WebViewFormat -> messageDao.save(
                    DatabaseMessage(
                        entryId = entryId,
                        messageType = Message.ConversationEntryMessageType.StaticContentMessage,
                        formatType = StaticContentFormat.StaticContentFormatType.WebView,
                        text = "",
                        inReplyToMessageId = sid,
                        messageReason = payload.messageReason,
                        identifier = payload.id,
                    )
                )

                is FormFormat.InputsFormat -> messageDao.save(
                    DatabaseMessage(
                        entryId = entryId,
                        messageType = Message.ConversationEntryMessageType.FormMessage,
                        formatType = FormFormat.FormFormatType.Inputs,
                        text = null,
                        inReplyToMessageId = sid,
                        messageReason = payload.messageReason,
                        identifier = payload.id,
                    )
                )

                is FormResponseFormat.InputsFormResponseFormat -> messageDao.save(
                    DatabaseMessage(
                        entryId = entryId,
                        messageType = Message.ConversationEntryMessageType.FormResponseMessage,
                        formatType = FormResponseFormat.FormResponseFormatType.Inputs,
                        text = null,
                        inReplyToMessageId = sid,
                        messageReason = payload.messageReason,
                        identifier = payload.id,
                    )
                )

                is FormResponseFormat.ResultFormResponseFormat -> messageDao.save(
                    DatabaseMessage(
                        entryId = entryId,
                        messageType = Message.ConversationEntryMessageType.FormResponseMessage,
                        formatType = FormResponseFormat.FormResponseFormatType.Result,
                        text = null,
                        inReplyToMessageId = sid,
                        messageReason = payload.messageReason,
                        identifier = payload.id,
                    )
                )
            }

            // messageId is whatever messageDao.save returned. Here it is only logged, and the
            // format rows below are linked by entryId instead.
            logger.log(Level.INFO, "Saved message ($entryId): $messageId")

            // The message row is written first, then the format rows, each carrying the same
            // entryId as parentEntryId or entryId.
            saveMessageFormat(entryId, payload.content)
        }

        // Saves the records that belong to the given message format
        private suspend fun InternalConversationEntryStore.saveMessageFormat(
            entryId: String,
            messageContent: MessageFormat,
        ) {
            // Branch order matters here, because the first match wins. CarouselFormat is itself a
            // ChoicesFormat, so it has to stay above the general ChoicesFormat branch or carousels
            // would be saved as plain option lists. This when is a statement, so formats with no
            // branch write no extra rows.
            when (messageContent) {
                is ChoicesFormat.CarouselFormat -> {
                    // One carousel row per entry. Its images and items follow as separate rows.
                    database.carouselDao().save(
                        DatabaseCarousel(
                            parentEntryId = entryId,
                        )
                    )
                    // Carousel images go to the attachment table.
                    val interactions = mutableListOf<DatabaseAttachment>()
                    // A null image name is stored as "". Id, MIME type and URL are copied as they
                    // are.
                    messageContent.images.forEach {
                        // Images are collected first and written in one saveAll call after the
                        // loop.
                        interactions.add(
                            DatabaseAttachment(
                                id = it.id,
                                name = it.name.orEmpty(),
                                mimeType = it.mimeType,
                                url = it.url,
                                parentEntryId = entryId,
                            )
                        )
                    }
                    // Called even when the carousel has no images, with an empty list.
                    database.attachmentDao().saveAll(interactions)
                    // Each item gets its own row, and its interaction options are linked to that
                    // row's generated id rather than to the entry.
                    messageContent.items.forEach { item ->
                        val id = database.databaseItemWithInteractionsDao().save(
                            DatabaseItemWithInteractions(
                                parentEntryId = entryId,
                                title = item.titleItem.title,
                                subTitle = item.titleItem.subTitle,
                                imageId = item.titleItem.imageId.orEmpty(),
                                itemId = 0,
                            )
                        )
                        // The id used from here on is the one save returned, not the itemId of 0
                        // passed in. Its parentId becomes the parent for all of this item's
                        // options.
                        val parent = DatabaseItemWithInteractionsCrossRef(id)
                        // The interaction items are rebuilt as TitleOptionItem values with
                        // parentMessageId set to the item's parent id. The item's own titleItem is
                        // kept as the tag.
                        val interactionItem = item.interactionItems.map {
                            // Keeps each option's id and title and replaces only the parent and
                            // the tag.
                            OptionItem.TypedOptionItem.TitleOptionItem(
                                optionId = it.optionId,
                                titleItem = it.titleItem,
                                parentMessageId = parent.parentId,
                                tag = item.titleItem,
                            )
                        }
                        // The format type is fixed to Carousel here, whatever formatType the
                        // option items carry.
                        val options = toDatabaseOptionItems(parent.parentId, interactionItem, ChoicesFormat.ChoicesFormatType.Carousel)
                        // For each item, the options are saved before the cross-reference row that
                        // links them to their parent.
                        database.optionItemDao().saveAll(options)
                        // Written last for each item, after its option rows.
                        database.interactionOptionItemCrossRefDao().save(parent)
                    }
                }

                is ChoicesFormat -> {
                    // Covers the remaining choice formats, buttons and quick replies. Their
                    // options are linked directly to the entry id and use the content's own
                    // formatType.
                    database.optionItemDao().saveAll(
                        toDatabaseOptionItems(entryId, messageContent.optionItems, messageContent.formatType),
                    )
                }

                is FormFormat.InputsFormat -> {
                    // Inputs Format Received
                    database.formInputsDao().save(
                        DatabaseFormInputs(
                            parentEntryId = entryId,
                            formTitle = messageContent.formTitle.title,
                            message = messageContent.message.title,
                        )
                    )

                    // The inputs row above is written once per form, before any section.
                    messageContent.sections.forEach {
                        // Only single input sections have a branch. A section of any other kind
                        // writes no row.
                        when (it) {
                            is InputSection.SingleInputSection -> {
                                // The section row's generated id becomes the parent of its input
                                // and of that input's options.
                                val sectionId = database.singleInputSectionDao().save(
                                    DatabaseSingleInputSection(
                                        parentEntryId = entryId,
                                        nextSectionInputId = it.nextSectionInputId,
                                        submitForm = it.submitForm,
                                        sectionType = InputSection.SectionType.SingleInputSection,
                                    )
                                )
                                // Called once per section, after the section row exists, so the id
                                // it gets is the one just returned.
                                saveInput(sectionId, it.input)
                            }
                        }
                    }
                }

                is FormResponseFormat.InputsFormResponseFormat -> {
                    // Inputs Response Format Received
                    database.formResponseDao().save(
                        DatabaseFormResponse(
                            parentEntryId = entryId,
                            resultType = FormResult.FormResultType.FormInputsResponse,
                            formTitle = messageContent.formTitle.title,
                        )
                    )

                    // Every input value row hangs on the entry id, with its id left to the database.
                    // The id returned by save is what ties selected options to the value.
                    messageContent.inputValues.forEach { inputValue ->
                        // Input values must be created
                        val inputValueId = database.formInputValueDao()
                            .save(
                                when (inputValue) {
                                    is InputValue.SelectedOptionsInputValue -> DatabaseInputValue(
                                        parentEntryId = entryId,
                                        inputValueType = inputValue.inputValueType,
                                        inputValueId = inputValue.inputId,
                                        inputValueLabel = inputValue.inputlabel?.title,
                                        valueType = null,
                                        value = null,
                                        id = 0L,
                                    )

                                    is InputValue.SingleInputValue -> DatabaseInputValue(
                                        parentEntryId = entryId,
                                        inputValueType = inputValue.inputValueType,
                                        inputValueId = inputValue.inputId,
                                        inputValueLabel = inputValue.inputlabel?.title,
                                        valueType = inputValue.value.valueType,
                                        value = when (val singleValue = inputValue.value) {
                                            is Value.DateTimeValue -> singleValue.dateTimeValue
                                            is Value.DateValue -> singleValue.dateValue
                                            is Value.DoubleValue -> singleValue.doubleValue.toString()
                                            is Value.IntegerValue -> singleValue.integerValue.toString()
                                            is Value.TextValue -> singleValue.textValue
                                            is Value.UrlValue -> singleValue.urlValue.toString()
                                        },
                                        id = 0L,
                                    )
                                }
                            )

                        // Runs after the value row is saved, because the selection
                        // cross-references need the id it returned.
                        when (inputValue) {
                            is InputValue.SelectedOptionsInputValue -> {
                                // One cross-reference row per selected option, each pairing the
                                // saved value's id with the option's id. An empty selection writes
                                // an empty list.
                                database.formOptionItemSelectionCrossRefDao()
                                    .saveAll(
                                        inputValue.selectedOptions.map {
                                            // The id here is the database id of the value row, not
                                            // the input id it was created for.
                                            DatabaseFormOptionItemSelectionCrossRef(
                                                id = inputValueId,
                                                optionId = it.optionId,
                                            )
                                        }
                                    )
                            }

                            is InputValue.SingleInputValue -> Unit // No further action required
                        }
                    }
                }

                is FormResponseFormat.ResultFormResponseFormat -> {
                    // This withTransaction joins an outer transaction if one is open. Otherwise
                    // the saver's writes form their own transaction.
                    database.withTransaction {
                        // The store is passed as the receiver of this extension, so the saver uses
                        // the same database and logger.
                        FormResponseSaver(this@saveMessageFormat, entryId, messageContent).run()
                    }
                }

                is ChoicesResponseFormat.ChoicesResponseSelectionsFormat -> {
                    // Selections Format Received
                    database.optionItemCrossRefDao()
                        .saveAll(
                            messageContent.selectedOptions.map {
                                // Selections are linked to the entry by option id only. No option
                                // rows are written here, so the chosen options are expected to
                                // exist under the entry that offered them.
                                DatabaseOptionItemCrossRef(
                                    entryId = entryId,
                                    optionId = it.optionId,
                                )
                            }
                        )
                }

                is StaticContentFormat.AttachmentsFormat -> {
                    // Attachments Format recieved
                    database.attachmentDao().saveAll(
                        messageContent.attachments.mapList {
                            // Same mapping as the carousel images: a null name becomes "", and the
                            // other fields are copied.
                            DatabaseAttachment(
                                id = it.id,
                                name = it.name.orEmpty(),
                                mimeType = it.mimeType,
                                url = it.url,
                                parentEntryId = entryId,
                            )
                        }
                    )
                }

                is StaticContentFormat.RichLinkFormat -> {
                    // A rich link without an image still gets a row, built from a default
                    // RichLinkImage. This row is keyed by the image id, and the link to the
                    // message goes through parentEntryId.
                    val image = messageContent.image ?: FileAsset.ImageAsset.RichLinkImage()
                    // assetUrl and name fall back to "" when the image gives none.
                    database.richLinkDao().save(
                        DatabaseRichLink(
                            imageId = image.id,
                            title = messageContent.linkItem.titleItem.title,
                            url = messageContent.linkItem.url,
                            assetUrl = image.url.orEmpty(),
                            mimeType = image.mimeType,
                            description = image.description,
                            name = image.name.orEmpty(),
                            parentEntryId = entryId,
                        )
                    )
                }

                is StaticContentFormat.TextFormat -> {
                    // Static Text Format Received; citation content is saved when present
                    messageContent.citationContent?.let { citation ->
                        database.withTransaction {
                            // When citationContent is null, nothing beyond the message row is
                            // saved, and the text lives in that row.
                            saveCitations(citation, entryId)
                        }
                    }
                }

                is StaticContentFormat.WebViewFormat -> {
                    // Static WebView Format Received
                    webViewLoader(messageContent.templatedWebView)
                    (messageContent.templatedWebView as? MutableTemplatedWebView)?.constructUri()
                    // Written only after the loader and constructUri calls above, so formattedUrl
                    // holds whatever the template contains after both. Both id and parentEntryId
                    // are the entry id, which gives one web view row per entry.
                    database.webViewDao().save(
                        DatabaseWebView(
                            id = entryId,
                            title = messageContent.title.title,
                            url = URLUtils.toUri(messageContent.baseUrl),
                            queryParams = messageContent.parameters
                                ?.associate {
                                    // associate keeps the last value for a repeated name, and a
                                    // null textValue becomes "". For example, parameters a="1",
                                    // a="2" and b=null are stored as {a="2", b=""}. Path
                                    // parameters are always saved as an empty map.
                                    it.name to it.value.textValue.orEmpty()
                                }
                                ?: emptyMap(),
                            pathParams = emptyMap<String, String>(),
                            parentEntryId = entryId,
                            formattedUrl = messageContent.templatedWebView.formattedUri,
                        )
                    )
                }
            }
        }

        // Saves a form input of a section and the option items it offers
        private suspend fun InternalConversationEntryStore.saveInput(
            sectionId: Long,
            input: Input,
        ) {
            // OptionPickerInput is saved through the select input DAO as a select input. It has no
            // multiple selection and keeps its selectedOptionIndex, while SelectInput rows have a
            // null index.
            when (input) {
                is Input.SelectInput -> database.selectInputDao().save(
                    DatabaseSelectInput(
                        parentSectionId = sectionId,
                        id = input.id,
                        label = input.label.title,
                        hintText = input.hintText,
                        required = input.required,
                        multipleSelection = input.multipleSelection,
                        selectedOptionIndex = null,
                        inputType = Input.InputType.SelectInput,
                    )
                )

                is Input.TextInput -> database.textInputDao().save(
                    DatabaseTextInput(
                        parentSectionId = sectionId,
                        id = input.id,
                        label = input.label.title,
                        hintText = input.hintText,
                        required = input.required,
                        textInputType = input.textInputType,
                        placeholder = input.placeholder,
                        prefixText = input.prefixText,
                        maximumCharacterCount = input.maximumCharacterCount,
                        textContentType = input.textContentType,
                        keyboardType = input.keyboardType,
                        inputType = Input.InputType.TextInput,
                    )
                )

                is Input.DatePickerInput -> database.datePickerInputDao().save(
                    DatabaseDatePickerInput(
                        parentSectionId = sectionId,
                        id = input.id,
                        label = input.label.title,
                        hintText = input.hintText,
                        required = input.required,
                        dateFormat = input.dateFormat,
                        startDate = input.startDate,
                        minimumDate = input.minimumDate,
                        maximumDate = input.maximumDate,
                        inputType = Input.InputType.DatePickerInput,
                    )
                )

                is Input.OptionPickerInput -> database.selectInputDao().save(
                    DatabaseSelectInput(
                        parentSectionId = sectionId,
                        id = input.id,
                        label = input.label.title,
                        hintText = input.hintText,
                        required = input.required,
                        multipleSelection = false,
                        selectedOptionIndex = input.selectedOptionIndex,
                        inputType = Input.InputType.OptionPickerInput,
                    )
                )
            }

            // Only select and option picker inputs carry options. Date picker and text inputs give
            // null and skip the option step.
            val options = when (input) {
                is Input.SelectInput -> {
                    // Taken from the input unchanged and filtered below.
                    input.optionItems
                }

                is Input.OptionPickerInput -> {
                    // Handled the same way as a select input's options.
                    input.optionItems
                }

                is Input.DatePickerInput -> null
                is Input.TextInput -> null
            }

            // A null options value writes nothing more. An empty list still saves an empty option
            // list and the cross-reference row.
            options?.let {
                // The cross-reference is built from the section id, and its parentId becomes the
                // parent of every option row of this input.
                val parent = DatabaseFormOptionItemCrossRef(sectionId)
                // Read once so that every option below shares the same parent.
                val parentId = parent.parentId
                // sortId is each item's index in the original list, taken before filtering, so
                // skipped items leave gaps. For example, [title, other, title] is saved with
                // sortIds 0 and 2.
                val values = it
                    .mapIndexed { index, item ->
                        if (item is OptionItem.TypedOptionItem.TitleOptionItem) {
                            // The title is stored as both the option value and the display title.
                            DatabaseOptionItem(
                                optionId = item.optionId,
                                parentId = parentId,
                                type = FormFormat.FormFormatType.Inputs,
                                sortId = index,
                                optionValue = item.titleItem.title,
                                title = item.titleItem.title,
                            )
                        } else {
                            // Option items that are not TitleOptionItem are dropped here and never
                            // reach the database.
                            null
                        }
                    }
                    .filterNotNull()

                // Options are written before the cross-reference row that links them to the
                // section, the same order the carousel items use.
                database.optionItemDao().saveAll(values)
                // One cross-reference row per input with options.
                database.formOptionItemCrossRefDao().save(parent)
            }
        }

        // Saves a streaming token, either a message token or a validation result
        private suspend fun InternalConversationEntryStore.saveStreamingToken(payload: EntryPayload.StreamingTokenPayload) {
            // The two token kinds fill opposite columns. A message token stores its text in data
            // with a null validationResult, and a validation token stores its result with null
            // data. The other four fields are copied from the token either way.
            val databaseStreamingToken = when (val streamingToken = payload.streamingToken) {
                is StreamingToken.MessageStreamingToken -> {
                    // StreamingTextFormat is the only branch, and since this when gives a value,
                    // the compiler requires it to cover every StreamingTokenMessageFormat.
                    when (val message = streamingToken.token) {
                        is StreamingTokenMessageFormat.StreamingTextFormat ->
                            DatabaseStreamingToken(
                                tokenType = streamingToken.tokenType,
                                sequenceNumber = streamingToken.sequenceNumber,
                                timestamp = streamingToken.timestamp,
                                targetMessageIdentifier = streamingToken.targetMessageIdentifier,
                                data = message.text,
                                validationResult = null,
                            )
                    }
                }

                is StreamingToken.StreamingTokenValidation ->
                    DatabaseStreamingToken(
                        tokenType = streamingToken.tokenType,
                        sequenceNumber = streamingToken.sequenceNumber,
                        timestamp = streamingToken.timestamp,
                        targetMessageIdentifier = streamingToken.targetMessageIdentifier,
                        data = null,
                        validationResult = streamingToken.result,
                    )
            }

            // The returned id is used only in the log line below.
            val streamingTokenId = database.streamingTokenDao().save(databaseStreamingToken)
            // The log line includes the whole token row, including any streamed text in data.
            logger.log(
                Level.INFO,
                "Saved streaming token [$streamingTokenId]: $databaseStreamingToken",
            )
        }
    }
}
