/*
 * Reads and writes a CitationClaim as a JSON object holding two integer offsets. fromJson matches
 * each key against a prebuilt options table and stores values in nullable locals. It builds the
 * claim only after endObject, so both keys must be present. toJson writes both fields in a fixed
 * order through one shared Int adapter.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CitationClaimJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CitationClaim>() {
  private val options: JsonReader.Options = JsonReader.Options.of("claimStartOffset", "claimEndOffset")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "claimStartOffset")

  override fun toString(): String = "GeneratedJsonAdapter(CitationClaim)"

  override fun fromJson(reader: JsonReader): CitationClaim {
    var claimStartOffset: Int? = null
    var claimEndOffset: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options: 0 for claimStartOffset, 1 for claimEndOffset,
      // and -1 for any other name.
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull. If a key appears twice, the later value
        // overwrites the earlier one.
        0 -> claimStartOffset = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("claimStartOffset", "claimStartOffset", reader)
        1 -> claimEndOffset = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("claimEndOffset", "claimEndOffset", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was never read throws missingProperty; for example, {"claimStartOffset":3} fails
    // on claimEndOffset.
    return CitationClaim(
        claimStartOffset = claimStartOffset ?: throw Util.missingProperty("claimStartOffset", "claimStartOffset", reader),
        claimEndOffset = claimEndOffset ?: throw Util.missingProperty("claimEndOffset", "claimEndOffset", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CitationClaim?) {
    // A null value is rejected here; callers that need nullable output must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("claimStartOffset")
    intAdapter.toJson(writer, value.claimStartOffset)
    writer.name("claimEndOffset")
    intAdapter.toJson(writer, value.claimEndOffset)
    writer.endObject()
  }
}
