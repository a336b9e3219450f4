/*
 * Reads and writes EntryPayload.ParticipantChangedPayload with Moshi: an id, a list of
 * ParticipantChangedEntry values and an entryType. The list adapter is built for the parameterized
 * type, so each element is handed to Moshi's adapter for ParticipantChangedEntry. fromJson
 * collects keys in any order, requires id and entries, and applies entryType afterwards only if it
 * was present. Entries are kept exactly as read; dropping Supervisor and Router participants is
 * left to filterInvalid.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class EntryPayload_ParticipantChangedPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EntryPayload.ParticipantChangedPayload>() {
    /**
     * The positions 0, 1 and 2 of these names are the branch values tested in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "entries", "entryType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Types.newParameterizedType keeps the element type, so elements decode as
     * ParticipantChangedEntry instead of the untyped values a raw List would give.
     */
    private val listOfParticipantChangedEntryAdapter: JsonAdapter<List<ParticipantChangedEntry>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParticipantChangedEntry::class.java), emptySet(), "entries")

    private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
        moshi.adapter(ConversationEntryType::class.java, emptySet(), "entryType")

    public override fun toString(): String =
        buildString(60) { append("GeneratedJsonAdapter(EntryPayload.ParticipantChangedPayload)") }

    public override fun fromJson(reader: JsonReader): EntryPayload.ParticipantChangedPayload {
        var id: String? = null
        var entries: List<ParticipantChangedEntry>? = null
        var entryType: ConversationEntryType? = null

        reader.beginObject()
        while (reader.hasNext()) {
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
                    // An empty JSON array is accepted and gives an empty list; only a JSON null
                    // value is rejected here.
                    entries = listOfParticipantChangedEntryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entries", "entries", reader)
                }
                2 -> {
                    entryType = conversationEntryTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entryType", "entryType", reader)
                }
            }
        }
        reader.endObject()
        // Both id and entries must have appeared by now, otherwise missingProperty throws; for
        // example {"id":"x"} fails on entries.
        return EntryPayload.ParticipantChangedPayload(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            entries = entries ?: throw Util.missingProperty("entries", "entries", reader)
        ).apply {
            // entryType is optional in input: when absent the object keeps the value it already
            // has.
            this.entryType = entryType ?: this.entryType
        }
    }

    public override fun toJson(writer: JsonWriter, value_: EntryPayload.ParticipantChangedPayload?) {
        // A null payload throws instead of being written as JSON null; wrap with nullSafe() for
        // that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                " values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("entries")
        listOfParticipantChangedEntryAdapter.toJson(writer, value_.entries)
        writer.name("entryType")
        conversationEntryTypeAdapter.toJson(writer, value_.entryType)
        writer.endObject()
    }
}
