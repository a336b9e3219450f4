package com.salesforce.android.smi.database.storage

import android.content.Context

import com.salesforce.android.smi.database.DeviceRegistrationStore
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.dao.NotificationTokenDao
import com.salesforce.android.smi.database.room.model.DatabaseNotificationToken
import com.salesforce.android.smi.network.data.model.Device
import com.salesforce.android.smi.network.data.model.DeviceRegistrationStatus
import com.salesforce.android.smi.network.data.model.InstallBuild

/**
 * Storing Notification token to access it in other areas of the application
 */
internal class InternalDeviceRegistrationStore(
    val context: Context,
    private val device: Device,
) : DeviceRegistrationStore {

    /**
     * Looked up again on every access; if the database can't be opened the exception is swallowed
     * and null returned, so callers skip the dao step instead of failing.
     */
    private val dao: NotificationTokenDao?
        get() {
            return try {
                val instance = CoreDatabase.getInstance(context)
                return instance.notificationTokenDao()
            } catch (e: Exception) {
                null
            }
        }

    override suspend fun updateStatusRegistered(): String? {
        dao?.updateStatus(DeviceRegistrationStatus.Registered)
        return forceRead().deviceToken
    }

    override suspend fun updateCapabilityVersion(): String? {
        dao?.updateCapabilitiesVersion(InstallBuild.buildNumber)
        return forceRead().deviceToken
    }

    /**
     * A null status, or a token from another build, bypasses the status check.
     */
    override suspend fun readWithCache(status: DeviceRegistrationStatus?): DatabaseNotificationToken? {
        // The cache lives in the companion object, so every instance in the process shares it.
        val token = cachedToken ?: forceRead()
        // A token of the current build whose status differs from the requested one is not returned
        if (status != null && token.capabilitiesVersion == InstallBuild.buildNumber && token.status != status) {
            return null
        }
        return token
    }

    override suspend fun readUnregistered(): String? {
        return readWithCache(DeviceRegistrationStatus.Unregistered)?.deviceToken
    }

    suspend fun forceRead(): DatabaseNotificationToken {
        val databaseToken = dao?.getAllTokens()?.firstOrNull()
        if (databaseToken != null) {
            cachedToken = databaseToken
            return databaseToken
        } else {
            // When nothing is stored, the saved and returned token has an empty deviceToken.
            val newToken = DatabaseNotificationToken(
                deviceId = device.deviceId,
                deviceToken = "",
            )
            // Force save to database, to enforce that this one should never return a null
            val result = saveForce(newToken)
            return DatabaseNotificationToken(
                deviceId = device.deviceId,
                deviceToken = result,
            ).also { cachedToken = it }
        }
    }

    suspend fun saveForce(token: DatabaseNotificationToken): String {
        val result = dao?.save(token)
        // A missing dao (null result) is not treated as an error, only -1 is
        if (result == -1L) {
            throw Exception("Unknown error occurred saving FCM token")
        }
        // The cache is updated only when save did not report -1; a thrown save leaves it
        // untouched.
        return token.deviceToken.also { cachedToken = token }
    }

    companion object {
        // Optimization to reduce unnecessary dao reads
        private var cachedToken: DatabaseNotificationToken? = null
    }
}
