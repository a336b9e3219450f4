package com.garnenex.common.util

/** Receives the values a view or presenter hands on; callers use any of the four names. */
abstract class Observer<T> {
    abstract fun onNext(t: T)
    fun next(t: T) = onNext(t)
    fun onChange(t: T) = onNext(t)
    fun update(t: T) = onNext(t)
}
