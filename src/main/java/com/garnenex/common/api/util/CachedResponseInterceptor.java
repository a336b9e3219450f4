package com.garnenex.common.api.util;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.util.concurrent.TimeUnit;

/**
 * Lets the cache answer: a cached response younger than maxAge seconds while online, or younger
 * than maxStale seconds while offline.
 */
public class CachedResponseInterceptor implements Interceptor {

    private final CacheDataProvider source;
    private final int maxAge;
    private final int maxStale;

    public CachedResponseInterceptor(CacheDataProvider source, int maxAge, int maxStale) {
        this.source = source;
        this.maxAge = maxAge;
        this.maxStale = maxStale;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        CacheControl control = source.isNetworkAvailable()
                ? new CacheControl.Builder().maxAge(maxAge, TimeUnit.SECONDS).build()
                : new CacheControl.Builder().onlyIfCached().maxStale(maxStale, TimeUnit.SECONDS).build();
        return chain.proceed(request.newBuilder().cacheControl(control).build());
    }
}
