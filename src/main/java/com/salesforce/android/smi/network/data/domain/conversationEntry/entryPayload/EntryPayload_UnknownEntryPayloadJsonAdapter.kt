/*
 * Reads and writes an unknown-entry payload as a JSON object holding only an id, using a String
 * adapter obtained from Moshi at construction. All other keys are skipped on read, so payloads
 * carrying extra fields still parse down to their id.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntryPayload_UnknownEntryPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<EntryPayload.UnknownEntryPayload>() {

    /**
     * With a single option, selectName returns 0 for "id" and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): EntryPayload.UnknownEntryPayload {
        reader.beginObject()
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit "id": null fails here, while a missing id fails after endObject
                    // with a missing-property error.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        return EntryPayload.UnknownEntryPayload(id)
    }

    override fun toJson(writer: JsonWriter, value_: EntryPayload.UnknownEntryPayload?) {
        // A null value is rejected rather than written, so wrap this adapter with nullSafe() to
        // allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EntryPayload.UnknownEntryPayload)"
}
