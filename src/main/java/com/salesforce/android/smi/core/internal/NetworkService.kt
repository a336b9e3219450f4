package com.salesforce.android.smi.core.internal

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.internal.dto.response.businesshours.BusinessHoursInfo
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.salesforce.android.smi.remote.internal.api.config.RemoteConfigService
import com.salesforce.android.smi.remote.internal.api.rest.RestService

/** The deployment's settings and opening hours from the service. */
internal class NetworkService(
    private val restService: RestService,
    private val remoteConfigService: RemoteConfigService,
) {
    suspend fun fetchRemoteConfiguration(): Result<RemoteConfiguration> = remoteConfigService.fetchRemoteConfiguration()

    suspend fun fetchBusinessHours(): Result<BusinessHoursInfo> = restService.fetchBusinessHours()
}
