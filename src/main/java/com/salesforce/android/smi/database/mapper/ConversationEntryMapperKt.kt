/*
 * Converts Room rows for conversation entries into the domain model used by the network layer.
 * mapToCoreConversationEntry is the entry point: it works out a display status from the read times
 * and the clock, then picks a payload builder by entry type. Message entries go to mapToMessage,
 * which dispatches on the stored format type and calls itself once for the reply message. The
 * private helpers each turn one kind of related row (streaming token, carousel item, form section,
 * record, error, participant change) into its domain value. Missing related rows mostly fall back
 * to empty or plain text formats, and a payload that cannot be built becomes an
 * UnknownEntryPayload.
 */
package com.salesforce.android.smi.database.mapper

import time.ClockProvider
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToOptionItem
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToOptionItemsList
import com.salesforce.android.smi.database.mapper.entryPayload.component.toTitleOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractionsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSectionWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.RecordResult
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.MessagePayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.ParticipantChangedPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.RoutingResultPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.RoutingWorkResultPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.StreamingTokenPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload.UnknownEntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message.FormMessage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message.FormResponseMessage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.AttachmentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset.ImageAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset.ImageAsset.CarouselImage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset.ImageAsset.ImageMimeType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset.PdfAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset.PdfAsset.PdfMimeType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset.UnknownAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.Citation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationLink
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetails
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedInlineMetadata
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReference.LinkCitedReference
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReferenceType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue.InputValueType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue.SelectedOptionsInputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue.SingleInputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult.FormErrorResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult.FormRecordsResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem.DefaultTitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenMessageFormat.StreamingTextFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.SurveyParameter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.SurveyParameterValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.ValueType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat.CarouselFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat.ChoicesFormatType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat.DisplayableOptionsFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat.ChoicesResponseFormatType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat.FormFormatType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat.FormResponseFormatType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat.AttachmentsFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat.RichLinkFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat.StaticContentFormatType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat.TextFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat.WebViewFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime

