/*
 * Wraps network calls of the core client in cold flows; each collection casts the client to
 * InternalCoreClient and fetches anew from its network service.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun CoreClient.remoteConfiguration(): Flow<Result<RemoteConfiguration>> {
    return flow {
        // Loading goes out before the fetch, so a collector sees two values: Loading, then the
        // fetched result.
        emit(Result.Loading)
        // The cast throws ClassCastException if the receiver is not an InternalCoreClient.
        emit(
            (this@remoteConfiguration as InternalCoreClient)
                .networkService
                .fetchRemoteConfiguration()
        )
    }
}

/**
 * Emits exactly one Boolean each time the flow is collected.
 */
internal fun CoreClient.isWithinBusinessHours(timeInMillis: Long): Flow<Boolean> {
    return flow {
        // Without business hours information the time is treated as within business hours.
        val businessHoursInfo = (this@isWithinBusinessHours as InternalCoreClient).networkService
            .fetchBusinessHours()
            .data?.isWithinBusinessHours(timeInMillis) ?: true
        emit(
            businessHoursInfo
        )
    }
}
