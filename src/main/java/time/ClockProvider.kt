package time

/** The wall clock, in epoch milliseconds. */
object ClockProvider {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