// Maps a stored message and its related rows to the domain Message model
internal fun mapToMessage(
    messageRelated: DatabaseMessageWithRelated,
    reply: DatabaseMessageWithRelated?,
    parentEntryId: String,
): Message {
    // Destructuring is by position: the first component is the base message row and the third
    // holds the option rows passed to mapToOptionItemsList; the second component is ignored here.
    val (message, _, options) = messageRelated
    val formResponse = messageRelated.formResponse
    val id = message.identifier
    val text = message.text

    // The when is the return value, so it must cover every format type; a new format type needs
    // its own branch here or the file will not compile. Sealed groups are matched with `is`, and
    // the two form response types are matched directly.
    return when (val formatType = message.formatType) {
        is StaticContentFormatType -> Message.StaticContentMessage(
            id,
            message.inReplyToMessageId,
            when (formatType) {
                // A null citation list and an empty one give the same result: citationContent is
                // null. Otherwise each stored citation is mapped in list order.
                StaticContentFormatType.Text -> TextFormat(
                    text = text.orEmpty(),
                    citationContent = messageRelated.citations?.takeIf { it.isNotEmpty() }?.let { citationGroup ->
                        CitationContent(citationGroup.map { citation ->
                            val cited = citation.citedReference
                            // This inner when is an expression, so every cited reference type must
                            // have a branch; only Link exists here.
                            when (cited.citedReferenceType) {
                                CitedReferenceType.Link -> {
                                    // A link citation copies url, label and recordId from the
                                    // stored reference. citedDetails stays null when the citation
                                    // has no details row.
                                    Citation(
                                        citedReference = LinkCitedReference(
                                            link = CitationLink(cited.url),
                                            label = cited.label,
                                            recordId = cited.recordId
                                        ),
                                        citedDetails = citation.citedDetails?.let { details ->
                                            when (details.entity.citedDetailsType) {
                                                // Each inline metadata row keeps its claim and
                                                // offset, in stored order; nothing is sorted or
                                                // merged.
                                                CitedDetailsType.InlineMetadata -> CitedDetails.InlineMetadataCitedDetails(details.inlineMetadata.map { metadata ->
                                                    CitedInlineMetadata(
                                                        claim = metadata.claim,
                                                        citedLocationOffset = metadata.citedLocationOffset
                                                    )
                                                })
                                            }
                                        }
                                    )
                                }
                            }
                        })
                    }
                )

                // Text is passed through as nullable here, unlike the other static formats, which
                // use orEmpty. Only one attachment row is read, so the list holds at most one
                // asset, and a missing row gives an empty list.
                StaticContentFormatType.Attachments -> AttachmentsFormat(
                    text = text,
                    attachments = messageRelated.attachment?.let { attachment ->
                        val mimeType = attachment.mimeType
                        // The match is plain string equality against each enum's value. A mime
                        // string that differs in case or has extra parameters does not match and
                        // is classed as Unknown.
                        val type = when (mimeType) {
                            ImageMimeType.PNG.value,
                            ImageMimeType.GIF.value,
                            ImageMimeType.BMP.value,
                            ImageMimeType.JPG.value,
                            ImageMimeType.TIFF.value,
                            ImageMimeType.JPEG.value -> AttachmentType.Image

                            PdfMimeType.PDF.value -> AttachmentType.Pdf
                            else -> AttachmentType.Unknown
                        }
                        // All three asset kinds copy the same four fields. Each keeps the stored
                        // mime string exactly as it was, so an Unknown asset still reports what
                        // was received.
                        listOf(
                            when (type) {
                                AttachmentType.Image -> ImageAsset(
                                    id = attachment.id,
                                    url = attachment.url,
                                    name = attachment.name,
                                    mimeType = mimeType,
                                )

                                AttachmentType.Pdf -> PdfAsset(
                                    id = attachment.id,
                                    url = attachment.url,
                                    name = attachment.name,
                                    mimeType = mimeType,
                                )

                                AttachmentType.Unknown -> UnknownAsset(
                                    id = attachment.id,
                                    url = attachment.url,
                                    name = attachment.name,
                                    mimeType = mimeType,
                                )
                            }
                        )
                    }.orEmpty()
                )

                // Without a rich link row the message falls back to a TextFormat carrying the same
                // text, so it still renders as plain text and does not drop out.
                StaticContentFormatType.RichLink -> messageRelated.richLink?.let { richLink ->
                    RichLinkFormat(
                        image = ImageAsset.RichLinkImage(
                            id = richLink.imageId,
                            url = richLink.assetUrl,
                            name = richLink.name,
                            mimeType = richLink.mimeType,
                            description = richLink.description
                        ),
                        linkItem = LinkItem(
                            url = richLink.url,
                            titleItem = TitleItem.TitleLinkItem(title = richLink.title)
                        ),
                        text = text.orEmpty()
                    )
                } ?: TextFormat(text = text.orEmpty())

                // A null url gives an empty baseUrl. Each query parameter becomes a text-valued
                // SurveyParameter in map iteration order. A missing web view row falls back to
                // plain text, as with rich links.
                StaticContentFormatType.WebView -> messageRelated.webView?.let { webView ->
                    WebViewFormat(
                        baseUrl = webView.url?.toString().orEmpty(),
                        title = TitleItem.DefaultTitleItem(title = webView.title),
                        parameters = webView.queryParams.map { queryParam ->
                            SurveyParameter(
                                name = queryParam.key,
                                value = SurveyParameterValue(
                                    type = ValueType.TextValue,
                                    textValue = queryParam.value
                                )
                            )
                        },
                    )
                } ?: TextFormat(text = text.orEmpty())
            },
            reply?.run {
                // The reply is mapped with a null reply of its own, so recursion stops after one
                // level. Its parentEntryId is the reply's own base identifier, not the outer
                // entry's.
                mapToMessage(
                    this,
                    null,
                    this.base.identifier
                )
            }
        )

        is ChoicesFormatType -> {
            // Every choices format has an entry in this when. The reply is mapped the same way as
            // for static messages.
            Message.ChoicesMessage(
                id,
                message.inReplyToMessageId,
                when (formatType) {
                    // QuickReplies and Buttons read the same option rows and differ only in the
                    // format type they build. Options are tied to parentEntryId, and null options
                    // give an empty list.
                    ChoicesFormatType.QuickReplies -> ChoicesFormat.QuickRepliesFormat(
                        optionItems = options?.mapToOptionItemsList(parentEntryId).orEmpty(),
                        text = text.orEmpty()
                    )

                    // Buttons are mapped to DisplayableOptionsFormat with the same options and
                    // text handling as quick replies.
                    ChoicesFormatType.Buttons -> DisplayableOptionsFormat(
                        optionItems = options?.mapToOptionItemsList(parentEntryId).orEmpty(),
                        text = text.orEmpty()
                    )

                    // A missing carousel row gives empty items and images, not a null format.
                    ChoicesFormatType.Carousel -> {
                        // Items and images are built separately from the same carousel row, and no
                        // index links them here. Each image keeps its stored id, url, name and
                        // mime type.
                        CarouselFormat(
                            items = messageRelated.carousel?.carouselItems.orEmpty().mapList { messageWithOptions ->
                                messageWithOptions.mapToCarouselItem(parentEntryId)
                            },
                            images = messageRelated.carousel?.attachments.orEmpty().map { image ->
                                CarouselImage(
                                    id = image.id,
                                    url = image.url,
                                    name = image.name,
                                    mimeType = image.mimeType
                                )
                            }
                        )
                    }
                },
                reply?.run {
                    mapToMessage(
                        this,
                        null,
                        this.base.identifier
                    )
                }
            )
        }

        is ChoicesResponseFormatType -> when (formatType) {
            // This is the only choices response format, and every response message built here uses
            // the Selections format.
            ChoicesResponseFormatType.Selections ->
                Message.ChoicesResponseMessage(
                    id,
                    message.inReplyToMessageId,
                    ChoicesResponseFormat.ChoicesResponseSelectionsFormat(
                        id?.let {
                            // A null message id gives an empty selection list. Otherwise the rows
                            // are sorted ascending by sortId, so for sortIds 2, 0, 1 the output
                            // order is 0, 1, 2.
                            messageRelated.choicesResponse?.sortedBy { it.sortId }
                                ?.mapList {
                                    // Selections are keyed to the message id, not to
                                    // parentEntryId, unlike the option items of the choices
                                    // branch.
                                    it.mapToOptionItem(id)
                                }
                        }.orEmpty()
                    ),
                    reply?.run {
                        // The reply is mapped to a single level, as in the other branches.
                        mapToMessage(
                            this,
                            null,
                            this.base.identifier
                        )
                    }
                )
        }

        is FormFormatType -> when (formatType) {
            // Every form format is of type Inputs and is handled here.
            FormFormatType.Inputs -> {
                // Sections are mapped in stored order, and sections that have no recognised input
                // are dropped by filterNotNull.
                messageRelated.form?.let { formInputs ->
                    FormMessage(
                        id,
                        message.inReplyToMessageId,
                        FormFormat.InputsFormat(
                            formTitle = DefaultTitleItem(formInputs.base.formTitle),
                            message = DefaultTitleItem(formInputs.base.message),
                            sections = formInputs.sections.mapList { it.mapToFormInputSection() }.filterNotNull(),
                        ),
                        reply?.run {
                            // The reply is mapped once, with its own identifier as parent.
                            mapToMessage(
                                this,
                                null,
                                this.base.identifier
                            )
                        }
                    )
                } ?: FormMessage(
                    id,
                    message.inReplyToMessageId,
                    FormFormat.InputsFormat(
                        formTitle = DefaultTitleItem(""),
                        message = DefaultTitleItem(""),
                        sections = emptyList(),
                    ),
                    reply?.run {
                        // With no form row the message is still built, with empty titles and no
                        // sections, so the UI gets a FormMessage and not an unknown payload.
                        mapToMessage(
                            this,
                            null,
                            this.base.identifier
                        )
                    }
                )
            }
        }

        // Both form response formats share the formResponse read at the top of the function, and
        // either may be null.
        FormResponseFormatType.Inputs -> {
            // The title falls back to an empty string when there is no response row or no title.
            FormResponseMessage(
                id,
                message.inReplyToMessageId,
                FormResponseFormat.InputsFormResponseFormat(
                    formTitle = DefaultTitleItem(formResponse?.base?.formTitle.orEmpty()),
                    inputValues = buildList {
                        // Inputs without a base row are skipped. An input of a type other than the
                        // two handled here adds nothing. For a SingleInputValue whose value cannot
                        // be converted, apply still returns the input, so the elvis does not fall
                        // through to the selected-options branch.
                        formResponse?.inputs?.forEach { input ->
                            val base = input.base ?: return@forEach
                            // A single input without a resolvable response value is skipped
                            input.takeIf { base.inputValueType === InputValueType.SingleInputValue }?.apply {
                                Value.stringValueToResponseValue(
                                    base.value,
                                    base.valueType
                                )?.let {
                                    add(
                                        SingleInputValue(
                                            inputId = base.inputValueId,
                                            inputlabel = base.inputValueLabel?.let(TitleItem::DefaultTitleItem),
                                            value = it
                                        )
                                    )
                                }
                            } ?: input.takeIf { base.inputValueType === InputValueType.SelectedOptionsInputValue }?.apply {
                                // Selected options are kept in stored order. Example: an input
                                // with related option rows A and B gives one
                                // SelectedOptionsInputValue holding two SelectionsOptionItems, A
                                // then B.
                                add(
                                    SelectedOptionsInputValue(
                                        inputId = base.inputValueId,
                                        inputlabel = base.inputValueLabel?.let(TitleItem::DefaultTitleItem),
                                        selectedOptions = input.related.orEmpty().map { selectedOption ->
                                            OptionItem.SelectionsOptionItem(selectedOption.optionId)
                                        }
                                    )
                                )
                            }
                        }
                    }
                ),
                reply?.run {
                    // The reply is mapped to a single level.
                    mapToMessage(
                        this,
                        null,
                        this.base.identifier
                    )
                }
            )
        }

        // The result kind comes from the stored resultType, not from which record or error rows
        // happen to exist.
        FormResponseFormatType.Result -> {
            FormResponseMessage(
                id,
                message.inReplyToMessageId,
                FormResponseFormat.ResultFormResponseFormat(
                    result = when (formResponse?.base?.resultType) {
                        // Records are mapped in stored order, and a missing list gives an empty
                        // records result.
                        FormResult.FormResultType.FormRecordsResult -> FormRecordsResult(
                            records = formResponse?.records.orEmpty().mapList { it.mapToFormRecord() }
                        )

                        // Errors are mapped in stored order, and a missing list gives an empty
                        // error result.
                        FormResult.FormResultType.FormErrorResult -> FormErrorResult(
                            errors = formResponse?.errors.orEmpty().mapList { it.mapToFormError() }
                        )

                        // An inputs response type and a missing type both give an empty records
                        // result here, so callers cannot tell them apart from a true empty result.
                        FormResult.FormResultType.FormInputsResponse, null -> FormRecordsResult(
                            records = emptyList()
                        )
                    }
                ),
                reply?.run {
                    mapToMessage(
                        this,
                        null,
                        this.base.identifier
                    )
                }
            )
        }
    }
}

