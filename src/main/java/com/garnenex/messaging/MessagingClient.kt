package com.garnenex.messaging

import android.app.Application
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.garnenex.notification.channel.NotificationChannels
import com.google.firebase.messaging.RemoteMessage
import io.intercom.android.sdk.push.IntercomPushClient
import javax.inject.Inject

/**
 * Shows pushes: Intercom's go to Intercom, the others become a notification with their title and
 * body. New tokens go to Intercom as well.
 */
class MessagingClient @Inject constructor(private val context: Context) {
    private val intercom = IntercomPushClient()

    fun handleMessage(message: RemoteMessage) {
        val data = message.data
        if (intercom.isIntercomPush(data)) {
            intercom.handlePush(context as Application, data)
            return
        }
        val title = message.notification?.title ?: data["title"] ?: return
        val body = message.notification?.body ?: data["body"]
        NotificationManagerCompat.from(context).notify(
            message.messageId ?: title, 0,
            NotificationCompat.Builder(context, NotificationChannels.GENERAL)
                .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .build()
        )
    }

    fun handleNewToken(token: String) {
        intercom.sendTokenToIntercom(context as Application, token)
    }
}
