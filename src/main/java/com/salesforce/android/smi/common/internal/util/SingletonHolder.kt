package com.salesforce.android.smi.common.internal.util

/**
 * Holds one instance of [T], made by [creator] from the argument of the first call. When [key]
 * gives another value for a later argument, a new instance replaces the held one.
 */
open class SingletonHolder<T, A>(
    private val creator: (A) -> T,
    private val key: (A) -> Any? = { Unit },
) {
    @Volatile
    private var instance: Pair<Any?, T>? = null

    fun getInstance(arg: A): T {
        val argKey = key(arg)
        instance?.takeIf { it.first == argKey }?.let { return it.second }
        return synchronized(this) {
            instance?.takeIf { it.first == argKey }?.second
                ?: creator(arg).also { instance = argKey to it }
        }
    }

    /** The instance held now, null before the first call. */
    val current: T? get() = instance?.second

    /** Lets go of the held instance, which is handed back, so the next call makes a new one. */
    fun clear(): T? = synchronized(this) { instance?.second.also { instance = null } }
}