/**
 * Builds the domain entry from a stored entry and its related rows. The two read times decide
 * whether the entry shows as Read, and the status is computed on every call, so the same row can
 * map to a different status later.
 */
internal fun DatabaseConversationEntryWithRelated.mapToCoreConversationEntry(
    lastReadTimeLive: Long?,
    lastReadTimeDurable: Long?,
): CoreConversationEntry {
    // Positional destructuring: the entry row, its sending participant and the optional message
    // row.
    val (conversationEntry, relatedParticipant, abstractMessage) = this
    val entryId = conversationEntry.entryId
    val entryType = conversationEntry.entryType

    // The stored status is only the starting value; the checks below may override it for this
    // mapping without writing it back.
    var status = conversationEntry.status
    val transcribedTimestamp = conversationEntry.transcriptedTimestamp

    // Local entries are compared with the live read time and remote entries with the durable one.
    // Example: a local entry transcribed at 1000 with lastReadTimeLive 1200 becomes Read; at 1300
    // it keeps its stored status. Both values must be non-null for the check to apply.
    if (relatedParticipant.isLocal && transcribedTimestamp != null && lastReadTimeLive != null && transcribedTimestamp <= lastReadTimeLive) {
        status = ConversationEntryStatus.Read
    } else if (!relatedParticipant.isLocal && transcribedTimestamp != null && lastReadTimeDurable != null && transcribedTimestamp <= lastReadTimeDurable) {
        // This is the same comparison for entries from other participants, using
        // lastReadTimeDurable; equal times count as read.
        status = ConversationEntryStatus.Read
    } else if (relatedParticipant.isLocal && transcribedTimestamp == null && status == ConversationEntryStatus.Sending && ClockProvider.now() - conversationEntry.timestamp > 5 * 1000) {
        // A local entry still Sending with no transcribed timestamp is shown as Error once more
        // than 5000 has passed on ClockProvider since its timestamp. Example: timestamp 10000, now
        // 15001 gives Error; now 15000 stays Sending because the comparison is strict.
        status = ConversationEntryStatus.Error
    }

    return CoreConversationEntry(
        senderDisplayName = conversationEntry.senderDisplayName,
        conversationId = conversationEntry.conversationId,
        entryType = entryType,
        sender = relatedParticipant.toCoreParticipant(),
        payload = when (entryType) {
            // A missing message row yields null and so an UnknownEntryPayload. The message's
            // parentEntryId is the entry's identifier, while the payload id is entryId; the two
            // are different fields.
            ConversationEntryType.Message -> abstractMessage?.let {
                MessagePayload(
                    id = entryId,
                    abstractMessage = mapToMessage(it, this.reply, conversationEntry.identifier),
                    messageReason = it.base.messageReason,
                )
            }

            // The payload fields come from the routing row through run. A missing estimated wait
            // time is replaced with a default EstimatedWaitTime instead of null.
            ConversationEntryType.RoutingResult -> this.routingResult?.run {
                RoutingResultPayload(
                    id = id,
                    recordId = recordId,
                    failureType = failureType,
                    routingType = routingType,
                    failureReason = failureReason,
                    estimatedWaitTime = estimatedWaitTime ?: EstimatedWaitTime()
                )
            }

            // The payload is built from the stored routing work row, and a missing row falls back
            // to UnknownEntryPayload.
            ConversationEntryType.RoutingWorkResult -> this.routingWorkResult?.run {
                RoutingWorkResultPayload(
                    id = id,
                    workType = workType
                )
            }

            // Participant change rows are converted in stored order, and a null list falls back to
            // UnknownEntryPayload.
            ConversationEntryType.ParticipantChanged -> this.entries?.run {
                ParticipantChangedPayload(
                    id = entryId,
                    entries = mapList { it.mapToParticipantChangedEntry() }
                )
            }

            // Unknown entries always get an UnknownEntryPayload carrying the entry id.
            ConversationEntryType.UnknownEntry -> UnknownEntryPayload(entryId)

            // Tokens that cannot be mapped are dropped, and the rest are sorted by sequenceNumber
            // from highest to lowest. Example: valid tokens 3, 7 and 5 leave token 7 as the
            // payload.
            ConversationEntryType.StreamingToken -> {
                relatedStreamingTokens?.run {
                    this.mapList(::mapToStreamingToken)
                        .filterNotNull()
                        .sortedByDescending { it.sequenceNumber }
                }?.run {
                    // With no valid tokens left this yields null, and the entry becomes an
                    // UnknownEntryPayload.
                    firstOrNull()?.let { firstToken ->
                        StreamingTokenPayload(
                            id = entryId,
                            streamingToken = firstToken,
                        )
                    }
                }
            }

            else -> null
        } ?: UnknownEntryPayload(entryId),
        identifier = conversationEntry.identifier,
        transcriptedTimestamp = transcribedTimestamp,
        timestamp = conversationEntry.timestamp,
        status = status,
        error = conversationEntry.error?.let { NetworkError.fromCode(it.errorMessage, it.errorCode) }
    )
}

