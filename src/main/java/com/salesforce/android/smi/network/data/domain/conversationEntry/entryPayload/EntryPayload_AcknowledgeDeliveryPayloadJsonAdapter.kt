/*
 * Converts EntryPayload.AcknowledgeDeliveryPayload to and from JSON with Moshi. The constructor
 * asks the Moshi instance for one delegate adapter per field type, and both fromJson and toJson
 * route every field through those delegates. fromJson accepts keys in any order, holds them in
 * nullable locals, skips unknown keys, then builds the payload. entryType is copied onto the
 * object afterwards because it is a property, not a constructor argument. toJson always writes all
 * four keys in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EntryPayload_AcknowledgeDeliveryPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EntryPayload.AcknowledgeDeliveryPayload>() {
    /**
     * selectName returns the position of the matched key in this list, so this order fixes the 0
     * to 3 branches in fromJson; reordering one without the other would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "acknowledgedConversationEntryIdentifier", "acknowledgementTimestamp", "entryType")

    /**
     * One String adapter serves both id and acknowledgedConversationEntryIdentifier.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java, emptySet(),
        "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "acknowledgementTimestamp")

    private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
        moshi.adapter(ConversationEntryType::class.java, emptySet(), "entryType")

    /**
     * The capacity 61 equals the length of the text, so the builder never has to grow.
     */
    public override fun toString(): String =
        buildString(61) { append("GeneratedJsonAdapter(EntryPayload.AcknowledgeDeliveryPayload)") }

    public override fun fromJson(reader: JsonReader): EntryPayload.AcknowledgeDeliveryPayload {
        var id: String? = null
        var acknowledgedConversationEntryIdentifier: String? = null
        var acknowledgementTimestamp: Long? = null
        var entryType: ConversationEntryType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins; a key whose value
            // is JSON null fails at once with the JsonDataException from unexpectedNull.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    acknowledgedConversationEntryIdentifier = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("acknowledgedConversationEntryIdentifier",
                        "acknowledgedConversationEntryIdentifier", reader)
                }
                2 -> {
                    acknowledgementTimestamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("acknowledgementTimestamp", "acknowledgementTimestamp",
                        reader)
                }
                3 -> {
                    entryType = conversationEntryTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entryType", "entryType", reader)
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after the whole object has been consumed; for example
        // {"id":"a","acknowledgementTimestamp":5} reads cleanly and then fails here on
        // acknowledgedConversationEntryIdentifier.
        return EntryPayload.AcknowledgeDeliveryPayload(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            acknowledgedConversationEntryIdentifier = acknowledgedConversationEntryIdentifier ?: throw Util.missingProperty("acknowledgedConversationEntryIdentifier", "acknowledgedConversationEntryIdentifier", reader),
            acknowledgementTimestamp = acknowledgementTimestamp ?: throw Util.missingProperty("acknowledgementTimestamp", "acknowledgementTimestamp", reader)
        ).apply {
            // If the JSON had no entryType, the value the new object already holds is kept rather
            // than replaced with null.
            this.entryType = entryType ?: this.entryType
        }
    }

    public override fun toJson(writer: JsonWriter, value_: EntryPayload.AcknowledgeDeliveryPayload?) {
        // A null payload is refused instead of written as JSON null; callers that need null output
        // must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                " values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("acknowledgedConversationEntryIdentifier")
        stringAdapter.toJson(writer, value_.acknowledgedConversationEntryIdentifier)
        writer.name("acknowledgementTimestamp")
        longAdapter.toJson(writer, value_.acknowledgementTimestamp)
        writer.name("entryType")
        // entryType is always written even though fromJson treats it as optional, so output
        // produced here always carries it.
        conversationEntryTypeAdapter.toJson(writer, value_.entryType)
        writer.endObject()
    }
}
