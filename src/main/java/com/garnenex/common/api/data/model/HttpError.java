/*
 * Abstract error model with a nullable message and details. None is a shared instance whose
 * message and details are both null, for use where a non-null error is required.
 */
package com.garnenex.common.api.data.model;

import androidx.annotation.Nullable;

@SuppressWarnings("unused")
public abstract class HttpError {
    // intended for use as non-null default
    public static final HttpError None = new NullHttpError();

    @Nullable
    public abstract String getMessage();

    @Nullable
    public abstract String getDetails();

    @Override
    public String toString() {
        // For None this gives "null\nnull", since string concatenation turns null into "null".
        return getMessage() + "\n" + getDetails();
    }

    public static class NullHttpError extends HttpError {
        private NullHttpError() { }

        @Nullable
        public final String getMessage() { return null; }

        @Nullable
        public final String getDetails() { return null; }
    }
}
