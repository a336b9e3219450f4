/*
 * Reads and writes BusinessHours as a JSON object with startTime and endTime number fields using
 * Moshi. Parsing walks the object's names, matches them against a prebuilt options table, skips
 * unknown names, and fails if either field is null or absent. Writing emits both fields in a fixed
 * order and rejects a null value.
 */
package com.salesforce.android.smi.network.internal.dto.response.businesshours

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BusinessHoursJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessHours>() {
    /**
     * The index order here fixes what selectName returns: 0 means startTime and 1 means endTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startTime", "endTime")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(),
        "startTime"
    )

    override fun toString(): String = "GeneratedJsonAdapter(BusinessHours)".toString()

    override fun fromJson(reader: JsonReader): BusinessHours {
        var startTime: Long? = null
        var endTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields in the
                    // JSON don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
                            "startTime", reader)
                }
                1 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
                            "endTime", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, which is reported here as a missing
        // property. If a key appears twice, the last value wins.
        return BusinessHours(
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime",
                reader), endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BusinessHours?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.endObject()
    }
}
