package com.salesforce.android.smi.remote.internal.api.rest

import com.salesforce.android.smi.remote.internal.adapters.InAppMoshi
import com.salesforce.android.smi.remote.internal.api.AbstractHttpService
import com.salesforce.android.smi.remote.internal.api.authorization.AuthorizationInterceptor
import com.salesforce.android.smi.remote.internal.api.authorization.AuthorizationService
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The conversation API at [serviceUrl]; every request goes out with the access token that
 * [authorizationService] hands out. Its calls come with the conversation repository (SF-21).
 */
internal class RestService(serviceUrl: String, authorizationService: AuthorizationService) : AbstractHttpService() {
    internal val retrofit: Retrofit = retrofitBuilder.baseUrl(serviceUrl)
        .client(
            clientBuilder
                .addInterceptor(AuthorizationInterceptor(authorizationService))
                .addInterceptor(loggingInterceptor)
                .build()
        )
        .addConverterFactory(MoshiConverterFactory.create(InAppMoshi.DEFAULT))
        .build()
}
