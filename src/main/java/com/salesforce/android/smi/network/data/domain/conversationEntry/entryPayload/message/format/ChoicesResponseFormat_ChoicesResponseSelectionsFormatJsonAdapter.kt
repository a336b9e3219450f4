/*
 * Maps ChoicesResponseFormat.ChoicesResponseSelectionsFormat to and from a JSON object with a
 * single "selectedOptions" key. That key holds a list of OptionItem.SelectionsOptionItem, which a
 * Moshi list adapter built once in the constructor reads and writes. fromJson scans every key of
 * the object, keeps the selected options and skips anything else. It then checks that the list was
 * present. toJson writes the list back under the same key.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChoicesResponseFormat_ChoicesResponseSelectionsFormatJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChoicesResponseFormat.ChoicesResponseSelectionsFormat>() {
    /**
     * Only one name is matched, so selectName yields 0 for "selectedOptions" and -1 for every
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("selectedOptions")
    private val listOfSelectionsOptionItemAdapter: JsonAdapter<List<OptionItem.SelectionsOptionItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                    OptionItem.SelectionsOptionItem::class.java), emptySet(), "selectedOptions")

    override fun toString(): String = buildString(75) {
        append("GeneratedJsonAdapter(").append("ChoicesResponseFormat.ChoicesResponseSelectionsFormat").append(')') }

    override fun fromJson(reader: JsonReader): ChoicesResponseFormat.ChoicesResponseSelectionsFormat {
        var selectedOptions: List<OptionItem.SelectionsOptionItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws immediately, while an empty array [] is accepted and
                // yields an empty list. If the key repeats, the last occurrence wins.
                0 -> selectedOptions = listOfSelectionsOptionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedOptions",
                                "selectedOptions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object with no "selectedOptions" key, such as {}, reaches this line with the variable
        // still null and throws a missing-property error.
        return ChoicesResponseFormat.ChoicesResponseSelectionsFormat(selectedOptions = selectedOptions
                ?: throw Util.missingProperty("selectedOptions", "selectedOptions", reader))
    }

    /**
     * Passing null throws rather than writing JSON null. Wrapping the adapter with nullSafe() is
     * needed for nullable positions.
     */
    override fun toJson(writer: JsonWriter, value: ChoicesResponseFormat.ChoicesResponseSelectionsFormat?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selectedOptions")
        listOfSelectionsOptionItemAdapter.toJson(writer, value.selectedOptions)
        writer.endObject()
    }
}
