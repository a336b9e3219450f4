/*
 * Maps StreamingToken.StreamingTokenValidation to and from a JSON object holding sequenceNumber,
 * timestamp, targetMessageIdentifier and result. The first three go through Moshi's Int, Long and
 * String adapters, while result is delegated to whatever adapter Moshi supplies for
 * StreamingTokenValidationResult. No key may be null or absent, other keys are ignored, and
 * serialization emits them in declaration order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StreamingToken_StreamingTokenValidationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StreamingToken.StreamingTokenValidation>() {
  /**
   * Indices 0 to 3 of this list match the when branches in fromJson, so adding or reordering a
   * name means renumbering those branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("sequenceNumber", "timestamp", "targetMessageIdentifier",
      "result")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sequenceNumber")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "targetMessageIdentifier")

  private val streamingTokenValidationResultAdapter: JsonAdapter<StreamingTokenValidationResult> =
      moshi.adapter(StreamingTokenValidationResult::class.java, emptySet(), "result")

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("StreamingToken.StreamingTokenValidation").append(')') }

  /**
   * Parsing is a single pass: each recognized key fills its local, and required fields are checked
   * twice, for explicit null inside the loop and for absence at construction.
   */
  override fun fromJson(reader: JsonReader): StreamingToken.StreamingTokenValidation {
    var sequenceNumber: Int? = null
    var timestamp: Long? = null
    var targetMessageIdentifier: String? = null
    var result: StreamingTokenValidationResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          sequenceNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequenceNumber",
              "sequenceNumber", reader)
        }
        1 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
        }
        2 -> {
          targetMessageIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetMessageIdentifier",
              "targetMessageIdentifier", reader)
        }
        3 -> {
          // Only an explicit JSON null for result is caught here; the contents of the nested
          // object are judged by the delegate adapter.
          result = streamingTokenValidationResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
              "result", reader)
        }
      }
    }
    reader.endObject()
    // For {"sequenceNumber":1,"timestamp":5,"targetMessageIdentifier":"m"} the first three checks
    // pass and the error names result.
    return StreamingToken.StreamingTokenValidation(
        sequenceNumber = sequenceNumber ?: throw Util.missingProperty("sequenceNumber", "sequenceNumber",
            reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        targetMessageIdentifier = targetMessageIdentifier ?:
            throw Util.missingProperty("targetMessageIdentifier", "targetMessageIdentifier", reader),
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  /**
   * Output mirrors the input shape, with result written by the same delegate adapter used for
   * reading.
   */
  override fun toJson(writer: JsonWriter, value_: StreamingToken.StreamingTokenValidation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sequenceNumber")
    intAdapter.toJson(writer, value_.sequenceNumber)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("targetMessageIdentifier")
    stringAdapter.toJson(writer, value_.targetMessageIdentifier)
    writer.name("result")
    streamingTokenValidationResultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
