/*
 * Reads and writes StreamingTokenValidationResult as a JSON object keyed valid and reason, passing
 * each value to an adapter taken from the Moshi instance. Reading skips unknown keys, rejects a
 * null or missing valid, and records in a bit mask whether reason appeared. That mask picks either
 * the plain constructor or a cached reflective one that supplies defaults. Writing emits both
 * keys, valid first.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class StreamingTokenValidationResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StreamingTokenValidationResult>() {
  /**
   * Index 0 is valid and 1 is reason; selectName gives -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valid", "reason")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "valid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "reason")

  /**
   * Set on the first read that needs defaults, so the reflective lookup runs once; Volatile makes
   * the stored reference visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<StreamingTokenValidationResult>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("StreamingTokenValidationResult").append(')') }

  override fun fromJson(reader: JsonReader): StreamingTokenValidationResult {
    var valid: Boolean? = null
    var reason: String? = null
    // All bits start set; bit 1, value 2, stands for reason and is cleared when that key is read,
    // even if its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          valid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valid", "valid", reader)
        }
        1 -> {
          reason = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // -3 is -1 with bit 1 cleared; for {"valid":true} the mask stays -1, so the else branch runs.
    if (mask0 == 0xfffffffd.toInt()) {
      // Every parameter was present, so the primary constructor is used directly.
      @Suppress("UNCHECKED_CAST")
      return StreamingTokenValidationResult(
          valid = valid ?: throw Util.missingProperty("valid", "valid", reader),
          reason = reason
      )
    } else {
      // Kotlin's defaults constructor takes the arguments, then the mask and a marker; bit 1 still
      // set makes it substitute null for reason.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          StreamingTokenValidationResult::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      .also { this.constructorRef = it }
      return localConstructor.newInstance(
          valid ?: throw Util.missingProperty("valid", "valid", reader),
          reason,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StreamingTokenValidationResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valid")
    booleanAdapter.toJson(writer, value_.valid)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }
}
