package com.salesforce.android.smi.core.internal.data.repository

import com.salesforce.android.smi.common.api.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Reads from the database, and goes to the network only when the stored result is not enough
 * ([shouldFetch]) or [forceFetch] says so; the network's result is saved and returned. Any failure
 * becomes Result.Error.
 */
internal abstract class AbstractNetworkFetchedResource<ResultType, RequestType>(
    private val dispatcher: CoroutineDispatcher
) {
    open fun forceFetch(): Boolean = false

    abstract fun shouldFetch(result: ResultType?): Boolean

    abstract suspend fun loadFromDatabase(): ResultType

    abstract suspend fun sendRequest(): RequestType

    abstract suspend fun processDatabaseResult(databaseResult: ResultType): ResultType

    abstract suspend fun saveProcessedResult(networkResult: RequestType): ResultType

    suspend fun load(): Result<ResultType> = withContext(dispatcher) {
        try {
            val stored = if (forceFetch()) null else loadFromDatabase()
            if (stored == null || shouldFetch(stored)) {
                Result.Success(saveProcessedResult(sendRequest()))
            } else {
                Result.Success(processDatabaseResult(stored))
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
