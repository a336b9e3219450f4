/*
 * Wraps another request body and gzip-compresses its bytes as they are written, keeping the
 * wrapped body's content type. HttpUtil sets the public body field when compressing and reads it
 * back to restore the original.
 */
package com.garnenex.common.api.util;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

// gzip wrapper for request body
class GzipRequestBody extends RequestBody {
    // original request body
    public RequestBody body;

    @Override
    public final MediaType contentType() {
        return body.contentType();
    }

    @Override
    public final long contentLength() {
        // The compressed size isn't known until the data is written, so the length is reported as
        // unknown.
        return -1;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        body.writeTo(gzipSink);
        // Closing writes the gzip trailer; without it the server would receive a truncated gzip
        // stream.
        gzipSink.close();
    }

    public GzipRequestBody() { }
}
