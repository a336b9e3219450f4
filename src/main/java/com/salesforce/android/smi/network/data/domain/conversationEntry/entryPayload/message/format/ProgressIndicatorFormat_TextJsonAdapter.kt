/*
 * Converts ProgressIndicatorFormat.Text to and from a JSON object with a single required "text"
 * string. The string adapter decodes the value, and keys other than "text" are skipped. The
 * resulting object gets its formatType from the class, not from the JSON.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProgressIndicatorFormat_TextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProgressIndicatorFormat.Text>() {
    /**
     * Index 0 in this table is the only match selectName can report; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "text"
    )

    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("ProgressIndicatorFormat.Text").append(')') }

    override fun fromJson(reader: JsonReader): ProgressIndicatorFormat.Text {
        reader.beginObject()
        var textValue: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    textValue = stringAdapter.fromJson(reader)
                    // "text": null is rejected here, while a missing "text" key is caught after
                    // the loop.
                    if (textValue == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"text":"Typing"} yields Text("Typing"), and {} throws a missingProperty
        // error for "text".
        return ProgressIndicatorFormat.Text(text = textValue ?: throw Util.missingProperty("text", "text", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ProgressIndicatorFormat.Text?) {
        // Writing a null value is refused; nullSafe() is needed to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
