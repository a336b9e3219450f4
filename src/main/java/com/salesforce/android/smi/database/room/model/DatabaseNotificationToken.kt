/*
 * Room entity holding the push device token and its registration status. Tokens built through the
 * secondary constructor all get id 1, so they share one primary key and map to a single row.
 */
package com.salesforce.android.smi.database.room.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.salesforce.android.smi.network.data.model.DeviceRegistrationStatus
import com.salesforce.android.smi.network.data.model.InstallBuild

/**
 * The primary constructor lets a caller set status, appVersion and id; the secondary one fixes
 * them.
 */
@Entity
internal data class DatabaseNotificationToken(
    val deviceId: String,
    val deviceToken: String,
    val appVersion: String?,
    val status: DeviceRegistrationStatus,
    val capabilitiesVersion: String,
    @PrimaryKey
    val id: Long
) {

    // New, still unregistered token stored under the fixed id 1
    @Ignore
    constructor(deviceId: String, deviceToken: String) : this(
        deviceId = deviceId,
        deviceToken = deviceToken,
        appVersion = null,
        status = DeviceRegistrationStatus.Unregistered,
        capabilitiesVersion = InstallBuild.buildNumber,
        id = 1L
    )
}