/**
 * Returns null when the target message id or the token content is missing, so the caller can
 * filter out incomplete rows.
 */
private fun mapToStreamingToken(streamingTokenEntity: DatabaseStreamingToken): StreamingToken? {
    return when (streamingTokenEntity.tokenType) {
        // Message tokens carry text data wrapped in a StreamingTextFormat.
        StreamingTokenType.MessageStreamingToken -> {
            val targetMessageIdentifier = streamingTokenEntity.targetMessageIdentifier
            val data = streamingTokenEntity.data
            if (targetMessageIdentifier != null && data != null) {
                StreamingToken.MessageStreamingToken(
                    sequenceNumber = streamingTokenEntity.sequenceNumber,
                    timestamp = streamingTokenEntity.timestamp,
                    targetMessageIdentifier = targetMessageIdentifier,
                    token = StreamingTextFormat(text = data),
                )
            } else {
                null
            }
        }

        // Validation tokens carry validationResult in place of data, under the same null checks.
        StreamingTokenType.StreamingTokenValidation -> {
            val targetMessageIdentifier = streamingTokenEntity.targetMessageIdentifier
            val data = streamingTokenEntity.validationResult
            if (targetMessageIdentifier != null && data != null) {
                StreamingToken.StreamingTokenValidation(
                    sequenceNumber = streamingTokenEntity.sequenceNumber,
                    timestamp = streamingTokenEntity.timestamp,
                    targetMessageIdentifier = targetMessageIdentifier,
                    result = data,
                )
            } else {
                null
            }
        }
    }
}

