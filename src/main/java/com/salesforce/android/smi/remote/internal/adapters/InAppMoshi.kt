package com.salesforce.android.smi.remote.internal.adapters

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message.ConversationEntryMessageType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetails
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReference
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenMessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import java.util.UUID

/**
 * The SDK's JSON: each sealed type of the chat model is read by the kind that its label key
 * names and written with that label; the tree's adapters serve the types that have one, and
 * Kotlin reflection the rest.
 */
internal object InAppMoshi {
    val DEFAULT: Moshi = Moshi.Builder()
        .add(sealed(EntryPayload::class.java, "entryType", EntryPayload.UnknownEntryPayload::class.java) {
            ConversationEntryType.Message names EntryPayload.MessagePayload::class.java
            ConversationEntryType.ParticipantChanged names EntryPayload.ParticipantChangedPayload::class.java
            ConversationEntryType.RoutingResult names EntryPayload.RoutingResultPayload::class.java
            ConversationEntryType.RoutingWorkResult names EntryPayload.RoutingWorkResultPayload::class.java
            ConversationEntryType.StreamingToken names EntryPayload.StreamingTokenPayload::class.java
            ConversationEntryType.TypingIndicator names EntryPayload.TypingIndicatorPayload::class.java
            ConversationEntryType.TypingStartedIndicator names EntryPayload.TypingStartedIndicatorPayload::class.java
            ConversationEntryType.TypingStoppedIndicator names EntryPayload.TypingStoppedIndicatorPayload::class.java
            ConversationEntryType.ProgressIndicator names EntryPayload.ProgressIndicatorPayload::class.java
            ConversationEntryType.DeliveryAcknowledgement names EntryPayload.AcknowledgeDeliveryPayload::class.java
            ConversationEntryType.ReadAcknowledgement names EntryPayload.AcknowledgeReadPayload::class.java
            ConversationEntryType.UnknownEntry names EntryPayload.UnknownEntryPayload::class.java
        })
        .add(sealed(Message::class.java, "messageType") {
            ConversationEntryMessageType.StaticContentMessage names Message.StaticContentMessage::class.java
            ConversationEntryMessageType.ChoicesMessage names Message.ChoicesMessage::class.java
            ConversationEntryMessageType.ChoicesResponseMessage names Message.ChoicesResponseMessage::class.java
            ConversationEntryMessageType.FormMessage names Message.FormMessage::class.java
            ConversationEntryMessageType.FormResponseMessage names Message.FormResponseMessage::class.java
        })
        .add(sealed(StaticContentFormat::class.java, "formatType") {
            StaticContentFormat.StaticContentFormatType.Text names StaticContentFormat.TextFormat::class.java
            StaticContentFormat.StaticContentFormatType.Attachments names StaticContentFormat.AttachmentsFormat::class.java
            StaticContentFormat.StaticContentFormatType.RichLink names StaticContentFormat.RichLinkFormat::class.java
            StaticContentFormat.StaticContentFormatType.WebView names StaticContentFormat.WebViewFormat::class.java
        })
        .add(sealed(ChoicesFormat::class.java, "formatType") {
            ChoicesFormat.ChoicesFormatType.Buttons names ChoicesFormat.DisplayableOptionsFormat::class.java
            ChoicesFormat.ChoicesFormatType.QuickReplies names ChoicesFormat.QuickRepliesFormat::class.java
            ChoicesFormat.ChoicesFormatType.Carousel names ChoicesFormat.CarouselFormat::class.java
        })
        .add(sealed(ChoicesResponseFormat::class.java, "formatType") {
            ChoicesResponseFormat.ChoicesResponseFormatType.Selections names ChoicesResponseFormat.ChoicesResponseSelectionsFormat::class.java
        })
        .add(sealed(FormFormat::class.java, "formatType") {
            FormFormat.FormFormatType.Inputs names FormFormat.InputsFormat::class.java
        })
        .add(sealed(FormResponseFormat::class.java, "formatType") {
            FormResponseFormat.FormResponseFormatType.Inputs names FormResponseFormat.InputsFormResponseFormat::class.java
            FormResponseFormat.FormResponseFormatType.Result names FormResponseFormat.ResultFormResponseFormat::class.java
        })
        .add(sealed(StreamingTokenMessageFormat::class.java, "formatType") {
            StaticContentFormat.StaticContentFormatType.Text names StreamingTokenMessageFormat.StreamingTextFormat::class.java
        })
        .add(sealed(StreamingToken::class.java, "tokenType") {
            StreamingTokenType.StreamingTokenValidation names StreamingToken.StreamingTokenValidation::class.java
            StreamingTokenType.MessageStreamingToken names StreamingToken.MessageStreamingToken::class.java
        })
        .add(sealed(FileAsset::class.java, "mimeType", FileAsset.UnknownAsset::class.java) {
            FileAsset.ImageAsset.ImageMimeType.entries.forEach { it.value names FileAsset.ImageAsset::class.java }
            FileAsset.PdfAsset.PdfMimeType.PDF.value names FileAsset.PdfAsset::class.java
        })
        .add(sealed(OptionItem::class.java, "optionType") {
            "Selections" names OptionItem.SelectionsOptionItem::class.java
            "Title" names OptionItem.TypedOptionItem.TitleOptionItem::class.java
            "ParticipantClientMenu" names OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem::class.java
        })
        .add(sealed(OptionItem.TypedOptionItem::class.java, "optionType") {
            "Title" names OptionItem.TypedOptionItem.TitleOptionItem::class.java
            "ParticipantClientMenu" names OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem::class.java
        })
        .add(sealed(TitleItem::class.java, "itemType") {
            "Default" names TitleItem.DefaultTitleItem::class.java
            "Image" names TitleItem.TitleImageItem::class.java
            "Link" names TitleItem.TitleLinkItem::class.java
            "WithInteractions" names TitleItem.TitleItemWithInteractions::class.java
        })
        .add(sealed(Input::class.java, "inputType") {
            Input.InputType.TextInput names Input.TextInput::class.java
            Input.InputType.SelectInput names Input.SelectInput::class.java
            Input.InputType.OptionPickerInput names Input.OptionPickerInput::class.java
            Input.InputType.DatePickerInput names Input.DatePickerInput::class.java
        })
        .add(sealed(InputSection::class.java, "sectionType") {
            InputSection.SectionType.SingleInputSection names InputSection.SingleInputSection::class.java
        })
        .add(sealed(InputValue::class.java, "inputValueType") {
            InputValue.InputValueType.SingleInputValue names InputValue.SingleInputValue::class.java
            InputValue.InputValueType.SelectedOptionsInputValue names InputValue.SelectedOptionsInputValue::class.java
        })
        .add(sealed(Value::class.java, "valueType") {
            Value.ValueType.TextValue names Value.TextValue::class.java
            Value.ValueType.IntegerValue names Value.IntegerValue::class.java
            Value.ValueType.DoubleValue names Value.DoubleValue::class.java
            Value.ValueType.DateValue names Value.DateValue::class.java
            Value.ValueType.DateTimeValue names Value.DateTimeValue::class.java
            Value.ValueType.UrlValue names Value.UrlValue::class.java
        })
        .add(sealed(FormResult::class.java, "resultType") {
            FormResult.FormResultType.FormRecordsResult names FormResult.FormRecordsResult::class.java
            FormResult.FormResultType.FormErrorResult names FormResult.FormErrorResult::class.java
        })
        .add(sealed(CitedReference::class.java, "citedReferenceType") {
            "Link" names CitedReference.LinkCitedReference::class.java
        })
        .add(sealed(CitedDetails::class.java, "citedDetailsType") {
            "InlineMetadata" names CitedDetails.InlineMetadataCitedDetails::class.java
        })
        .add(UuidAdapter)
        .add(KotlinJsonAdapterFactory())
        .build()

