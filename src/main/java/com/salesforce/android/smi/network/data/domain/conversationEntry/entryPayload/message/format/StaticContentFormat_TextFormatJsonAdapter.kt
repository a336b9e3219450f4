/*
 * Reads and writes StaticContentFormat.TextFormat as a JSON object with a required non-null "text"
 * and an optional "citationContent". fromJson clears mask bit 1 when "citationContent" is read. If
 * it was read, the Kotlin constructor is called directly; otherwise a reflective constructor
 * receives the mask, so the class default for citationContent applies. The reflective constructor
 * is cached in constructorRef after its first lookup.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StaticContentFormat_TextFormatJsonAdapter : JsonAdapter<StaticContentFormat.TextFormat> {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "citationContent")

  private val stringAdapter: JsonAdapter<String>

  private val nullableCitationContentAdapter: JsonAdapter<CitationContent?>

  @Volatile
  private var constructorRef: Constructor<StaticContentFormat.TextFormat>? = null

  public constructor(moshi: Moshi) {
    this.stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")
    this.nullableCitationContentAdapter =
        moshi.adapter<CitationContent>(CitationContent::class.java, emptySet(),
        "citationContent")
  }

  override fun toString(): String = "GeneratedJsonAdapter(StaticContentFormat.TextFormat)"

  override fun fromJson(reader: JsonReader): StaticContentFormat.TextFormat {
    var text: String? = null
    var citationContent: CitationContent? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // Unlike citationContent, text rejects a JSON null through unexpectedNull.
          text = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
              "text", reader)
        }
        1 -> {
          citationContent = this.nullableCitationContentAdapter.fromJson(reader)
          // Bit 1 (value 2) matches citationContent's place as the second constructor parameter;
          // it is cleared even when the value read is null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"text":"hi"} leaves mask0 at -1, so the else branch runs with bit 1 set; adding
    // "citationContent" makes mask0 0xfffffffd (-3), which selects the direct call.
    if (mask0 == 0xfffffffd.toInt()) {
      return StaticContentFormat.TextFormat(
          text = text ?: throw Util.missingProperty("text", "text", reader),
          citationContent = citationContent
      )
    } else {
      // Missing optional properties fall back to their defaults through the synthetic constructor
      val localConstructor = this.constructorRef
        ?:
        StaticContentFormat.TextFormat::class.java.getDeclaredConstructor(String::class.java,
            CitationContent::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
            }
      return localConstructor.newInstance(
          text ?: throw Util.missingProperty("text", "text", reader),
          citationContent,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StaticContentFormat.TextFormat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("citationContent")
    // A null citationContent is handed to the nullable delegate, so whether it appears in the
    // output depends on the writer's null handling.
    nullableCitationContentAdapter.toJson(writer, value_.citationContent)
    writer.endObject()
  }
}
