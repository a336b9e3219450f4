/*
 * Adapts a connectivity status flow into a cold flow of indicator states. Each collect runs the
 * upstream again through a new state collector bound to the same manager, so every collection
 * shares that manager's timeout job.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import com.salesforce.android.smi.common.internal.util.NetworkConnectivityStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkIndicatorStateFlow(
    private val upstream: Flow<NetworkConnectivityStatus>,
    private val networkIndicatorManager: NetworkIndicatorManager,
) : Flow<NetworkIndicatorManager.NetworkIndicatorState> {

    override suspend fun collect(
        collector: FlowCollector<NetworkIndicatorManager.NetworkIndicatorState>
    ) {
        upstream.collect(
            NetworkIndicatorStateCollector(
                collector = collector,
                networkIndicatorManager = networkIndicatorManager,
            ),
        )
    }
}
