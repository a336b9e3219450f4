/*
 * Reads and writes StaticContentFormat.RichLinkFormat as a JSON object with an optional "image", a
 * required "linkItem" and a nullable "text". fromJson records in a bit mask whether "image" was
 * present. If it was, fromJson calls the Kotlin constructor directly; if it was absent, fromJson
 * calls a reflective constructor that takes the mask, so the class's own default for image
 * applies. That reflective constructor is looked up the first time it is needed and kept in
 * constructorRef for later calls.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StaticContentFormat_RichLinkFormatJsonAdapter : JsonAdapter<StaticContentFormat.RichLinkFormat> {
  private val options: JsonReader.Options = JsonReader.Options.of("image", "linkItem", "text")

  private val nullableRichLinkImageAdapter: JsonAdapter<FileAsset.ImageAsset.RichLinkImage?>

  private val linkItemAdapter: JsonAdapter<LinkItem>

  private val nullableStringAdapter: JsonAdapter<String?>

  @Volatile
  private var constructorRef: Constructor<StaticContentFormat.RichLinkFormat>? = null

  public constructor(moshi: Moshi) {
    this.nullableRichLinkImageAdapter =
        moshi.adapter<FileAsset.ImageAsset.RichLinkImage>(FileAsset.ImageAsset.RichLinkImage::class.java,
        emptySet(), "image")
    this.linkItemAdapter = moshi.adapter<LinkItem>(LinkItem::class.java, emptySet(), "linkItem")
    this.nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")
  }

  override fun toString(): String = "GeneratedJsonAdapter(StaticContentFormat.RichLinkFormat)"

  override fun fromJson(reader: JsonReader): StaticContentFormat.RichLinkFormat {
    var image: FileAsset.ImageAsset.RichLinkImage? = null
    var linkItem: LinkItem? = null
    var text: String? = null
    // All 32 bits start set; bit 0 stands for "image" and is cleared only when that key is read,
    // even when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          image = this.nullableRichLinkImageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          linkItem = this.linkItemAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("linkItem", "linkItem", reader)
        }
        2 -> {
          text = this.nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with "image" present, mask0 is 0xfffffffe (-2) and the plain constructor runs; with
    // "image" absent, mask0 stays -1, and bit 0, still set, tells the synthetic constructor to use
    // the default image.
    if (mask0 == 0xfffffffe.toInt()) {
      return StaticContentFormat.RichLinkFormat(
          image = image,
          linkItem = linkItem ?: throw Util.missingProperty("linkItem", "linkItem", reader),
          text = text
      )
    } else {
      // Missing optional properties fall back to their defaults through the synthetic constructor
      val localConstructor = this.constructorRef
        ?: StaticContentFormat.RichLinkFormat::class.java.getDeclaredConstructor(FileAsset.ImageAsset.RichLinkImage::class.java,
            LinkItem::class.java, String::class.java, Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
            }
      // The arguments follow the declared parameter order, then the mask, then null for the marker
      // parameter.
      return localConstructor.newInstance(
          image,
          linkItem ?: throw Util.missingProperty("linkItem", "linkItem", reader),
          text,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StaticContentFormat.RichLinkFormat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    nullableRichLinkImageAdapter.toJson(writer, value_.image)
    writer.name("linkItem")
    linkItemAdapter.toJson(writer, value_.linkItem)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