    private object UuidAdapter {
        @ToJson
        fun toJson(uuid: UUID): String = uuid.toString()

        @FromJson
        fun fromJson(text: String): UUID = UUID.fromString(text)
    }

    private class Subtypes<T> {
        val byLabel = LinkedHashMap<String, Class<out T>>()

        /** Registers [this] label (an enum constant stands for its name) for [type]. */
        infix fun Any.names(type: Class<out T>) {
            byLabel[(this as? Enum<*>)?.name ?: toString()] = type
        }
    }

    private fun <T> sealed(
        base: Class<T>,
        labelKey: String,
        fallback: Class<out T>? = null,
        subtypes: Subtypes<T>.() -> Unit,
    ): JsonAdapter.Factory {
        val byLabel = Subtypes<T>().apply(subtypes).byLabel
        return JsonAdapter.Factory { type: Type, annotations: Set<Annotation>, moshi: Moshi ->
            if (annotations.isNotEmpty() || Types.getRawType(type) != base) {
                null
            } else {
                SealedAdapter(labelKey, byLabel.mapValues { moshi.adapter<Any>(it.value) }, byLabel, fallback?.let { moshi.adapter<Any>(it) })
            }
        }
    }

    /**
     * Reads the subtype that the object's [labelKey] names ([fallback] for a label it does not
     * know) and writes the subtype's own fields after its label; a field of that name wins, and
     * the fallback's objects are written without a label.
     */
    private class SealedAdapter(
        private val labelKey: String,
        private val adapters: Map<String, JsonAdapter<Any>>,
        private val types: Map<String, Class<*>>,
        private val fallback: JsonAdapter<Any>?,
    ) : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any? {
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
            val label = (reader.peekJson().readJsonValue() as? Map<*, *>)?.get(labelKey)
            val adapter = adapters[label] ?: fallback
                ?: throw JsonDataException("Unknown $labelKey '$label' at ${reader.path}")
            return adapter.fromJson(reader)
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            val label = types.entries.firstOrNull { it.value.isInstance(value) }?.key
            val adapter = label?.let(adapters::getValue) ?: fallback
                ?: throw IllegalArgumentException("No $labelKey for ${value.javaClass}")
            val fields = adapter.toJsonValue(value) as Map<*, *>
            writer.jsonValue(if (label == null) fields else mapOf(labelKey to label) + fields)
        }
    }
}
