/*
 * Converts FormResponseFormat.ResultFormResponseFormat to and from a JSON object with a single
 * required "result" key, whose value is handled by the FormResult adapter. Unknown keys are
 * skipped when reading. If "result" is missing or null, reading throws a JsonDataException.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FormResponseFormat_ResultFormResponseFormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormResponseFormat.ResultFormResponseFormat>() {
    /**
     * This table has one entry, so selectName returns either 0 for "result" or -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val formResultAdapter: JsonAdapter<FormResult> =
        moshi.adapter(FormResult::class.java, emptySet(), "result")

    override fun toString(): String = buildString(65) { append("GeneratedJsonAdapter(").append("FormResponseFormat.ResultFormResponseFormat").append(')') }

    override fun fromJson(reader: JsonReader): FormResponseFormat.ResultFormResponseFormat {
        reader.beginObject()
        var resultValue: FormResult? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    resultValue = formResultAdapter.fromJson(reader)
                    // A literal null value for "result" fails right away, and the error includes
                    // the JSON path.
                    if (resultValue == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If "result" never appeared, resultValue is still null, and missingProperty reports the
        // absent key.
        return FormResponseFormat.ResultFormResponseFormat(
            result = resultValue ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FormResponseFormat.ResultFormResponseFormat?) {
        // Null input is rejected; use nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        formResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
