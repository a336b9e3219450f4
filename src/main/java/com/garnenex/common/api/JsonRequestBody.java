/*
 * Serializes a value to JSON as an OkHttp request body, using the shared default Jackson mapper
 * and writing straight into the sink. With a parent key, the value is wrapped first: a collection
 * becomes a list of single-entry maps, and anything else becomes one single-entry map.
 */
package com.garnenex.common.api;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Marshals a java object to JSON.
 * The 2-parameter constructor wraps the value in an implicit parent object.
 */
public class JsonRequestBody extends RequestBody {
    public static final MediaType jsonMediaType = MediaType.parse("application/json");

    public final ObjectMapper mapper;
    public final Object value; // object to encode as JSON

    public JsonRequestBody(Object value) {
        mapper = CustomObjectMapper.getDefault();
        this.value = value;
    }

    public JsonRequestBody(Object value, String parentKey) {
        mapper = CustomObjectMapper.getDefault();
        // Example: a list [a, b] with key "item" encodes as [{"item":a},{"item":b}], while a
        // single object x encodes as {"item":x}.
        this.value = (value instanceof Collection)
                ? new WrappedList((Collection) value, parentKey)
                : new Wrapped(value, parentKey);
    }

    @Override
    public MediaType contentType() {
        return JsonRequestBody.jsonMediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        OutputStream os = sink.outputStream();
        mapper.writeValue(os, value);
    }
}
