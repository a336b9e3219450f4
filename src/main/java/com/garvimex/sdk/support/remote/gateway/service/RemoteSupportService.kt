package com.garvimex.sdk.support.remote.gateway.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.garvimex.sdk.support.R

/**
 * Foreground service that keeps the app running while its screen is shared; the remote-support
 * session manager starts it when the SDK asks for it and stops it when the session ends.
 */
class RemoteSupportService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The channel is the one RemoteSupportSessionManager creates before a screen share.
        val notification = NotificationCompat.Builder(this, "Remote Support")
            .setSmallIcon(R.drawable.pocket_geek_support_notification_icon)
            .setContentTitle(getString(R.string.pocket_geek_support_remote_support_foreground_notification_title))
            .setContentText(getString(R.string.pocket_geek_support_remote_support_foreground_notification_content))
            .setOngoing(true)
            .build()
        startForeground(NOTIFICATION_ID, notification)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private companion object {
        const val NOTIFICATION_ID = 1010
    }
}
