package com.salesforce.android.smi.common.internal.util

import java.util.concurrent.atomic.AtomicLong

/**
 * Wraps an action so that quick repeated calls do not all run it: [throttleFirst] runs the first
 * call of each window and answers the calls inside the window with that call's result;
 * [debounce] runs a call only when the previous call lies at least the window back.
 */
class Throttle<A, R> private constructor(
    private val windowMillis: Long,
    private val resetOnEveryCall: Boolean,
    private val action: suspend (A) -> R,
) {
    private val last = AtomicLong(Long.MIN_VALUE / 2)

    @Volatile
    private var lastResult: R? = null

    /** Runs the action, or, inside the window, answers with the last result (null before any). */
    suspend fun execute(arg: A): R {
        val now = System.currentTimeMillis()
        val previous = last.get()
        if (now - previous < windowMillis) {
            if (resetOnEveryCall) last.set(now)
            @Suppress("UNCHECKED_CAST")
            return lastResult as R
        }
        last.set(now)
        return action(arg).also { lastResult = it }
    }

    companion object {
        fun <A, R> throttleFirst(windowMillis: Long, action: suspend (A) -> R): Throttle<A, R> =
            Throttle(windowMillis, false, action)

        fun <A> debounce(windowMillis: Long, action: suspend (A) -> Unit): Throttle<A, Unit> =
            Throttle(windowMillis, true, action)
    }
}
