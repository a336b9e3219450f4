package com.garnenex.common.api;

import com.garnenex.common.api.data.model.HttpError;

/**
 * Abstraction for HTTP response.
 * Holds the status code, elapsed time, and response body or error.
 */
public class HttpResult<T> {
    public final boolean success;
    public final int code;
    public final double elapsedMillis;
    public final T body;
    public final HttpError error;

    public HttpResult(int code, double elapsedMillis, T body) {
        this.success = true;
        this.code = code;
        this.elapsedMillis = elapsedMillis;
        this.body = body;
        this.error = null;
    }

    public HttpResult(int code, double elapsedMillis, HttpError error) {
        this.success = false;
        this.code = code;
        this.elapsedMillis = elapsedMillis;
        this.body = null;
        this.error = error;
    }

    /** Request success/failure; body()/error() may throw if value doesn't match */
    @SuppressWarnings("WeakerAccess")
    public boolean isSuccess() {
        return success;
    }

    /** Response status code */
    public int code() {
        return code;
    }

    /** Milliseconds elapsed during request/response */
    public double elapsedMillis() {
        return elapsedMillis;
    }

    /** Response body, if parsed */
    public T body() throws StateException {
        if (!success) {
            throw new StateException("Attempted to access body of a failed HttpResult");
        }
        return body;
    }

    /** Extracted error, if found */
    @SuppressWarnings("UnusedReturnValue")
    public HttpError error() throws StateException {
        if (success) {
            throw new StateException("Attempted to access error of a successful HttpResult");
        }
        return error;
    }

    // thrown when body is accessed on a failed result or error on a successful one
    public static class StateException extends ApiClient.Exception {
        public StateException(String msg) { super(msg, null); }
    }
}
