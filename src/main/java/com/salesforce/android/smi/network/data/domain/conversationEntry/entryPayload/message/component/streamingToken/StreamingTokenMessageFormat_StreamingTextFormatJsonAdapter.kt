/*
 * Converts StreamingTextFormat to and from a JSON object with one "text" string. Reading checks
 * each name against a prebuilt options table, hands the value to a String adapter taken from the
 * given Moshi, and fails unless a non-null text was read. Writing emits only that field.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamingTokenMessageFormat_StreamingTextFormatJsonAdapter(moshi: Moshi) : JsonAdapter<StreamingTokenMessageFormat.StreamingTextFormat>() {
    /**
     * Holds the one expected name; selectName gives 0 for "text" and -1 for any other name.
     */
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    override fun toString(): String {
        return "GeneratedJsonAdapter(StreamingTokenMessageFormat.StreamingTextFormat)"
   }
    init {
        options = JsonReader.Options.of("text")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "text")
    }
    override fun fromJson(reader: JsonReader): StreamingTokenMessageFormat.StreamingTextFormat {
        reader.beginObject()
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                text = stringAdapter.fromJson(reader)
                // An explicit JSON null fails here at once, rather than being treated as missing.
                if (text == null) {
                    throw Util.unexpectedNull("text", "text", reader)
                }
            }
            }
        }
        reader.endObject()
        // Reached after the object closes; if no "text" key appeared, parsing fails. If the key
        // repeats, the last value wins.
        if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        }
        return StreamingTokenMessageFormat.StreamingTextFormat(text = text)
    }
    override fun toJson(writer: JsonWriter, value: StreamingTokenMessageFormat.StreamingTextFormat?) {
        // Null is refused; callers that need null must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
