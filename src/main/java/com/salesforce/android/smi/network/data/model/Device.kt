package com.salesforce.android.smi.network.data.model

import android.content.Context
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import java.util.UUID

/**
 * This install's identity on the device: a random id made on first use and kept in the app's
 * preferences, so it stays the same across restarts until the app's data is cleared.
 */
class Device private constructor(context: Context) {
    val deviceId: String = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).run {
        getString(DEVICE_ID, null) ?: UUID.randomUUID().toString().also { edit().putString(DEVICE_ID, it).apply() }
    }

    /** The file name of the SDK's core database. */
    val databaseName: String = "smi-core.db"

    internal val deviceBuild: DeviceBuild = DeviceBuild

    companion object : SingletonHolder<Device, Context>(::Device) {
        private const val PREFERENCES = "com.salesforce.android.smi.device"
        private const val DEVICE_ID = "deviceId"
    }
}
