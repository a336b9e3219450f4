/*
 * Reports whether a connectivity status is exactly the Connected state.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import com.salesforce.android.smi.common.internal.util.NetworkConnectivityStatus

internal suspend fun NetworkConnectivityStatus.isConnected() = this == NetworkConnectivityStatus.Connected
