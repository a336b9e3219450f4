package com.garnenex.usecase

/** What a use case hands its callback: the value, or the failure. */
sealed class UseCaseResult<out T>

class UseCaseSuccess<out T>(val value: T) : UseCaseResult<T>()

class UseCaseError(val error: Throwable? = null) : UseCaseResult<Nothing>()
