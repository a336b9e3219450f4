/*
 * Reads and writes a static-content message as a JSON object whose staticContent key holds the
 * content, using the same seven-key pattern as the form-response adapter. fromJson records each
 * value in a local and clears a mask bit for each optional key it sees. It then either calls the
 * constructor directly or goes through a cached reflective default-argument constructor.
 * isNewMessagingSession is applied to the result afterwards, and only when its key was present.
 * toJson writes every key back, so a round trip keeps the key set.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class Message_StaticContentMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Message.StaticContentMessage>() {
    /**
     * selectName matches against this list and returns the index of the name, or -1 for any other
     * key, which drives the when in fromJson.
     */
    private val options = JsonReader.Options.of(
        "id",
        "inReplyToMessageId",
        "staticContent",
        "channelAddressIdentifier",
        "routingAttributes",
        "language",
        "isNewMessagingSession",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * One instance serves inReplyToMessageId, channelAddressIdentifier and language, since all
     * three are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "inReplyToMessageId")
    /**
     * Not nullable, so a null here can only come from an explicit JSON null, which fromJson
     * rejects.
     */
    private val staticContentFormatAdapter: JsonAdapter<StaticContentFormat> = moshi.adapter(StaticContentFormat::class.java, emptySet(), "content")
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(),
        "routingAttributes",
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNewMessagingSession")

    /**
     * Looked up by reflection only when some optional key is missing; after the first lookup the
     * cached value skips that cost.
     */
    @Volatile
    private var constructorRef: Constructor<Message.StaticContentMessage>? = null

    override fun fromJson(reader: JsonReader): Message.StaticContentMessage {
        var id: String? = null
        var inReplyToMessageId: String? = null
        var staticContent: StaticContentFormat? = null
        var channelAddressIdentifier: String? = null
        var routingAttributes: Map<String, Any>? = null
        var language: String? = null
        var isNewMessagingSession: Boolean? = null
        // Needed because a null isNewMessagingSession alone cannot show whether the key was
        // present.
        var isNewMessagingSessionSpecified = false

        // All ones at the start means every parameter defaults; each optional key read clears its
        // own bit, and a repeated key only overwrites the value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed: skipName drops the unmatched key and skipValue drops
                    // its value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    inReplyToMessageId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    // Fails on an explicit null; an absent staticContent is caught later as a
                    // missing property named content.
                    staticContent = staticContentFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content",
                        "staticContent",
                        reader
                    )
                }
                3 -> {
                    channelAddressIdentifier = nullableStringAdapter.fromJson(reader)
                    // Bit 0x10 is bit 4, the fifth constructor parameter, which is the position of
                    // channelAddressIdentifier.
                    mask = mask and 0x00000010.inv()
                }
                4 -> {
                    routingAttributes = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                5 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                6 -> {
                    isNewMessagingSession = nullableBooleanAdapter.fromJson(reader)
                    isNewMessagingSessionSpecified = true
                }
            }
        }
        reader.endObject()

        // Every optional field was read, so only the fourth constructor parameter keeps its default.
        return if (mask == 0x72.inv()) {
            // Reached when mask equals 0xFFFFFF8D, that is, bits 1, 4, 5 and 6 were all cleared.
            Message.StaticContentMessage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                inReplyToMessageId = inReplyToMessageId,
                content = staticContent ?: throw Util.missingProperty("content", "staticContent", reader),
                channelAddressIdentifier = channelAddressIdentifier,
                routingAttributes = routingAttributes,
                language = language,
            )
        } else {
            // The parameter list must match the declared constructor exactly, including the
            // Message type at position four, the primitive int and the marker, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val constructor = constructorRef ?: Message.StaticContentMessage::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                StaticContentFormat::class.java,
                Message::class.java,
                String::class.java,
                Map::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).apply { constructorRef = this }

            // Set bits in mask tell the constructor which of the passed values to replace with
            // defaults, so the nulls passed for unread keys are ignored.
            constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                inReplyToMessageId,
                staticContent ?: throw Util.missingProperty("content", "staticContent", reader),
                null,
                channelAddressIdentifier,
                routingAttributes,
                language,
                mask,
                null,
            )
        }.apply {
            // A missing key keeps whatever the constructor gave this property; a key that is
            // present, even as null, overwrites it.
            if (isNewMessagingSessionSpecified) {
                this.isNewMessagingSession = isNewMessagingSession
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: Message.StaticContentMessage?) {
        // The adapter writes only non-null messages; nullSafe wraps it to emit a JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in option order, with content written under staticContent to match what
        // fromJson reads.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("inReplyToMessageId")
        nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)
        writer.name("staticContent")
        staticContentFormatAdapter.toJson(writer, value_.content)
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

    /**
     * Capacity 50 equals the built string's length: 21 plus 28 plus 1 characters.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("Message.StaticContentMessage")
        append(')')
    }
}
