/*
 * Declares the Room DAO for stored notification tokens: upsert operations inherited from
 * UpsertBaseDao, lookups by device token or registration status, and single-field updates.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import com.salesforce.android.smi.database.room.model.DatabaseNotificationToken
import com.salesforce.android.smi.network.data.model.DeviceRegistrationStatus

@Dao
internal abstract class NotificationTokenDao : UpsertBaseDao<DatabaseNotificationToken>() {
  public abstract suspend fun getTokenByDeviceToken(deviceToken: String): DatabaseNotificationToken?

  public abstract suspend fun getTokensByStatus(status: DeviceRegistrationStatus): List<DatabaseNotificationToken>

  public abstract suspend fun getAllTokens(): List<DatabaseNotificationToken>

  /**
   * Takes no row key; the implementation changes only the row with id 1.
   */
  public abstract suspend fun updateStatus(status: DeviceRegistrationStatus)

  public abstract suspend fun updateCapabilitiesVersion(capabilitiesVersion: String)
}
