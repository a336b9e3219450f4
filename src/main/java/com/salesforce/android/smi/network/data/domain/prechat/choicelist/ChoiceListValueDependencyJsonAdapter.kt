/*
 * Converts ChoiceListValueDependency to and from JSON with Moshi, sharing one String adapter for
 * the parent and child ids. fromJson reads keys by index from the options table, skips unknown
 * ones, and builds the object only after both ids were seen with non-null values. Neither field
 * has a default, so no constructor mask or reflection is involved. toJson writes parent then child
 * and rejects a null value.
 */
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChoiceListValueDependencyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChoiceListValueDependency>() {
    /**
     * Position 0 maps to the parent id and position 1 to the child id in the when inside fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parentChoiceListValueId", "childChoiceListValueId")

    /**
     * Both ids are plain Strings, so this single adapter reads and writes each of them.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "parentChoiceListValueId"
        )

    override fun fromJson(reader: JsonReader): ChoiceListValueDependency {
        reader.beginObject()
        var parentChoiceListValueId: String? = null
        var childChoiceListValueId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    parentChoiceListValueId = stringAdapter.fromJson(reader)
                    // A JSON null for an id throws at once, naming the key and the reader path.
                    if (parentChoiceListValueId == null) {
                        throw Util.unexpectedNull(
                            "parentChoiceListValueId",
                            "parentChoiceListValueId",
                            reader
                        )
                    }
                }
                1 -> {
                    childChoiceListValueId = stringAdapter.fromJson(reader)
                    if (childChoiceListValueId == null) {
                        throw Util.unexpectedNull(
                            "childChoiceListValueId",
                            "childChoiceListValueId",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null; the checks run in order, so when
        // both are missing the parent error is the one thrown.
        if (parentChoiceListValueId == null) {
            throw Util.missingProperty(
                "parentChoiceListValueId",
                "parentChoiceListValueId",
                reader
            )
        }
        if (childChoiceListValueId == null) {
            throw Util.missingProperty(
                "childChoiceListValueId",
                "childChoiceListValueId",
                reader
            )
        }
        return ChoiceListValueDependency(parentChoiceListValueId,childChoiceListValueId)
    }

    /**
     * Throws rather than writing JSON null; callers that need nulls wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ChoiceListValueDependency?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parentChoiceListValueId")
        stringAdapter.toJson(writer, value_.parentChoiceListValueId)
        writer.name("childChoiceListValueId")
        stringAdapter.toJson(writer, value_.childChoiceListValueId)
        writer.endObject()
    }

    /**
     * Capacity 47 equals the length of the fixed text appended below.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ChoiceListValueDependency").append(')')
    }
}
