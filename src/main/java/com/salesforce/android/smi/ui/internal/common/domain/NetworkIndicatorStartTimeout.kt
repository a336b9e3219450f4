/*
 * Waits three seconds, then sets the indicator manager's state back to None.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import kotlinx.coroutines.delay

internal suspend fun NetworkIndicatorManager.startTimeout() {
    delay(3000)
    state.emit(NetworkIndicatorManager.NetworkIndicatorState.None)
}
