/*
 * Wraps a flow failure in an error Result, keeping its message and the original throwable as
 * cause.
 */
package com.salesforce.android.smi.database.storage

import com.salesforce.android.smi.common.api.Result

internal fun reportFlowFailure(failure: Throwable) =
    Result.Error<Nothing>(
        Exception(
            failure.message,
            failure,
        )
    )
