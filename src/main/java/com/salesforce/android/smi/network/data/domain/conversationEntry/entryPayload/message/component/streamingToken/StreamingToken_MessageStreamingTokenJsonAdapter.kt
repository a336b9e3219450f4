/*
 * Reads and writes StreamingToken.MessageStreamingToken as a JSON object with four keys, each
 * value handed to an adapter taken from the Moshi instance, including the nested token object.
 * Every key is required: a JSON null fails as soon as it is read, while an absent key fails only
 * once the object has been closed. Unknown keys are skipped, and output lists the four keys in one
 * fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StreamingToken_MessageStreamingTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StreamingToken.MessageStreamingToken>() {
  /**
   * Order matters: selectName returns the position in this list, which picks the branch below, so
   * 0 is sequenceNumber and 3 is token.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("sequenceNumber", "timestamp", "targetMessageIdentifier",
      "token")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sequenceNumber")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "targetMessageIdentifier")

  private val streamingTokenMessageFormatAdapter: JsonAdapter<StreamingTokenMessageFormat> =
      moshi.adapter(StreamingTokenMessageFormat::class.java, emptySet(), "token")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("StreamingToken.MessageStreamingToken").append(')') }

  /**
   * Locals start null so a missing key can be told apart after the loop; a key repeated in the
   * input simply overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): StreamingToken.MessageStreamingToken {
    var sequenceNumber: Int? = null
    var timestamp: Long? = null
    var targetMessageIdentifier: String? = null
    var token: StreamingTokenMessageFormat? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Checking the adapter result here makes an explicit null report sequenceNumber as an
          // unexpected null instead of surfacing later as a missing property.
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
          token = streamingTokenMessageFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
              "token", reader)
        }
      }
    }
    reader.endObject()
    // Arguments are checked in parameter order, so input lacking both timestamp and token reports
    // timestamp as missing.
    return StreamingToken.MessageStreamingToken(
        sequenceNumber = sequenceNumber ?: throw Util.missingProperty("sequenceNumber", "sequenceNumber",
            reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        targetMessageIdentifier = targetMessageIdentifier ?:
            throw Util.missingProperty("targetMessageIdentifier", "targetMessageIdentifier", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  /**
   * Writes the keys in the same order the options list them; a null value is refused rather than
   * written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: StreamingToken.MessageStreamingToken?) {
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
    writer.name("token")
    streamingTokenMessageFormatAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
