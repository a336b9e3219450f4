/*
 * Maps each connectivity status to an indicator state and passes it downstream, managing the
 * manager's shared timeout job along the way. Connecting maps to None. Connected maps to Connected
 * and starts a fresh job that later sets the manager's state to None. Disconnected maps to
 * Disconnected and cancels any pending job, so no reset to None follows it.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import com.salesforce.android.smi.common.internal.util.NetworkConnectivityStatus
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkIndicatorStateCollector(
    private val collector: FlowCollector<NetworkIndicatorManager.NetworkIndicatorState>,
    private val networkIndicatorManager: NetworkIndicatorManager,
) : FlowCollector<NetworkConnectivityStatus> {
    override suspend fun emit(value: NetworkConnectivityStatus) {
        collector.emit(
            when (value) {
                NetworkConnectivityStatus.Connecting -> NetworkIndicatorManager.NetworkIndicatorState.None
                NetworkConnectivityStatus.Disconnected -> {
                    // Cancel any pending timeout
                    networkIndicatorManager.timeoutJob?.cancel()
                    networkIndicatorManager.timeoutJob = null
                    NetworkIndicatorManager.NetworkIndicatorState.Disconnected
                }
                NetworkConnectivityStatus.Connected -> {
                    // Restart the timeout that hides the indicator again
                    networkIndicatorManager.timeoutJob?.cancel()
                    networkIndicatorManager.timeoutJob = null
                    // The job is launched in the manager's scope, so it keeps running after this
                    // emit returns; the cancel above keeps only one job pending at a time.
                    networkIndicatorManager.timeoutJob = networkIndicatorManager.coroutineScope.launch {
                        networkIndicatorManager.startTimeout()
                    }
                    NetworkIndicatorManager.NetworkIndicatorState.Connected
                }
            },
        )
    }
}
