package com.garnenex.notification.channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.tmobile.techphd.R

/**
 * The notification channels of the other version's screens: general messages and remote support.
 */
class NotificationChannels private constructor(private val context: Context) {

    fun createAll() {
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(
            NotificationChannel(GENERAL, context.getString(R.string.garnenex_channel_general), NotificationManager.IMPORTANCE_DEFAULT)
        )
        manager.createNotificationChannel(
            NotificationChannel(REMOTE_SUPPORT, context.getString(R.string.garnenex_channel_remote_support), NotificationManager.IMPORTANCE_LOW)
        )
    }

    companion object {
        const val GENERAL = "garnenex_general"
        const val REMOTE_SUPPORT = "garnenex_remote_support"

        @JvmStatic
        fun create(context: Context) = NotificationChannels(context)
    }
}
