package com.garnenex.common.api.util;

import android.os.AsyncTask;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.garnenex.common.api.ApiClient;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.StringUtils;
import com.squareup.phrase.Phrase;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * HTTP utility functions.
 * This static encapsulating class manages and simplifies common HTTP operations,
 * such as cancelling calls, building Authorization header values and inspecting bodies.
 */
public class HttpUtil {

    /** Synchronous: Cancel any in-progress calls matching given tag. */
    public static void cancelCallsByTag(OkHttpClient client, String tag) {
        Dispatcher dispatcher = client.dispatcher();
        synchronized (dispatcher) {
            for (Call call : dispatcher.queuedCalls()) {
                if (tag == call.request().tag() || (tag != null && tag.equals(call.request().tag()))) {
                    call.cancel();
                }
            }
            for (Call call : dispatcher.runningCalls()) {
                if (tag == call.request().tag() || (tag != null && tag.equals(call.request().tag()))) {
                    call.cancel();
                }
            }
        }
    }

    /** Asynchronous: Cancel any in-progress calls matching given tag. */
    public static AsyncTask cancelCallsByTagAsync(final OkHttpClient client, final String tag) {
        return new ParallelAsyncTask() {
            @Override
            public final Object doInBackground(Object[] params) {
                HttpUtil.cancelCallsByTag(client, tag);
                return null;
            }
        }.executeInParallel(new Void[0]);
    }

    /** Utility: Generate Basic Auth Authorization header value for given username, password. */
    public static String getAuthStringBasic(String username, String password) throws ApiClient.AuthException {
        try {
            // set username and/or password string to empty string if null
            username = (username == null) ? "" : username;
            password = (password == null) ? "" : password;

            // generate Base64-encoded value for creds = Base64("username:password")
            Phrase phrase = Phrase.from("{user}:{password}");
            phrase.put("user", username);
            phrase.put("password", password);
            String credStr = phrase.format().toString();
            String encoded = Base64.encodeToString(credStr.getBytes(), android.util.Base64.NO_WRAP);

            // return value for 'Authorization: Basic [encoded_creds]'
            phrase = Phrase.from("Basic {encoded_creds}");
            phrase.put("encoded_creds", encoded);
            String authString = phrase.format().toString();
            return authString;

        } catch (IllegalArgumentException e) {
            throw new ApiClient.AuthException("Failed to construct Basic header value", e);
        }
    }

    /** Utility: Generate OAuth Authorization header value for given API key. */
    public static String getAuthStringOAuth(String apiKey) throws ApiClient.AuthException {
        if (StringUtils.isEmpty(apiKey)) throw new ApiClient.AuthException("API key value can't be empty");
        try {
            // return value for 'Authorization: OAuth [api_key]'
            Phrase phrase = Phrase.from("OAuth {api_key}");
            phrase.put("api_key", apiKey);
            String authString = phrase.format().toString();
            return authString;

        } catch (IllegalArgumentException e) {
            throw new ApiClient.AuthException("Failed to construct OAuth header value", e);
        }
    }

    /** Returns a copy of the request with a gzip-compressed body, unless it's already compressed. */
    public static Request compressRequest(Request request) {
        if (!HttpUtil.isCompressed(request.headers())) {
            GzipRequestBody gzipBody = new GzipRequestBody();
            gzipBody.body = request.body();
            request = request.newBuilder()
                    .header("Content-Encoding", "gzip")
                    .method(request.method(), gzipBody)
                    .build();
        }
        return request;
    }

    /** Returns the request's String tag, or falls back to a default tag if absent. */
    public static String getTag(Request request, String fallbackTag) {
        String tag;
        if (request.tag() instanceof String) {
            tag = (String) request.tag();
        }
        else if (StringUtils.notEmpty(fallbackTag)) {
            tag = fallbackTag;
        }
        else {
            tag = HttpUtil.class.getName(); // the lowest common denominator
        }
        return tag;
    }

    /** Adds disk cache to OkHttp builder with specified name and capacity. */
    public static boolean configureDiskCache(OkHttpClient.Builder builder, CacheDataProvider source, String name, long capacity) {
        boolean cacheEnabled = false;
        if (source != null) {
            File cacheBase = source.cacheBaseDir();
            if (cacheBase != null) {
                File cacheDir = new File(cacheBase, name);
                if (cacheDir.exists() || cacheDir.mkdir()) {
                    Cache cache = new Cache(cacheDir, capacity);
                    builder.cache(cache);
                    cacheEnabled = true;
                }
            }
        }
        return cacheEnabled;
    }

    /** Computes the number of bytes in a request body. */
    public static long contentLength(RequestBody body) {
        long length = -1;
        try {
            length = body.contentLength();
        } catch (IOException ignored) {

        }
        if (length < 0) {
            Buffer buf = new Buffer();
            try {
                body.writeTo(buf);
                length = buf.size();
            } catch (IOException ignored) {

            }
        }
        return length;
    }

    /** Computes the number of bytes in a response body. */
    public static long contentLength(ResponseBody body) {
        long length = body.contentLength();
        if (body.contentLength() < 0) {
            try {
                body.source().request(Long.MAX_VALUE);
                length = body.source().getBuffer().size();
            } catch (IOException ignored) {

            }
        }
        return length;
    }

    /** Returns true if headers declare gzip or deflate content encoding. */
    public static boolean isCompressed(Headers headers) {
        String encoding = headers.get("Content-Encoding");
        return ("gzip".equalsIgnoreCase(encoding) || "deflate".equalsIgnoreCase(encoding));
    }

    /** Returns true if the start of the buffer contains no control characters other than whitespace. */
    public static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    // some char isn't valid text, abort
                    return false;
                }
            }
            // all tested chars were valid, string is presumably valid text
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /** Reads request body as plain-text. */
    @Nullable
    public static String readBodyAsPlaintext(Request request) {
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            try {
                request.body().writeTo(buffer);
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = request.body().contentType();

                if (contentType != null) {
                    charset = contentType.charset(Charset.forName("UTF-8"));
                }

                if (isPlaintext(buffer)) {
                    return buffer.readString(charset);
                }
            } catch (Exception | AssertionError ignored) {

            }
        }
        // failed to read body as text
        return null;
    }

    /** Restores the original request body if it was wrapped for gzip compression. */
    public static Request uncompressRequest(Request request) {
        if (request.body() instanceof  GzipRequestBody) {
            Request.Builder rb = request.newBuilder();
            rb.removeHeader("Content-Encoding");
            rb.method(request.method(), ((GzipRequestBody)request.body()).body);
            request = rb.build();
        }
        return request;
    }
}
