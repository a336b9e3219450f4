package com.salesforce.android.smi.remote.internal.api.rest.interceptors

import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/** Logs the SDK's HTTP traffic to the SDK's own logger, as much as [setLevel] says. */
internal class CustomHttpLoggingInterceptor : Interceptor {
    private val logger = Logger.getLogger(CustomHttpLoggingInterceptor::class.java.name)
    private val delegate = HttpLoggingInterceptor { message -> logger.log(Level.INFO, message) }

    fun setLevel(level: HttpLoggingInterceptor.Level) {
        delegate.level = level
    }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
