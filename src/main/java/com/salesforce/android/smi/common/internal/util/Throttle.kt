package com.salesforce.android.smi.common.internal.util

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Wraps an action so that quick repeated calls do not all run it: [throttleFirst] runs the first
 * call of each window and answers the repeats of its argument inside the window with that call's
 * result (a call with another argument runs: a second message is no repeated tap);
 * [debounce] runs a call only when the previous call lies at least the window back.
 */
class Throttle<A, R> private constructor(
    private val windowMillis: Long,
    private val resetOnEveryCall: Boolean,
    private val action: suspend (A) -> R,
) {
    private val last = AtomicLong(Long.MIN_VALUE / 2)

    /** The last call that ran: its argument and its result, awaited by a repeat made while it still runs. */
    @Volatile
    private var lastCall: Pair<A, Deferred<R>>? = null

    /** Runs the action, or, inside the window, answers with the last call's result. */
    suspend fun execute(arg: A): R {
        val now = System.currentTimeMillis()
        val previous = last.get()
        val call = lastCall
        if (now - previous < windowMillis && call != null && (resetOnEveryCall || call.first == arg)) {
            if (resetOnEveryCall) last.set(now)
            return call.second.await()
        }
        last.set(now)
        return coroutineScope { async { action(arg) }.also { lastCall = arg to it }.await() }
    }

    companion object {
        fun <A, R> throttleFirst(windowMillis: Long, action: suspend (A) -> R): Throttle<A, R> =
            Throttle(windowMillis, false, action)

        fun <A> debounce(windowMillis: Long, action: suspend (A) -> Unit): Throttle<A, Unit> =
            Throttle(windowMillis, true, action)
    }
}
