package com.garvimex.sdk.support.core.events

import com.garvimex.remotesupport.RemoteSupportEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Modifier
import java.lang.reflect.Type

/**
 * Writes any RemoteSupportEvent as {"event": name, field: value, ...}: the name is the one its
 * toString gives, each field is written by Moshi's adapter for its type. Events are only sent.
 */
class EventJsonAdapter : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != RemoteSupportEvent::class.java || annotations.isNotEmpty()) return null
        return object : JsonAdapter<RemoteSupportEvent>() {
            override fun fromJson(reader: JsonReader): RemoteSupportEvent =
                throw UnsupportedOperationException("Events are only written")

            override fun toJson(writer: JsonWriter, value: RemoteSupportEvent?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                writer.beginObject().name("event").value(value.toString().substringBefore('('))
                for (field in value.javaClass.declaredFields) {
                    if (Modifier.isStatic(field.modifiers) || field.isSynthetic) continue
                    field.isAccessible = true
                    writer.name(field.name)
                    moshi.adapter<Any>(field.genericType).toJson(writer, field.get(value))
                }
                writer.endObject()
            }
        }
    }
}
