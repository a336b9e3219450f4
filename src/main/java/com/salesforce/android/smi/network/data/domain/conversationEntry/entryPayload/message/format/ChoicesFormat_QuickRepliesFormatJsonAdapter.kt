/*
 * Reads and writes ChoicesFormat.QuickRepliesFormat as a JSON object holding an "optionItems" list
 * of OptionItem.TypedOptionItem and a "text" string. The two delegate adapters are fetched from
 * Moshi once, when the adapter is built, and all later calls share them. fromJson collects each
 * known key into a local variable, skipping anything else. It builds the object only after the
 * closing brace. toJson writes the same two keys back in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChoicesFormat_QuickRepliesFormatJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChoicesFormat.QuickRepliesFormat>() {
    /**
     * Index positions matter: "optionItems" is 0 and "text" is 1, which are the values the when
     * branches in fromJson test for.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("optionItems", "text")
    private val listOfTypedOptionItemAdapter: JsonAdapter<List<OptionItem.TypedOptionItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OptionItem.TypedOptionItem::class.java), emptySet(),
                "optionItems")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ChoicesFormat.QuickRepliesFormat").append(')') }

    override fun fromJson(reader: JsonReader): ChoicesFormat.QuickRepliesFormat {
        var optionItems: List<OptionItem.TypedOptionItem>? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys fall to the -1 branch, where both the name and its whole value are
            // skipped, including nested objects or arrays. A repeated known key simply overwrites
            // the earlier value.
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

        // Missing keys are detected here, after endObject, so an object such as {"optionItems":[]}
        // fails because "text" was never set. An empty list is accepted, since only null is
        // rejected.
        return ChoicesFormat.QuickRepliesFormat(optionItems = optionItems
                ?: throw Util.missingProperty("optionItems", "optionItems", reader), text = text ?: throw
        Util.missingProperty("text", "text", reader))
    }

    /**
     * Writing a null top-level value throws a NullPointerException instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ChoicesFormat.QuickRepliesFormat?) {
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
