/*
 * Moshi adapter for EntryPayload.ProgressIndicatorPayload, which carries only an id and a
 * ProgressIndicator. Unlike the other payload adapters here it has no entryType key, so an
 * entryType in the input is skipped as unknown and none is written. Both fields are required, and
 * the indicator is delegated to Moshi's adapter for ProgressIndicator in both directions.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.progressIndicators.ProgressIndicator
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EntryPayload_ProgressIndicatorPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EntryPayload.ProgressIndicatorPayload>() {
    /**
     * Only two names are matched, so selectName yields 0 for id, 1 for progressIndicator and -1
     * for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "progressIndicator")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val progressIndicatorAdapter: JsonAdapter<ProgressIndicator> =
        moshi.adapter(ProgressIndicator::class.java, emptySet(), "progressIndicator")

    public override fun toString(): String =
        buildString(59) { append("GeneratedJsonAdapter(EntryPayload.ProgressIndicatorPayload)") }

    public override fun fromJson(reader: JsonReader): EntryPayload.ProgressIndicatorPayload {
        var id: String? = null
        var progressIndicator: ProgressIndicator? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites its earlier value; a JSON null for either key throws
            // through unexpectedNull.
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
                    progressIndicator = progressIndicatorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("progressIndicator", "progressIndicator", reader)
                }
            }
        }
        reader.endObject()
        // A missing key throws only after the whole object has been read; for example {"id":"p"}
        // fails on progressIndicator.
        return EntryPayload.ProgressIndicatorPayload(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            progressIndicator = progressIndicator ?: throw Util.missingProperty("progressIndicator", "progressIndicator", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: EntryPayload.ProgressIndicatorPayload?) {
        // Null is refused rather than written as JSON null; callers must use nullSafe() if null
        // payloads are possible.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                " values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("progressIndicator")
        // Only id and progressIndicator are written, matching the two keys fromJson accepts.
        progressIndicatorAdapter.toJson(writer, value_.progressIndicator)
        writer.endObject()
    }
}
