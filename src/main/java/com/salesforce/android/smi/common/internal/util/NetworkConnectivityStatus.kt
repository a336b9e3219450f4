package com.salesforce.android.smi.common.internal.util

/** Whether the device can reach the network: connecting while it is not known yet. */
enum class NetworkConnectivityStatus {
    Connecting,
    Connected,
    Disconnected,
}
