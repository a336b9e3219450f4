/*
 * Converts FormFormat.InputsFormat to and from JSON with the keys "formTitle", "message",
 * "sections" and "images". "formTitle" and "message" share one TitleItem.DefaultTitleItem adapter.
 * "sections" uses a list-of-InputSection adapter, and "images" uses a nullable list-of-String
 * adapter. fromJson records in a bit mask whether "images" was read. When it was, the public
 * constructor is called directly. When it was not, a reflectively found defaults constructor is
 * used, so the class supplies its own default for "images". toJson writes all four keys in a fixed
 * order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FormFormat_InputsFormatJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FormFormat.InputsFormat>() {
    /**
     * Caches the reflective defaults constructor after its first lookup so later reads skip the
     * reflection. It stays null until some JSON object omits "images".
     */
    @Volatile
    private var constructorRef: Constructor<FormFormat.InputsFormat>? = null

    /**
     * The index order here (formTitle 0, message 1, sections 2, images 3) must match the when
     * branches. Index 3 also matches the mask bit 0x8 cleared for "images".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formTitle", "message", "sections", "images")
    private val defaultTitleItemAdapter: JsonAdapter<TitleItem.DefaultTitleItem> =
        moshi.adapter(TitleItem.DefaultTitleItem::class.java, emptySet(), "formTitle")

    /**
     * Both list adapters are resolved once here. Only the "images" adapter is declared nullable,
     * which is why the "sections" branch throws on JSON null and the "images" branch does not.
     */
    private val listOfInputSectionAdapter: JsonAdapter<List<InputSection>> = moshi.adapter(Types.newParameterizedType(List::class.java, InputSection::class.java), emptySet(), "sections")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
                String::class.java), emptySet(), "images")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("FormFormat.InputsFormat").append(')') }

    override fun fromJson(reader: JsonReader): FormFormat.InputsFormat {
        var formTitle: TitleItem.DefaultTitleItem? = null
        var message: TitleItem.DefaultTitleItem? = null
        var sections: List<InputSection>? = null
        var images: List<String>? = null
        // Starts with every bit set, meaning each defaulted parameter is still unset. Reading
        // "images" clears bit 3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> formTitle = defaultTitleItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formTitle", "formTitle", reader)
                1 -> message = defaultTitleItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                        reader)
                2 -> sections = listOfInputSectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections",
                                "sections", reader)
                // A JSON null for "images" still counts as read, because the bit is cleared
                // regardless of the value. In that case null is passed explicitly and the class
                // default is not used.
                3 -> {
                    images = nullableListOfStringAdapter.fromJson(reader)
                    // Clear the default bit of "images": it was read from the JSON.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Tracing the mask: with "images" present, -1 and 0xfffffff7 gives 0xfffffff7, so this
        // test passes and the plain constructor runs. With "images" absent, the mask is still -1
        // and the reflective path below is taken.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return FormFormat.InputsFormat(formTitle = formTitle ?: throw Util.missingProperty("formTitle", "formTitle",
                            reader), message = message ?: throw Util.missingProperty("message", "message", reader),
                    sections = sections ?: throw Util.missingProperty("sections", "sections", reader), images =
                    images)
        }

        // Reflectively invoke the synthetic defaults constructor so that "images" gets its default value.
        val localConstructor: Constructor<FormFormat.InputsFormat> = this.constructorRef
            ?: FormFormat.InputsFormat::class.java.getDeclaredConstructor(TitleItem.DefaultTitleItem::class.java,
                    TitleItem.DefaultTitleItem::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments must follow the looked-up signature: the three required values, then
        // images (null when absent), then the mask telling the constructor which defaults to
        // apply, then null for the marker parameter. Required fields still throw missing-property
        // errors before the constructor is invoked.
        return localConstructor.newInstance(
            formTitle ?: throw Util.missingProperty("formTitle", "formTitle", reader),
            message ?: throw Util.missingProperty("message", "message", reader),
            sections ?: throw Util.missingProperty("sections", "sections", reader),
            images,
            mask0,
            null
        )
    }

    /**
     * Every key is written, including "images" when it is null, through the nullable adapter. A
     * null top-level value is refused with a NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value: FormFormat.InputsFormat?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formTitle")
        defaultTitleItemAdapter.toJson(writer, value.formTitle)
        writer.name("message")
        defaultTitleItemAdapter.toJson(writer, value.message)
        writer.name("sections")
        listOfInputSectionAdapter.toJson(writer, value.sections)
        writer.name("images")
        nullableListOfStringAdapter.toJson(writer, value.images)
        writer.endObject()
    }
}
