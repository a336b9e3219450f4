package com.salesforce.android.smi.database.mapper

import time.ClockProvider
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToOptionItem
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToOptionItemsList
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
fun mapToMessage(
    messageRelated: DatabaseMessageWithRelated,
    reply: DatabaseMessageWithRelated?,
    parentEntryId: String,
): Message {
    // Positional destructuring: the second component is skipped and the third is the option rows.
    val (message, _, options) = messageRelated
    val formResponse = messageRelated.formResponse
    val id = message.identifier
    val text = message.text

    return when (val formatType = message.formatType) {
        is StaticContentFormatType -> Message.StaticContentMessage(
            parentEntryId,
            id,
            when (formatType) {
                // An empty citation list is treated like a missing one, so citations stays null
                // instead of holding an empty CitationContent.
                StaticContentFormatType.Text -> TextFormat(
                    text = text.orEmpty(),
                    citations = messageRelated.citations?.takeIf { it.isNotEmpty() }?.let { citationGroup ->
                        CitationContent(citationGroup.map { citation ->
                            val cited = citation.citedReference
                            // Link is the only reference type handled, so every stored citation
                            // becomes a LinkCitedReference.
                            when (cited.type) {
                                CitedReferenceType.Link -> {
                                    Citation(
                                        citedReference = LinkCitedReference(
                                            link = CitationLink(cited.link),
                                            referenceLabel = cited.label,
                                            recordId = cited.recordId
                                        ),
                                        citedDetails = citation.citedDetails?.let { details ->
                                            when (details.base.type) {
                                                // InlineMetadata is the only details type; each
                                                // metadata row keeps its claim and
                                                // citedLocationOffset as stored.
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

                // Unlike the other static formats, text is passed through without orEmpty, so a
                // null text stays null here.
                StaticContentFormatType.Attachments -> AttachmentsFormat(
                    text = text,
                    attachments = messageRelated.attachment?.let { attachment ->
                        val mimeType = attachment.mimeType
                        // The mime type is matched by exact string equality against the enum
                        // values. Anything that doesn't match, including a value that differs only
                        // in case, becomes AttachmentType.Unknown.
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
                        // At most one attachment row exists per message, so the list has one
                        // element, or is empty when there is no attachment.
                        listOf(
                            when (type) {
                                AttachmentType.Image -> ImageAsset(
                                    id = attachment.id,
                                    parentId = attachment.parentEntryId,
                                    assetUrl = attachment.url,
                                    name = attachment.name,
                                    mimeType = mimeType,
                                )

                                AttachmentType.Pdf -> PdfAsset(
                                    id = attachment.id,
                                    parentId = attachment.parentEntryId,
                                    assetUrl = attachment.url,
                                    name = attachment.name,
                                    mimeType = mimeType,
                                )

                                AttachmentType.Unknown -> UnknownAsset(
                                    id = attachment.id,
                                    parentId = attachment.parentEntryId,
                                    assetUrl = attachment.url,
                                    name = attachment.name,
                                    mimeType = mimeType,
                                )
                            }
                        )
                    }.orEmpty()
                )

                // When the rich-link row is missing, the message degrades to plain text so its
                // text is still shown.
                StaticContentFormatType.RichLink -> messageRelated.richLink?.let { richLink ->
                    RichLinkFormat(
                        richLinkImage = ImageAsset.RichLinkImage(
                            id = richLink.imageId,
                            parentId = richLink.parentEntryId,
                            assetUrl = richLink.assetUrl,
                            name = richLink.name,
                            mimeType = richLink.mimeType,
                            description = richLink.description
                        ),
                        richLink = LinkItem(
                            url = richLink.url,
                            titleItem = TitleItem.TitleLinkItem(title = richLink.title)
                        ),
                        text = text.orEmpty()
                    )
                } ?: TextFormat(text = text.orEmpty())

                // Same fallback as RichLink: a missing web-view row yields a TextFormat with the
                // message text.
                StaticContentFormatType.WebView -> messageRelated.webView?.let { webView ->
                    WebViewFormat(
                        url = webView.uri.toString(),
                        heading = TitleItem.DefaultTitleItem(title = webView.title),
                        queryParameters = webView.queryParams.map { queryParam ->
                            SurveyParameter(
                                name = queryParam.key,
                                value = SurveyParameterValue(
                                    type = ValueType.TextValue,
                                    value = queryParam.value
                                )
                            )
                        },
                        dialogUrl = webView.formattedUri
                    )
                } ?: TextFormat(text = text.orEmpty())
            },
            reply?.run {
                // The reply is mapped with a null reply of its own, so nesting stops at one level.
                // Its parentEntryId is the reply's own message id, not the outer parentEntryId.
                mapToMessage(
                    this,
                    null,
                    this.message.id
                )
            }
        )

        is ChoicesFormatType -> {
            Message.ChoicesMessage(
                parentEntryId,
                id,
                when (formatType) {
                    // Missing option rows give an empty option list. Option items are tied to the
                    // outer parentEntryId, not to the message id.
                    ChoicesFormatType.QuickReplies -> ChoicesFormat.QuickRepliesFormat(
                        options = options?.let { mapToOptionItemsList(parentEntryId, it) }.orEmpty(),
                        text = text.orEmpty()
                    )

                    ChoicesFormatType.Buttons -> DisplayableOptionsFormat(
                        options = options?.let { mapToOptionItemsList(parentEntryId, it) }.orEmpty(),
                        text = text.orEmpty()
                    )

                    ChoicesFormatType.Carousel -> {
                        // A missing carousel row yields a carousel with no items and no images
                        // rather than a null format.
                        CarouselFormat(
                            carouselItems = messageRelated.carousel?.carouselItems.orEmpty().mapEach { messageWithOptions ->
                                messageWithOptions.mapToCarouselItem(parentEntryId)
                            },
                            attachments = messageRelated.carousel?.attachments.orEmpty().map { image ->
                                CarouselImage(
                                    id = image.id,
                                    parentId = image.parentEntryId,
                                    assetUrl = image.url,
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
                        this.message.id
                    )
                }
            )
        }

        is ChoicesResponseFormatType -> when (formatType) {
            ChoicesResponseFormatType.Selections ->
                Message.ChoicesResponseMessage(
                    parentEntryId,
                    id,
                    ChoicesResponseFormat.ChoicesResponseSelectionsFormat(
                        id?.let {
                            // Selections are ordered by their stored index rather than by row
                            // order. A null message identifier, or no selections, gives an empty
                            // list.
                            messageRelated.selections?.sortedBy { it.index }
                                ?.mapEach {
                                    it.mapToOptionItem(id)
                                }
                        }.orEmpty()
                    ),
                    reply?.run {
                        mapToMessage(
                            this,
                            null,
                            this.message.id
                        )
                    }
                )
        }

        is FormFormatType -> when (formatType) {
            FormFormatType.Inputs -> {
                // A missing formInputs row still produces a FormMessage, with blank heading and
                // message and no sections, so the entry keeps its form type.
                messageRelated.formInputs?.let { formInputs ->
                    FormMessage(
                        parentEntryId,
                        id,
                        FormFormat.InputsFormat(
                            heading = DefaultTitleItem(formInputs.base.formTitle),
                            message = DefaultTitleItem(formInputs.base.message),
                            formInputSections = formInputs.sections.mapEach { it.mapToFormInputSection() }.filterNotNull(),
                            valueList = emptyList()
                        ),
                        reply?.run {
                            mapToMessage(
                                this,
                                null,
                                this.message.id
                            )
                        }
                    )
                } ?: FormMessage(
                    parentEntryId,
                    id,
                    FormFormat.InputsFormat(
                        heading = DefaultTitleItem(""),
                        message = DefaultTitleItem(""),
                        formInputSections = emptyList(),
                        valueList = emptyList()
                    ),
                    reply?.run {
                        mapToMessage(
                            this,
                            null,
                            this.message.id
                        )
                    }
                )
            }
        }

        FormResponseFormatType.Inputs -> {
            FormResponseMessage(
                parentEntryId,
                id,
                FormResponseFormat.InputsFormResponseFormat(
                    title = DefaultTitleItem(formResponse?.base?.title.orEmpty()),
                    inputs = buildList {
                        // With no formResponse row or no inputs, the response has an empty input
                        // list and a blank title.
                        formResponse?.inputs?.forEach { input ->
                            // A single input without a resolvable response value is skipped
                            input.takeIf { it.base.inputValueType === InputValueType.SingleInputValue }?.apply {
                                // The response value comes from valueId and valueType. A null
                                // result means the input is not added.
                                Value.stringValueToResponseValue(
                                    input.base.valueId,
                                    input.base.valueType
                                )?.let {
                                    add(
                                        SingleInputValue(
                                            inputId = input.base.inputValueId,
                                            value = input.base.value?.let(TitleItem::DefaultTitleItem),
                                            responseValue = it
                                        )
                                    )
                                }
                            } ?: input.takeIf { it.base.inputValueType === InputValueType.SelectedOptionsInputValue }?.apply {
                                add(
                                    SelectedOptionsInputValue(
                                        inputId = input.base.inputValueId,
                                        value = input.base.value?.let(TitleItem::DefaultTitleItem),
                                        selectedOptions = input.selectedOptions.map { selectedOption ->
                                            OptionItem.SelectionsOptionItem(selectedOption.optionId)
                                        }
                                    )
                                )
                            }
                        }
                    }
                ),
                reply?.run {
                    mapToMessage(
                        this,
                        null,
                        this.message.id
                    )
                }
            )
        }

        FormResponseFormatType.Result -> {
            FormResponseMessage(
                parentEntryId,
                id,
                FormResponseFormat.ResultFormResponseFormat(
                    result = when (formResponse?.base?.resultType) {
                        FormResult.FormResultType.FormRecordsResult -> FormRecordsResult(
                            records = formResponse?.records.orEmpty().mapEach { it.mapToFormRecord() }
                        )

                        FormResult.FormResultType.FormErrorResult -> FormErrorResult(
                            errors = formResponse?.errors.orEmpty().mapEach { it.mapToFormError() }
                        )

                        // A response with no result type, including a missing formResponse row, is
                        // presented as a records result with no records rather than as an error.
                        null -> FormRecordsResult(
                            records = emptyList()
                        )
                    }
                ),
                reply?.run {
                    mapToMessage(
                        this,
                        null,
                        this.message.id
                    )
                }
            )
        }
    }
}

/**
 * lastReadTimeLive applies to entries sent by the local participant, and lastReadTimeDurable
 * applies to everyone else. Either can be null, which disables Read promotion for that side.
 */
fun DatabaseConversationEntryWithRelated.mapToCoreConversationEntry(
    lastReadTimeLive: Long?,
    lastReadTimeDurable: Long?,
): CoreConversationEntry {
    // Destructuring is positional, so the order of the components in
    // DatabaseConversationEntryWithRelated decides which value lands in each name.
    val (conversationEntry, relatedParticipant, abstractMessage) = this
    val entryId = conversationEntry.entryId
    val entryType = conversationEntry.entryType

    // The status is only overridden in the returned model; the stored row keeps its original
    // value.
    var status = conversationEntry.status
    val transcribedTimestamp = conversationEntry.transcriptedTimestamp

    // A local participant's entry counts as Read once its transcribed timestamp is at or before
    // lastReadTimeLive. For example, transcribed 1200 with lastReadTimeLive 1200 gives Read, but
    // 1201 keeps the stored status.
    if (relatedParticipant.isLocal && transcribedTimestamp != null && lastReadTimeLive != null && transcribedTimestamp <= lastReadTimeLive) {
        status = ConversationEntryStatus.Read
    } else if (!relatedParticipant.isLocal && transcribedTimestamp != null && lastReadTimeDurable != null && transcribedTimestamp <= lastReadTimeDurable) {
        status = ConversationEntryStatus.Read
    } else if (relatedParticipant.isLocal && transcribedTimestamp == null && status == ConversationEntryStatus.Sending && ClockProvider.now() - conversationEntry.timestamp > 5 * 1000) {
        status = ConversationEntryStatus.Error
    }

    return CoreConversationEntry(
        senderDisplayName = conversationEntry.senderDisplayName,
        conversationId = conversationEntry.conversationId,
        entryType = entryType,
        participant = relatedParticipant.mapToCoreParticipant(),
        entry = when (entryType) {
            // The message's parentEntryId is the entry's identifier, while messageId on the
            // payload is entryId.
            ConversationEntryType.Message -> abstractMessage?.let {
                MessagePayload(
                    messageId = entryId,
                    message = mapToMessage(it, this.reply, conversationEntry.identifier),
                    reason = it.message.reason,
                    reasonMessage = it.message.reasonMessage,
                )
            }

            ConversationEntryType.RoutingResult -> this.routingResult?.run {
                RoutingResultPayload(
                    id = id,
                    workItemId = workItemId,
                    failureType = failureType,
                    routingType = routingType,
                    details = details,
                    estimatedWaitTime = estimatedWaitTime ?: EstimatedWaitTime()
                )
            }

            ConversationEntryType.RoutingWorkResult -> this.routingWorkResult?.run {
                RoutingWorkResultPayload(
                    id = id,
                    workType = workType
                )
            }

            // A ParticipantChanged entry with no stored entries list falls back to
            // UnknownEntryPayload rather than an empty change.
            ConversationEntryType.ParticipantChanged -> this.entries?.run {
                ParticipantChangedPayload(
                    conversationEntryId = entryId,
                    entries = mapEach { it.mapToParticipantChangedEntry() }
                )
            }

            ConversationEntryType.UnknownEntry -> UnknownEntryPayload(entryId)

            ConversationEntryType.StreamingToken -> {
                relatedStreamingTokens?.run {
                    // Tokens that mapToStreamingToken rejects are dropped before sorting. The rest
                    // are ordered by sequenceNumber, highest first, so sequence numbers 1, 3, 2
                    // become 3, 2, 1.
                    this.mapEach(::mapToStreamingToken)
                        .filterNotNull()
                        .sortedByDescending { it.sequenceNumber }
                }?.run {
                    // The newest token (the highest sequenceNumber) becomes streamingToken, and
                    // the full descending list is kept alongside it. If no tokens are stored, or
                    // none survive, this yields null and the entry falls back to
                    // UnknownEntryPayload.
                    firstOrNull()?.let { firstToken ->
                        StreamingTokenPayload(
                            id = entryId,
                            streamingToken = firstToken,
                            streamingTokenList = this
                        )
                    }
                }
            }

            else -> null
        } ?: UnknownEntryPayload(entryId),
        identifier = conversationEntry.identifier,
        transcribedTimestamp = transcribedTimestamp,
        contentTimestamp = conversationEntry.timestamp,
        status = status,
        error = conversationEntry.error?.let { NetworkError.fromCode(it.errorMessage, it.errorCode) }
    )
}

/**
 * Returns null when the target message identifier or the payload is absent. The caller drops
 * these, so an incomplete token row never reaches the payload.
 */
private fun mapToStreamingToken(streamingTokenEntity: DatabaseStreamingToken): StreamingToken? {
    return when (streamingTokenEntity.tokenType) {
        StreamingTokenType.MessageStreamingToken -> {
            val targetMessageIdentifier = streamingTokenEntity.targetMessageIdentifier
            val data = streamingTokenEntity.data
            // For a message token, the payload is the data text. For a validation token, the
            // payload is validationResult.
            if (targetMessageIdentifier != null && data != null) {
                StreamingToken.MessageStreamingToken(
                    sequenceNumber = streamingTokenEntity.sequenceNumber,
                    receivedAtTimestamp = streamingTokenEntity.timestamp,
                    targetMessageIdentifier = targetMessageIdentifier,
                    messageFormat = StreamingTextFormat(text = data),
                )
            } else {
                null
            }
        }

        StreamingTokenType.StreamingTokenValidation -> {
            val targetMessageIdentifier = streamingTokenEntity.targetMessageIdentifier
            val data = streamingTokenEntity.validationResult
            if (targetMessageIdentifier != null && data != null) {
                StreamingToken.StreamingTokenValidation(
                    sequenceNumber = streamingTokenEntity.sequenceNumber,
                    receivedAtTimestamp = streamingTokenEntity.timestamp,
                    targetMessageIdentifier = targetMessageIdentifier,
                    streamingValidationResult = data,
                )
            } else {
                null
            }
        }
    }
}
