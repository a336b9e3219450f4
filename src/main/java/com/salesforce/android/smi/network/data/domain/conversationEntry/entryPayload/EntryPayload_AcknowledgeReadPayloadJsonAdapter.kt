/*
 * Converts EntryPayload.AcknowledgeReadPayload to and from JSON with Moshi, using the same four
 * keys as the delivery acknowledgement adapter. Delegate adapters for String, long and
 * ConversationEntryType are fetched once from Moshi when the adapter is built and reused on every
 * call. fromJson gathers values in any order into nullable locals, ignores unknown keys, throws if
 * a required key is absent, and sets entryType on the result only when the input supplied one.
 * toJson writes every field, entryType included, in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EntryPayload_AcknowledgeReadPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EntryPayload.AcknowledgeReadPayload>() {
    /**
     * Indices 0 to 3 in the when block below match the positions of these names, so both must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "acknowledgedConversationEntryIdentifier", "acknowledgementTimestamp", "entryType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java, emptySet(),
        "id")

    /**
     * The adapter is requested for the primitive long type; the result is still held in a nullable
     * local so an absent key can be detected.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "acknowledgementTimestamp")

    private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
        moshi.adapter(ConversationEntryType::class.java, emptySet(), "entryType")

    /**
     * 57 is exactly the length of the text below.
     */
    public override fun toString(): String =
        buildString(57) { append("GeneratedJsonAdapter(EntryPayload.AcknowledgeReadPayload)") }

    public override fun fromJson(reader: JsonReader): EntryPayload.AcknowledgeReadPayload {
        var id: String? = null
        var acknowledgedConversationEntryIdentifier: String? = null
        var acknowledgementTimestamp: Long? = null
        var entryType: ConversationEntryType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order; a duplicate key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed so the reader stays positioned on
                    // the next key.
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
        // Missing keys are only detected here, after endObject; for example an object with just
        // "id" throws missingProperty for acknowledgedConversationEntryIdentifier, the first
        // required field that is absent.
        return EntryPayload.AcknowledgeReadPayload(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            acknowledgedConversationEntryIdentifier = acknowledgedConversationEntryIdentifier ?: throw Util.missingProperty("acknowledgedConversationEntryIdentifier", "acknowledgedConversationEntryIdentifier", reader),
            acknowledgementTimestamp = acknowledgementTimestamp ?: throw Util.missingProperty("acknowledgementTimestamp", "acknowledgementTimestamp", reader)
        ).apply {
            // An absent entryType leaves whatever value the constructed object already has.
            this.entryType = entryType ?: this.entryType
        }
    }

    public override fun toJson(writer: JsonWriter, value_: EntryPayload.AcknowledgeReadPayload?) {
        // Null input is rejected; nullSafe() must be used where a null payload should become JSON
        // null.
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
        conversationEntryTypeAdapter.toJson(writer, value_.entryType)
        writer.endObject()
    }
}
