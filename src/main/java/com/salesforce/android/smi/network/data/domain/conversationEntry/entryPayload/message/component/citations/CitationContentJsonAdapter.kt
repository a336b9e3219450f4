/*
 * Reads and writes CitationContent, whose only field, citations, defaults to an empty list.
 * fromJson records in a bit mask which defaulted fields were actually read. When all of them were
 * read, it calls the constructor directly. Otherwise it passes the mask to the Kotlin defaults
 * constructor, which is found once by reflection and cached in constructorRef.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused")
class CitationContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CitationContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("citations")

  private val listOfCitationAdapter: JsonAdapter<List<Citation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Citation::class.java),
      emptySet(), "citations")

  /**
   * Volatile makes a constructor cached by one thread visible to the others; threads that race
   * both look up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CitationContent>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CitationContent)"

  override fun fromJson(reader: JsonReader): CitationContent {
    var citations: List<Citation>? = null
    // Every bit starts set, and a set bit means that parameter takes its default; bit 0 belongs to
    // citations.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          citations = listOfCitationAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("citations", "citations", reader)
          // Clearing bit 0 records that citations came from the JSON, so its default must not be
          // applied.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} leaves mask0 at -1, so the else branch builds the object with citations set
    // to an empty list.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CitationContent(
          citations = citations!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CitationContent> =
          this.constructorRef ?: CitationContent::class.java.getDeclaredConstructor(
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The null citations argument is ignored because bit 0 is still set; the trailing null fills
      // the marker parameter.
      return localConstructor.newInstance(
          citations,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CitationContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("citations")
    // The list is always written, even when it is empty.
    listOfCitationAdapter.toJson(writer, value.citations)
    writer.endObject()
  }
}
