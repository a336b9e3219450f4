/*
 * OkHttp interceptor that reports each request through HttpRequestTracker. It sends one message
 * before the request, with method, URL and body size. Afterwards it sends either the response
 * status and elapsed time, or the elapsed time and the exception. Messages use the request's
 * String tag, falling back to this interceptor's tag. An IOException is rethrown unchanged after
 * logging, so the rest of the chain sees the same failure.
 */
package com.garnenex.common.api.util;

import androidx.annotation.NonNull;

import com.garnenex.common.util.Stopwatch;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BasicLoggingInterceptor implements Interceptor
{
    public final String tag;

    public BasicLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    /** Intercepts HTTP request and response to provide basic logging. */
    @Override
    @NonNull
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        // log request info
        String bodyDescription = (request.body() != null)
                ? describeBody(HttpUtil.contentLength(request.body()), HttpUtil.isCompressed(request.headers()))
                : "";
        String formatted = String.format("Sending %s request for %s%s...",
                request.method(),
                request.url(),
                bodyDescription);

        HttpRequestTracker.reportAndLog(
                HttpUtil.getTag(request, tag),
                formatted);

        // Started after the request message is built, so the elapsed time covers chain.proceed and
        // not the size measurement above.
        Stopwatch stopwatch = new Stopwatch();
        stopwatch.start();
        try {
            // the network call ("link in the chain")
            Response response = chain.proceed(request);
            stopwatch.stop();

            // log response info
            logResponse(response, stopwatch);

            return response;
        } catch (IOException e) {
            stopwatch.stop();
            formatted = String.format("Request for %s FAILED in %s%n%s",
                    request.url(),
                    String.format("%.0fms", stopwatch.getElapsedTime().toMillis()),
                    e.toString());
            HttpRequestTracker.reportAndLog(
                    HttpUtil.getTag(request, tag),
                    formatted,
                    e);
            throw e;
        }

    }

    public final void logResponse(Response response, Stopwatch stopwatch) {
        Request request = response.request();
        int code = response.code();
        String message = response.message();
        // For a response of unknown length, HttpUtil.contentLength asks its source to buffer
        // everything, so the whole body is read ahead before the caller consumes it.
        String bodyDescription = (response.body() != null)
                ?  describeBody(HttpUtil.contentLength(response.body()), HttpUtil.isCompressed(response.headers()))
                : "";
        String formatted = String.format("Received response %s %s for %s in %s%s",
                code,
                message,
                request.url(),
                String.format("%.0fms", stopwatch.getElapsedTime().toMillis()),
                bodyDescription);

        HttpRequestTracker.reportAndLog(HttpUtil.getTag(request, tag), formatted);
    }

    /**
     * Example: (1234, true) gives " (1234-byte compressed body)", and (-1, false) gives "
     * (unknown-length body)".
     */
    public static String describeBody(long contentLength, boolean isCompressed) {
        String description;
        description = (contentLength > -1)
                ? contentLength + "-byte"
                : "unknown-length";
        description = " (" + description + " " + ((isCompressed) ? "compressed " : "") + "body)";
        return description;
    }
}
