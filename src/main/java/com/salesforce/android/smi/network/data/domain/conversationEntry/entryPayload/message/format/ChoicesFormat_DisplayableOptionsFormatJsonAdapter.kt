/*
 * Converts ChoicesFormat.DisplayableOptionsFormat to and from a JSON object with the keys
 * "optionItems" and "text", using Moshi. The constructor asks Moshi once for a list adapter of
 * OptionItem.TypedOptionItem and for a String adapter. fromJson and toJson then reuse both
 * adapters for every value. Reading accepts the keys in any order and skips unknown ones. Writing
 * always emits both keys in the same fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChoicesFormat_DisplayableOptionsFormatJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChoicesFormat.DisplayableOptionsFormat>() {
    /**
     * selectName maps "optionItems" to 0, "text" to 1 and any other key to -1, so the order of
     * names here must match the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("optionItems", "text")
    private val listOfTypedOptionItemAdapter: JsonAdapter<List<OptionItem.TypedOptionItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OptionItem.TypedOptionItem::class.java), emptySet(),
                "optionItems")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("ChoicesFormat.DisplayableOptionsFormat").append(')') }

    override fun fromJson(reader: JsonReader): ChoicesFormat.DisplayableOptionsFormat {
        var optionItems: List<OptionItem.TypedOptionItem>? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one. An explicit JSON
            // null for either key throws at once rather than counting as absent.
            when (reader.selectName(options)) {
                0 -> optionItems = listOfTypedOptionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionItems",
                        "optionItems", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both fields are required. For example, {"text":"Hi"} arrives here with optionItems still
        // null, so it throws a missing-property error, and only after the whole object has been
        // consumed.
        return ChoicesFormat.DisplayableOptionsFormat(optionItems = optionItems
                ?: throw Util.missingProperty("optionItems", "optionItems", reader), text = text ?: throw
        Util.missingProperty("text", "text", reader))
    }

    /**
     * A null value is refused rather than written as JSON null, so nullable fields must go through
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ChoicesFormat.DisplayableOptionsFormat?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("optionItems")
        listOfTypedOptionItemAdapter.toJson(writer, value.optionItems)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
