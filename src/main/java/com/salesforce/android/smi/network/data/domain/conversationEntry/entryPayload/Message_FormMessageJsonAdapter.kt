/*
 * Handles conversion between JSON and Message.FormMessage, with the form payload kept in content.
 * While reading, it routes each known key to a delegate adapter, skips the rest, and notes in
 * mask0 which optional arguments appeared. After the object closes, it calls the direct
 * constructor when all of them appeared, or the cached synthetic constructor when any are missing.
 * It then applies isNewMessagingSession if that key was read. Writing emits all seven keys.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for Message.FormMessage
 *
 */
@Suppress(
    "DEPRECATED_IDENTITY_EQUALS",
    "REDUNDANT_ELSE_IN_WHEN",
    "RedundantExplicitType",
    "RedundantSuppression",
    "UNCHECKED_CAST",
)
internal class Message_FormMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Message.FormMessage>() {
    /**
     * Index-based: the "form" key is index 2 and lands in branch 2 of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "inReplyToMessageId", "form", "channelAddressIdentifier", "routingAttributes", "language", "isNewMessagingSession")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "inReplyToMessageId")
    /**
     * The last argument is the property name content, which differs from the JSON key "form".
     */
    private val formFormatAdapter: JsonAdapter<FormFormat> = moshi.adapter(FormFormat::class.java, emptySet(), "content")
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(
        Map::class.java, String::class.java, Any::class.java), emptySet(), "routingAttributes")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNewMessagingSession")

    /**
     * Null until the first fromJson call that needs the default-argument path; after that the
     * lookup is skipped.
     */
    @Volatile private var constructorRef: Constructor<Message.FormMessage>? = null

    /**
     * The length is exactly 41: 21 prefix characters, 19 for "Message.FormMessage" and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("Message.FormMessage")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Message.FormMessage {
        var id: String? = null
        var inReplyToMessageId: String? = null
        var content: FormFormat? = null
        var channelAddressIdentifier: String? = null
        var routingAttributes: Map<String, Any>? = null
        var language: String? = null
        var isNewMessagingSession: Boolean? = null

        var isNewMessagingSessionSet: Boolean = false

        // Every bit set means every defaultable parameter uses its default. Bits 1, 4, 5 and 6 are
        // cleared by their keys, and bit 3 is never touched.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName and skipValue together consume an unmatched key and its whole
                    // value, including nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null id fails immediately with the property and JSON names for the
                    // message.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    inReplyToMessageId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A null form throws at this point, while an absent form is reported by
                    // missingProperty after the loop.
                    content = formFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "form", reader)
                }
                3 -> {
                    channelAddressIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                4 -> {
                    // Bit 5 belongs to routingAttributes, the sixth constructor parameter.
                    routingAttributes = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                5 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    // Clears bit 6, leaving mask0 at 0xffffffbf if language was the only optional
                    // key seen.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                6 -> {
                    isNewMessagingSession = nullableBooleanAdapter.fromJson(reader)
                    // The flag lets an explicit null override the property's initial value.
                    isNewMessagingSessionSet = true
                }
            }
        }
        reader.endObject()
        // Requires exactly bits 1, 4, 5 and 6 cleared. With inReplyToMessageId and
        // channelAddressIdentifier present but the other two absent, mask0 is 0xffffffed, so the
        // reflective branch runs.
        val result = if (mask0 == 0xffffff8d.toInt()) {
            Message.FormMessage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                inReplyToMessageId = inReplyToMessageId,
                content = content ?: throw Util.missingProperty("content", "form", reader),
                channelAddressIdentifier = channelAddressIdentifier,
                routingAttributes = routingAttributes,
                language = language
            )
        } else {
            // Found by exact parameter types: the declared ones in order, then Int for the mask
            // and the marker class.
            val localConstructor: Constructor<Message.FormMessage>? = constructorRef
                ?: Message.FormMessage::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    FormFormat::class.java,
                    Message::class.java,
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Throws for a missing id or form before the constructor is invoked. mask0 then makes
            // the constructor use defaults for every bit still set, including position 3.
            localConstructor!!.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                inReplyToMessageId,
                content ?: throw Util.missingProperty("content", "form", reader),
                null,
                channelAddressIdentifier,
                routingAttributes,
                language,
                mask0,
                null
            )
        }
        // Skipped when the key was absent, so the constructor's value stays.
        if (isNewMessagingSessionSet) {
            result.isNewMessagingSession = isNewMessagingSession
        }
        return result
    }

    /**
     * Serialisation reads properties directly and needs no mask or constructor.
     */
    override fun toJson(writer: JsonWriter, value_: Message.FormMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("inReplyToMessageId")
        nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)
        writer.name("form")
        // The content property is written under "form", the key fromJson expects for it.
        formFormatAdapter.toJson(writer, value_.content)
        writer.name("channelAddressIdentifier")
        nullableStringAdapter.toJson(writer, value_.channelAddressIdentifier)
        writer.name("routingAttributes")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.routingAttributes)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("isNewMessagingSession")
        nullableBooleanAdapter.toJson(writer, value_.isNewMessagingSession)
        writer.endObject()
    }
}
