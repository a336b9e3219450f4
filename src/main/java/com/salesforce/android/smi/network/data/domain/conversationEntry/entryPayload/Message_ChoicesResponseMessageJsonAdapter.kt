/*
 * Reads and writes Message.ChoicesResponseMessage as a JSON object, keeping the "choicesResponse"
 * payload in content. fromJson dispatches each key by its index in options and records which
 * optional constructor arguments arrived in a bit mask. That mask decides whether the plain
 * constructor or a reflectively found default-argument constructor creates the object.
 * isNewMessagingSession is copied onto the result afterwards, and only when its key was seen.
 * toJson emits every property under the key names fromJson recognises.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for Message.ChoicesResponseMessage
 *
 */
@Suppress(
    "DEPRECATED_IDENTITY_EQUALS",
    "REDUNDANT_ELSE_IN_WHEN",
    "RedundantExplicitType",
    "RedundantSuppression",
    "UNCHECKED_CAST",
)
internal class Message_ChoicesResponseMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Message.ChoicesResponseMessage>() {
    /**
     * The order matters: selectName returns the index of the matched name, which the branches in
     * fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "inReplyToMessageId", "choicesResponse", "channelAddressIdentifier", "routingAttributes", "language", "isNewMessagingSession")
    /**
     * The delegate may return null; the id branch of fromJson rejects that.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "inReplyToMessageId")
    /**
     * Registered under the property name content while the JSON key is "choicesResponse"; that
     * pairing also appears in the error calls of fromJson.
     */
    private val choicesResponseFormatAdapter: JsonAdapter<ChoicesResponseFormat> = moshi.adapter(
        ChoicesResponseFormat::class.java, emptySet(), "content")
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "routingAttributes")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNewMessagingSession")

    /**
     * Volatile field caching the constructor found by getDeclaredConstructor, so the lookup is
     * normally paid once per adapter instance.
     */
    @Volatile private var constructorRef: Constructor<Message.ChoicesResponseMessage>? = null

    /**
     * 52 equals 21 characters of prefix plus 30 of "Message.ChoicesResponseMessage" plus the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("Message.ChoicesResponseMessage")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Message.ChoicesResponseMessage {
        var id: String? = null
        var inReplyToMessageId: String? = null
        var content: ChoicesResponseFormat? = null
        var channelAddressIdentifier: String? = null
        var routingAttributes: Map<String, Any>? = null
        var language: String? = null
        var isNewMessagingSession: Boolean? = null

        var isNewMessagingSessionSet: Boolean = false

        // -1 marks every parameter as defaulted until its key is read. Four keys have bits here,
        // while id and choicesResponse have none because they are required.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are discarded rather than treated as errors.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    inReplyToMessageId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Rejects an explicit null; a missing "choicesResponse" key is reported after
                    // the loop instead.
                    content = choicesResponseFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "choicesResponse", reader)
                }
                3 -> {
                    channelAddressIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                4 -> {
                    routingAttributes = nullableMapOfStringAnyAdapter.fromJson(reader)
                    // Clearing bit 5 makes a present routingAttributes, even null, win over the
                    // default.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                5 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                6 -> {
                    isNewMessagingSession = nullableBooleanAdapter.fromJson(reader)
                    // Distinguishes "key absent" from "key present with null", which the nullable
                    // value alone cannot do.
                    isNewMessagingSessionSet = true
                }
            }
        }
        reader.endObject()
        // Equality holds only when bits 1, 4, 5 and 6 are all cleared. If, say, language is
        // missing, bit 6 stays set, mask0 is 0xffffffcd, and the reflective path supplies
        // language's default.
        val result = if (mask0 == 0xffffff8d.toInt()) {
            Message.ChoicesResponseMessage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                inReplyToMessageId = inReplyToMessageId,
                content = content ?: throw Util.missingProperty("content", "choicesResponse", reader),
                channelAddressIdentifier = channelAddressIdentifier,
                routingAttributes = routingAttributes,
                language = language
            )
        } else {
            // The lookup happens only on this slower path and only while constructorRef is empty.
            val localConstructor: Constructor<Message.ChoicesResponseMessage>? = constructorRef
                ?: Message.ChoicesResponseMessage::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    ChoicesResponseFormat::class.java,
                    Message::class.java,
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the parameter order of the lookup above; the null at position 3 is
            // discarded because bit 3 stays set.
            localConstructor!!.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                inReplyToMessageId,
                content ?: throw Util.missingProperty("content", "choicesResponse", reader),
                null,
                channelAddressIdentifier,
                routingAttributes,
                language,
                mask0,
                null
            )
        }
        // Runs after construction because this property is set through assignment, not a
        // constructor argument.
        if (isNewMessagingSessionSet) {
            result.isNewMessagingSession = isNewMessagingSession
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Message.ChoicesResponseMessage?) {
        // Null is rejected instead of written; callers wanting null support wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key names and their order match options, so the same adapter can parse this output
        // back.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("inReplyToMessageId")
        nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)
        writer.name("choicesResponse")
        choicesResponseFormatAdapter.toJson(writer, value_.content)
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
