/*
 * Converts ChoiceList to and from JSON with Moshi. It reads the two known keys by their index in a
 * shared options table and skips any other keys. While reading, fromJson uses a bit mask to record
 * whether choiceListValues appeared. If it did, the primary constructor is called directly. If it
 * did not, the Kotlin default-argument constructor is looked up by reflection once, cached, and
 * left to supply the empty list. toJson writes both keys in a fixed order and rejects a null
 * value.
 */
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("MagicNumber")
class ChoiceListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChoiceList>() {
    /**
     * The order here sets the branches in fromJson: index 0 is choiceListId and index 1 is
     * choiceListValues.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("choiceListId", "choiceListValues")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "choiceListId"
        )

    private val listOfChoiceListValueAdapter: JsonAdapter<List<ChoiceListValue>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ChoiceListValue::class.java
            ),
            emptySet(),
            "choiceListValues"
        )

    /**
     * Holds the default-argument constructor after its first reflective lookup, so later reads
     * skip reflection; volatile makes a reference stored by one thread visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ChoiceList>? = null

    @Suppress("CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): ChoiceList {
        reader.beginObject()
        var choiceListId: String? = null
        var choiceListValues: List<ChoiceListValue>? = null
        // Starts with every bit set; bit 1 stands for the defaulted choiceListValues parameter and
        // is cleared only once that key has been read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    choiceListId = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while an absent key is only caught
                    // after the object has ended.
                    if (choiceListId == null) {
                        throw Util.unexpectedNull(
                            "choiceListId",
                            "choiceListId",
                            reader
                        )
                    }
                }
                1 -> {
                    choiceListValues = listOfChoiceListValueAdapter.fromJson(reader)
                    if (choiceListValues == null) {
                        throw Util.unexpectedNull(
                            "choiceListValues",
                            "choiceListValues",
                            reader
                        )
                    }
                    // Clears bit 1: -1 (0xffffffff) and 0xfffffffd gives 0xfffffffd, the exact
                    // value the check after endObject looks for.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when choiceListValues was present, so the cast below never sees null and no
        // default is needed.
        if (mask0 == 0xfffffffd.toInt()) {
            if (choiceListId == null) {
                throw Util.missingProperty(
                    "choiceListId",
                    "choiceListId",
                    reader
                )
            }
            return ChoiceList(
                choiceListId = choiceListId,
                choiceListValues = choiceListValues as List<ChoiceListValue>
            )
        } else {
            // The key was absent, so the mask is still -1 and its bit 1 tells this constructor to
            // use emptyList() for choiceListValues; the trailing null passed below fills the
            // marker parameter.
            val localConstructor: Constructor<ChoiceList> = this.constructorRef ?: ChoiceList::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            if (choiceListId == null) {
                throw Util.missingProperty(
                    "choiceListId",
                    "choiceListId",
                    reader
                )
            }
            return localConstructor.newInstance(
                choiceListId,
                choiceListValues,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are always written, including an empty list, so the output never relies on the
     * default.
     */
    override fun toJson(writer: JsonWriter, value_: ChoiceList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("choiceListId")
        stringAdapter.toJson(writer, value_.choiceListId)
        writer.name("choiceListValues")
        listOfChoiceListValueAdapter.toJson(writer, value_.choiceListValues)
        writer.endObject()
    }

    /**
     * Capacity 32 matches the length of the text built here, so the builder never has to grow.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ChoiceList").append(')')
    }
}
