/*
 * Holds a nullable message and code, embedded in entry rows under an error_ prefix.
 */
package com.salesforce.android.smi.database.room.model

internal data class DatabaseNetworkError(
    val errorMessage: String?,

    val errorCode: Int?
)
