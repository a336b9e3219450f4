package com.salesforce.android.smi.remote.internal.api

/**
 * The method nextDelay provides the exponential scaling
 *
 * @param maxRetry the maximum number of retries allowed after a failure
 * @param ceiling Fibonacci limit where the waiting time stops growing
 */
internal data class FibonacciBackoff(
    val maxRetry: Int = 5,
    val ceiling: Int = maxRetry
) {

    var current = 0

    /**
     * Returns the Fibonacci number of min(current, ceiling) in seconds, with a minimum of one
     * second. For example, 3 gives 2000 and 5 gives 5000.
     */
    fun nextDelay(): Long {
        val value = if (current >= ceiling) {
            ceiling
        } else {
            current
        }

        var last = 0
        var next = 1

        for (i in 0 until value) {
            val temp = next
            next += last
            last = temp
        }

        return (last * 1L * 1000).let { delay -> if (delay < 1000) 1000 else delay }
    }
}
