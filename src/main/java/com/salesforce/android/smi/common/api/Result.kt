package com.salesforce.android.smi.common.api

/**
 * The outcome of a fetch or send: its data, the exception that stopped it, still loading, or
 * nothing to show.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error<out T>(val exception: Exception) : Result<T>()

    object Loading : Result<Nothing>()

    object Empty : Result<Nothing>()
}

/** The data of a [Result.Success], else null. */
val <T> Result<T>.data: T?
    get() = (this as? Result.Success<T>)?.data

/** Maps the data of a [Result.Success], a failing [transform] to a [Result.Error]; every other result passes unchanged. */
inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
    is Result.Success -> try { Result.Success(transform(data)) } catch (e: Exception) { Result.Error(e) }
    is Result.Error -> Result.Error(exception)
    Result.Loading -> Result.Loading
    Result.Empty -> Result.Empty
}
