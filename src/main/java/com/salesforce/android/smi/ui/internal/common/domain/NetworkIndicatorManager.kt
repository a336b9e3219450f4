package com.salesforce.android.smi.ui.internal.common.domain

import com.salesforce.android.smi.core.internal.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge

/**
 * The network banner of the chat feed: Disconnected while the device is offline, Connected for a
 * moment once it is back, else None.
 */
internal class NetworkIndicatorManager(
    val coroutineScope: CoroutineScope,
    networkMonitor: NetworkMonitor,
) {
    enum class NetworkIndicatorState { None, Connected, Disconnected }

    val state = MutableSharedFlow<NetworkIndicatorState>()
    var timeoutJob: Job? = null

    val indicatorState: Flow<NetworkIndicatorState> = merge(NetworkIndicatorStateFlow(networkMonitor.status, this), state)
}
