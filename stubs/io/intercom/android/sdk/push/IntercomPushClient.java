// Stand-in for the Intercom Android SDK's push client (io.intercom.android:intercom-sdk-base),
// whose dependencies no registry here serves: see README, "Stand-ins". It shows an Intercom push
// as a notification and keeps the device's push token for the Intercom server it cannot reach.
package io.intercom.android.sdk.push;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Map;

public class IntercomPushClient {
    static final String CHANNEL_ID = "intercom_chat_replies_channel";
    static final String PREFERENCES = "intercom_push";

    /** An Intercom push names the Intercom SDK as its receiver. */
    public boolean isIntercomPush(Map<String, String> message) {
        return "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
        if (!isIntercomPush(message)) {
            return;
        }
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "Chat replies", NotificationManager.IMPORTANCE_HIGH));
        ApplicationInfo info = application.getApplicationInfo();
        String title = message.get("author_name");
        NotificationManagerCompat.from(application).notify(CHANNEL_ID, message.hashCode(),
                new NotificationCompat.Builder(application, CHANNEL_ID)
                        .setSmallIcon(info.icon != 0 ? info.icon : android.R.drawable.sym_action_chat)
                        .setContentTitle(title != null ? title : application.getPackageManager().getApplicationLabel(info))
                        .setContentText(message.get("message"))
                        .setAutoCancel(true)
                        .build());
    }

    public void sendTokenToIntercom(Application application, String token) {
        application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString("push_token", token).apply();
    }
}
