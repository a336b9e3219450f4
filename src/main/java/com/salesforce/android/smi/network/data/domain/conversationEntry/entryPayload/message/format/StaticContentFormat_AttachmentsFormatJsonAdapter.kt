/*
 * Converts a StaticContentFormat.AttachmentsFormat to and from a JSON object that holds a nullable
 * "text" string and a required "attachments" list of FileAsset. The constructor gets both delegate
 * adapters from Moshi once. fromJson matches each key against the options table and hands its
 * value to the matching delegate, and toJson writes both keys back in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class StaticContentFormat_AttachmentsFormatJsonAdapter : JsonAdapter<StaticContentFormat.AttachmentsFormat> {
  /**
   * The order of the keys sets the indices that selectName returns: 0 for "text", 1 for
   * "attachments", and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "attachments")

  private val nullableStringAdapter: JsonAdapter<String?>

  private val listOfFileAssetAdapter: JsonAdapter<List<FileAsset>>

  public constructor(moshi: Moshi) {
    this.nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")
    this.listOfFileAssetAdapter =
        moshi.adapter<List<FileAsset>>(Types.newParameterizedType(List::class.java,
        FileAsset::class.java), emptySet(), "attachments")
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(StaticContentFormat.AttachmentsFormat)"

  override fun fromJson(reader: JsonReader): StaticContentFormat.AttachmentsFormat {
    var text: String? = null
    var attachments: List<FileAsset>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          text = this.nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // An explicit JSON null fails here as unexpected, while a key that never appears fails
          // after endObject as missing; if a key is repeated, the last value wins.
          attachments = this.listOfFileAssetAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("attachments", "attachments", reader)
        }
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StaticContentFormat.AttachmentsFormat(
        text = text,
        attachments = attachments ?: throw Util.missingProperty("attachments", "attachments",
            reader))
  }

  override fun toJson(writer: JsonWriter, value_: StaticContentFormat.AttachmentsFormat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    // A null text is still passed to the delegate; whether the pair appears in the output depends
    // on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("attachments")
    listOfFileAssetAdapter.toJson(writer, value_.attachments)
    writer.endObject()
  }
}
