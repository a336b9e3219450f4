/*
 * Routes each incoming Firebase message to one handler: Intercom pushes go to the Intercom client
 * and stop there, and others carrying an "mp_message" key are shown through Mixpanel. A refreshed
 * token is sent to Intercom and kept in a private preferences file.
 */
package com.garvimex.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService;

import io.intercom.android.sdk.push.IntercomPushClient;

public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        IntercomPushClient intercomPushClient = new IntercomPushClient();
        // The early return keeps an Intercom push from also reaching the Mixpanel check below.
        if (intercomPushClient.isIntercomPush(remoteMessage.getData())) {
            intercomPushClient.handlePush(getApplication(), remoteMessage.getData());
            return;
        }

        // Messages that are neither Intercom pushes nor carry "mp_message" are dropped and show no
        // notification.
        if (remoteMessage.getData().containsKey("mp_message")) {
            MixpanelFCMMessagingService.showPushNotification(getApplication(), remoteMessage.toIntent()
                    .putExtra("mp_icnm", "ic_tray")
                    .putExtra("mp_icnm_l", "ic_tray")
                    .putExtra("mp_icnm_w", "ic_tray"));
        }
    }

    @Override
    public final void onNewToken(String token) {
        new IntercomPushClient().sendTokenToIntercom(getApplication(), token);
        // Each new token overwrites the previous "fcm_token" value, and apply() writes it in the
        // background.
        SharedPreferences prefs = getSharedPreferences("com.garvimex.android.push_messaging", Context.MODE_PRIVATE);
        prefs.edit().putString("fcm_token", token).apply();
    }
}
