package com.salesforce.android.smi.ui.internal.common.domain.extensions

import kotlinx.coroutines.CoroutineScope
import com.salesforce.android.smi.common.api.Result
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal fun String.Companion.validateStringCompanion() = Unit

/**
 * Returns no sooner than minimumDuration ms after the call. For example, with a minimum of 500, a
 * 200 ms call waits 300 more and a 700 ms call waits 0.
 */
internal suspend inline fun <T> minimumWait(minimumDuration: Long, function: suspend () -> T): T {
    val startTime = Date().time
    val result = function()
    // Wait for whatever is left of the minimum duration.
    delay((minimumDuration - (Date().time - startTime)).coerceIn(0, minimumDuration))
    return result
}

internal fun <T> Flow<T>.mutableStateIn(
    scope: CoroutineScope,
    startValue: T,
): MutableStateFlow<T> {
    // Holds startValue until upstream emits. Upstream is collected into the state only while the
    // scope is active.
    return MutableStateFlow(startValue)
        .also {
            scope.launch {
                collect(it)
            }
        }
}