/** A carousel item with its interaction options, which hang on the entry [parentEntryId]. */
private fun DatabaseItemWithInteractionsWithRelated.mapToCarouselItem(parentEntryId: String) = with(itemWithInteractions) {
    // The title, subtitle and image id form the item header. Only TitleOptionItem interactions are
    // kept, and any other option type from mapToOptionItemsList is dropped without notice.
    TitleItem.TitleItemWithInteractions(
        TitleItem.TitleImageItem(title, subTitle, imageId),
        interactionItems.mapToOptionItemsList(parentEntryId).filterIsInstance<OptionItem.TypedOptionItem.TitleOptionItem>(),
    )
}

/**
 * A select input wins over a date picker, and that over a text input; a section with no input is
 * null. A select input stored as an option picker comes back as one, its options hanging on the
 * section id.
 */
private fun DatabaseSingleInputSectionWithRelated.mapToFormInputSection(): InputSection? {
    val input = selectInput?.let { related ->
        with(related.base) {
            // Options are sorted ascending by sortId before mapping, so their display order
            // follows sortId and not row order.
            val options = related.optionItems.sortedBy { it.sortId }.map { it.toTitleOptionItem(parentSectionId) }
            if (inputType == Input.InputType.OptionPickerInput) {
                // A null required flag counts as not required, here and in every input below.
                Input.OptionPickerInput(id, DefaultTitleItem(label), hintText, required == true, options, selectedOptionIndex)
            } else {
                Input.SelectInput(id, DefaultTitleItem(label), hintText, required == true, options, multipleSelection)
            }
        }
    } ?: datePickerInput?.run {
        // The date settings are passed through unchanged, with no checks on the start, minimum or
        // maximum dates.
        Input.DatePickerInput(id, DefaultTitleItem(label), hintText, required == true, dateFormat, startDate, minimumDate, maximumDate)
    } ?: textInput?.run {
        // A missing textInputType defaults to Singleline; the other text settings are passed
        // through as stored and may be null.
        Input.TextInput(
            id, DefaultTitleItem(label), hintText, required == true, textInputType ?: Input.TextInput.TextInputType.Singleline,
            placeholder, prefixText, maximumCharacterCount, textContentType, keyboardType,
        )
    }
    // A null submitForm counts as false, and nextSectionInputId is passed through as stored.
    return input?.let { InputSection.SingleInputSection(it, base.nextSectionInputId, base.submitForm == true) }
}

/**
 * Copies the three stored record fields into the domain RecordResult, in the same order.
 */
private fun DatabaseRecordResult.mapToFormRecord() = RecordResult(recordReferenceId, resultMessage, isCreated)

/**
 * Copies the stored error type, message and code into the domain FormError.
 */
private fun DatabaseFormError.mapToFormError() = FormError(errorType, errorMessage, errorCode)

/**
 * Combines the operation and display name from the base row with the converted participant.
 */
private fun DatabaseEntriesWithRelated.mapToParticipantChangedEntry() =
    ParticipantChangedEntry(base.operation, participant.toCoreParticipant(), base.displayName)
