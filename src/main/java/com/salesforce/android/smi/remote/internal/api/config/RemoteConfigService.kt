package com.salesforce.android.smi.remote.internal.api.config

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.salesforce.android.smi.remote.internal.adapters.InAppMoshi
import com.salesforce.android.smi.remote.internal.api.AbstractHttpService
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

/** The remote configuration of the deployment [developerName] of [organizationId], read before any sign-in. */
internal class RemoteConfigService(serviceUrl: String, private val organizationId: String, private val developerName: String) :
    AbstractHttpService() {

    private interface Api {
        @GET("configuration/{organizationId}/{developerName}")
        suspend fun configuration(@Path("organizationId") organizationId: String, @Path("developerName") developerName: String): RemoteConfiguration
    }

    private val api = retrofitBuilder.baseUrl(serviceUrl)
        .client(clientBuilder.addInterceptor(loggingInterceptor).build())
        .addConverterFactory(MoshiConverterFactory.create(InAppMoshi.DEFAULT))
        .build()
        .create(Api::class.java)

    suspend fun fetchRemoteConfiguration(): Result<RemoteConfiguration> = try {
        Result.Success(api.configuration(organizationId, developerName))
    } catch (e: Exception) {
        Result.Error(e)
    }
}
