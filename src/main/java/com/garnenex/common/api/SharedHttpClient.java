package com.garnenex.common.api;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient whose connection pool and dispatcher all API clients share.
 */
public final class SharedHttpClient {

    private static final OkHttpClient client = new OkHttpClient();

    private SharedHttpClient() {
    }

    /** A builder on the shared client: clients built from it share its pool and dispatcher. */
    public static OkHttpClient.Builder getBuilder() {
        return client.newBuilder();
    }
}
