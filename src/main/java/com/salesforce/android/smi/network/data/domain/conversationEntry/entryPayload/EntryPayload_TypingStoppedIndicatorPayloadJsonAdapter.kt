/*
 * Converts a typing-stopped indicator payload to and from a JSON object with Moshi. Each field is
 * handled by its own Moshi adapter, resolved once when this adapter is constructed. Reading skips
 * unknown keys, rejects explicit nulls, and requires id and timestamp. The entryType field is
 * optional and falls back to the payload's own value. Writing emits all three fields in a fixed
 * order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntryPayload_TypingStoppedIndicatorPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<EntryPayload.TypingStoppedIndicatorPayload>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is id, 1 is timestamp, 2 is
     * entryType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "timestamp", "entryType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")
    private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> = moshi.adapter(ConversationEntryType::class.java, emptySet(), "entryType")

    override fun fromJson(reader: JsonReader): EntryPayload.TypingStoppedIndicatorPayload {
        reader.beginObject()
        var id: String? = null
        var timestamp: Long? = null
        var entryType: ConversationEntryType? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A present key with a JSON null fails here, while an absent key is reported
                    // after the loop as a missing property.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                2 -> {
                    entryType = conversationEntryTypeAdapter.fromJson(reader)
                    if (entryType == null) {
                        throw Util.unexpectedNull("entryType", "entryType", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Only id and timestamp are mandatory, so an object without entryType still parses.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (timestamp == null) {
            throw Util.missingProperty("timestamp", "timestamp", reader)
        }
        return EntryPayload.TypingStoppedIndicatorPayload(id, timestamp).apply {
            // If entryType was absent, the value set by the constructor is kept instead of being
            // overwritten with null.
            this.entryType = entryType ?: this.entryType
        }
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need null output must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EntryPayload.TypingStoppedIndicatorPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)

        writer.name("entryType")
        conversationEntryTypeAdapter.toJson(writer, value_.entryType)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EntryPayload.TypingStoppedIndicatorPayload)"
}
