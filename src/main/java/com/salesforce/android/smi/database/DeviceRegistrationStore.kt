/*
 * Declares access to the stored notification token and its registration status.
 */
package com.salesforce.android.smi.database

import com.salesforce.android.smi.database.room.model.DatabaseNotificationToken
import com.salesforce.android.smi.network.data.model.DeviceRegistrationStatus

internal interface DeviceRegistrationStore {
    /**
     * The status and capability updates return an optional string, not a flag.
     */
    suspend fun updateStatusRegistered(): String?

    suspend fun updateCapabilityVersion(): String?

    suspend fun readWithCache(status: DeviceRegistrationStatus?): DatabaseNotificationToken?

    suspend fun readUnregistered(): String?


    companion object
}
