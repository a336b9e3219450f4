/*
 * Converts FormResponseFormat.InputsFormResponseFormat to and from a JSON object with the keys
 * "formTitle" and "inputValues". Reading makes one pass over the object's keys. It hands each
 * known value to the nested TitleItem or List<InputValue> adapter and skips every other key. Both
 * fields are required. Writing always emits both keys in a fixed order through the same nested
 * adapters.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FormResponseFormat_InputsFormResponseFormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormResponseFormat.InputsFormResponseFormat>() {
    /**
     * selectName in fromJson returns the position of a key in this table, so 0 means formTitle and
     * 1 means inputValues; if the order here changes, the when branches must change to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formTitle", "inputValues")
    private val titleItemAdapter: JsonAdapter<TitleItem> = moshi.adapter(TitleItem::class.java, emptySet(), "formTitle")
    /**
     * The List<InputValue> type is built at runtime with Types.newParameterizedType because
     * List::class.java alone carries no element type, and without it Moshi would not decode the
     * elements as InputValue.
     */
    private val listOfInputValueAdapter: JsonAdapter<List<InputValue>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, InputValue::class.java), emptySet(), "inputValues")

    override fun toString(): String = buildString(65) { append("GeneratedJsonAdapter(").append("FormResponseFormat.InputsFormResponseFormat").append(')') }

    override fun fromJson(reader: JsonReader): FormResponseFormat.InputsFormResponseFormat {
        reader.beginObject()
        var formTitleValue: TitleItem? = null
        var inputValuesValue: List<InputValue>? = null
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options, so both the name and its value are
            // skipped; this keeps the reader aligned, and unknown keys are ignored. If a key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    formTitleValue = titleItemAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, and the exception carries the
                    // reader's path, so a present-but-null key fails differently from a missing
                    // one.
                    if (formTitleValue == null) {
                        throw Util.unexpectedNull("formTitle", "formTitle", reader)
                    }
                }
                1 -> {
                    inputValuesValue = listOfInputValueAdapter.fromJson(reader)
                    if (inputValuesValue == null) {
                        throw Util.unexpectedNull("inputValues", "inputValues", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A variable that is still null here means its key never appeared in the object, so
        // missingProperty throws a JsonDataException instead of building a partial object.
        return FormResponseFormat.InputsFormResponseFormat(
            formTitle = formTitleValue ?: throw Util.missingProperty("formTitle", "formTitle", reader),
            inputValues = inputValuesValue ?: throw Util.missingProperty("inputValues", "inputValues", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FormResponseFormat.InputsFormResponseFormat?) {
        // This adapter does not write JSON null itself; callers that need nullable values must
        // wrap it with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formTitle")
        titleItemAdapter.toJson(writer, value_.formTitle)
        writer.name("inputValues")
        listOfInputValueAdapter.toJson(writer, value_.inputValues)
        writer.endObject()
    }
}
