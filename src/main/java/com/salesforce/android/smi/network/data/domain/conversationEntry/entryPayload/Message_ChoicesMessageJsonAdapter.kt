/*
 * Maps one JSON object to and from Message.ChoicesMessage, with the choices payload stored in the
 * content property. fromJson matches each key against options and reads its value through the
 * matching delegate adapter. As it goes, it clears bits in mask0 for the defaulted constructor
 * arguments it received. Once the object ends, it builds the message with either the plain
 * constructor or a cached default-argument constructor. isNewMessagingSession is not a constructor
 * argument, so it is assigned on the finished object. toJson writes the same seven keys in a fixed
 * order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for Message.ChoicesMessage
 *
 */
@Suppress(
    "DEPRECATED_IDENTITY_EQUALS",
    "REDUNDANT_ELSE_IN_WHEN",
    "RedundantExplicitType",
    "RedundantSuppression",
    "UNCHECKED_CAST",
)
internal class Message_ChoicesMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Message.ChoicesMessage>() {
    /**
     * The position of each name here is the branch number selectName returns in fromJson, so
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "inReplyToMessageId", "choices", "channelAddressIdentifier", "routingAttributes",
        "language", "isNewMessagingSession")
    /**
     * Typed nullable even though id is required; fromJson turns a null result into an error
     * itself.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * One instance serves inReplyToMessageId, channelAddressIdentifier and language, for both
     * reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "inReplyToMessageId")
    private val choicesFormatAdapter: JsonAdapter<ChoicesFormat> = moshi.adapter(ChoicesFormat::class.java, emptySet(), "content")
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(
        Map::class.java, String::class.java, Any::class.java), emptySet(), "routingAttributes")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNewMessagingSession")

    /**
     * Default-argument constructor, looked up on the first fromJson that needs it and reused
     * afterwards; concurrent first calls may each do the lookup, and the last write is kept.
     */
    @Volatile private var constructorRef: Constructor<Message.ChoicesMessage>? = null

    /**
     * Capacity 44 is the exact result length: 21 for "GeneratedJsonAdapter(", 22 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("Message.ChoicesMessage")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Message.ChoicesMessage {
        var id: String? = null
        var inReplyToMessageId: String? = null
        var content: ChoicesFormat? = null
        var channelAddressIdentifier: String? = null
        var routingAttributes: Map<String, Any>? = null
        var language: String? = null
        var isNewMessagingSession: Boolean? = null

        var isNewMessagingSessionSet: Boolean = false

        // Starts with every bit set, meaning "use the default". Each optional key that is read
        // clears the bit at its constructor parameter position: 1, 4, 5 or 6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for id throws here, while an absent id is caught later by
                    // missingProperty. A repeated key simply overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    inReplyToMessageId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 even when the value read is null, so an explicit null replaces
                    // the constructor default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    content = choicesFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "choices", reader)
                }
                3 -> {
                    channelAddressIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                4 -> {
                    routingAttributes = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                5 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                6 -> {
                    isNewMessagingSession = nullableBooleanAdapter.fromJson(reader)
                    // A separate flag is needed because a present key with a null value must still
                    // be applied.
                    isNewMessagingSessionSet = true
                }
            }
        }
        reader.endObject()
        // 0xffffff8d has only bits 1, 4, 5 and 6 cleared, so this branch runs only when all four
        // optional keys were present. For example, JSON with just id and choices leaves mask0 at
        // -1 and takes the reflective branch.
        val result = if (mask0 == 0xffffff8d.toInt()) {
            // Parameter 3 is left out, so its Kotlin default applies.
            Message.ChoicesMessage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                inReplyToMessageId = inReplyToMessageId,
                content = content ?: throw Util.missingProperty("content", "choices", reader),
                channelAddressIdentifier = channelAddressIdentifier,
                routingAttributes = routingAttributes,
                language = language
            )
        } else {
            // The signature matches Kotlin's synthetic default-argument constructor: the seven
            // declared parameter types, then the Int mask, then the marker type.
            val localConstructor: Constructor<Message.ChoicesMessage>? = constructorRef
                ?: Message.ChoicesMessage::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    ChoicesFormat::class.java,
                    Message::class.java,
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The null at position 3 is replaced by the default because bit 3 is never cleared.
            // mask0 tells the constructor which passed values to swap for defaults, and the
            // trailing null fills the marker slot.
            localConstructor!!.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                inReplyToMessageId,
                content ?: throw Util.missingProperty("content", "choices", reader),
                null,
                channelAddressIdentifier,
                routingAttributes,
                language,
                mask0,
                null
            )
        }
        // Only a key that was present overrides what the constructor set; an absent key leaves
        // that value untouched.
        if (isNewMessagingSessionSet) {
            result.isNewMessagingSession = isNewMessagingSession
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Message.ChoicesMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven properties are passed to the writer, nullable ones included, under the same
        // key names fromJson matches.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("inReplyToMessageId")
        nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)
        writer.name("choices")
        choicesFormatAdapter.toJson(writer, value_.content)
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
