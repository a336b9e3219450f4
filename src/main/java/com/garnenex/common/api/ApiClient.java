/*
 * Keeps one process-wide OkHttpClient in a static field. The client is built once from a shared
 * builder with 15-second connect and read timeouts, a 30-second write timeout and connection retry
 * turned off. Each static configuration method builds a new client from the current one and stores
 * it back in the field, so later reads of the field see the change. Each instance carries a tag
 * equal to its runtime class name, which cancelAll uses to find its calls. Nested exceptions share
 * one abstract base, and transport and timeout failures sit under a retryable branch.
 */
package com.garnenex.common.api;

import android.os.AsyncTask;

import com.garnenex.common.api.data.model.HttpError;
import com.garnenex.common.api.util.CacheDataProvider;
import com.garnenex.common.api.util.CachedResponseInterceptor;
import com.garnenex.common.api.util.HttpUtil;
import com.garnenex.common.helper.LogHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Base class for API clients.
 * Provides a common OkHttpClient instance used by all derived classes.
 */
public abstract class ApiClient {

    /**
     * Public and mutable: the add and configure methods replace this instance, so code holding an
     * earlier reference keeps the old configuration.
     */
    public static OkHttpClient httpClient;

    static {
        OkHttpClient.Builder builder = SharedHttpClient.getBuilder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        // With this off, OkHttp does not silently repeat a request after a connection problem, so
        // the failure reaches the caller.
        builder.retryOnConnectionFailure(false);
        httpClient = builder.build();
    }

    public final String tag;

    /**
     * The tag is the runtime class name, so two instances of the same subclass share it, and
     * cancelAll on one also cancels calls made by the other.
     */
    public ApiClient(final String baseUrl, final ResultType<? extends HttpError> errorType) {
        HttpUrl.parse(baseUrl);

        // tag used for outgoing requests and log messages
        tag = getClass().getName();

        // use tag for logging
        new LogHelper(tag);
    }

    /**
     * Synchronized so concurrent additions each rebuild from the latest client; otherwise two
     * callers could both start from the same old client and one interceptor would be lost.
     */
    public static synchronized void addInterceptor(Interceptor interceptor) {
        OkHttpClient.Builder builder = httpClient.newBuilder();
        builder.addInterceptor(interceptor);
        httpClient = builder.build();
    }

    /**
     * Same rebuild pattern as addInterceptor, but the interceptor is registered at the network
     * level of the OkHttp chain.
     */
    public static synchronized void addNetworkInterceptor(Interceptor interceptor) {
        OkHttpClient.Builder builder = httpClient.newBuilder();
        builder.addNetworkInterceptor(interceptor);
        httpClient = builder.build();
    }

    /**
     * Once a cache is installed, later calls do nothing; a null source is ignored. If the disk
     * cache can't be set up, a later call can try again.
     */
    public static synchronized void configureCache(CacheDataProvider source) {
        if ((httpClient.cache() == null) && (source != null)) {
            OkHttpClient.Builder builder = httpClient.newBuilder();

            // configure the disk cache
            if (HttpUtil.configureDiskCache(builder, source, "api_client", 10 * 1024 * 1024)) {
                // add the interceptor that serves cached responses
                CachedResponseInterceptor cachedResponseInterceptor =
                        new CachedResponseInterceptor(source, 60, 60 * 60 * 24);

                // The cached-response interceptor is added only when the disk cache was created,
                // but the client is rebuilt either way.
                builder.addInterceptor(cachedResponseInterceptor);
            }
            httpClient = builder.build();
        }
    }

    /**
     * Cancelling happens on a background task against whichever client the field holds at that
     * moment; the returned AsyncTask lets callers track completion.
     */
    public final AsyncTask cancelAll() {
        return HttpUtil.cancelCallsByTagAsync(httpClient, tag);
    }

    // base class for our exceptions
    public abstract static class Exception extends java.lang.Exception {
        public Exception(String msg, Throwable cause) { super(msg, cause); }
    }

    public static class StateException extends Exception {
        public StateException(String msg) { super(msg, null); }
    }

    public static class RequestCanceledException extends Exception {
        public RequestCanceledException() { super("Request canceled", null); }
    }

    public static class AuthException extends Exception {
        public AuthException(String msg, IllegalArgumentException cause) { super(msg, cause); }
        public AuthException(String msg) { super(msg, null); }
    }

    // base class for failures that may be retried
    public abstract static class RetryableException extends Exception {
        public RetryableException(String msg, Throwable cause) { super(msg, cause); }
    }

    public static class TransportException extends RetryableException {
        public TransportException(IOException cause) { super("Transport-level failure during request", cause); }
    }

    public static class TimeoutException extends RetryableException {
        public TimeoutException(int deadlineInSeconds) { super("Request timed out after " + deadlineInSeconds + " seconds", null); }
    }

    public static class InterruptedException extends Exception {
        public InterruptedException(java.lang.InterruptedException cause) { super("Request thread interrupted", cause); }
    }

    public static class MissingPathTokenException extends Exception {
        public MissingPathTokenException(IllegalArgumentException cause) { super("Request path contains undefined token(s)", cause); }
    }

    public static class ParseException extends Exception {
        public ParseException(String msg, java.lang.Exception cause) { super(msg, cause); }
    }
}
