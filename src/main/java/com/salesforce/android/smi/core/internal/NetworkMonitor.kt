package com.salesforce.android.smi.core.internal

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.salesforce.android.smi.common.internal.util.NetworkConnectivityStatus
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The device's connectivity as the system reports it: Connecting until the system answers, then
 * Connected or Disconnected on each change of the default network.
 */
internal class NetworkMonitor(private val context: Context) {
    val status: Flow<NetworkConnectivityStatus> = callbackFlow {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        trySend(NetworkConnectivityStatus.Connecting)
        trySend(if (manager.activeNetwork != null) NetworkConnectivityStatus.Connected else NetworkConnectivityStatus.Disconnected)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(NetworkConnectivityStatus.Connected)
            }

            override fun onLost(network: Network) {
                trySend(NetworkConnectivityStatus.Disconnected)
            }
        }
        manager.registerDefaultNetworkCallback(callback)
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
