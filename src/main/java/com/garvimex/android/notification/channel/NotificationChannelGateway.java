package com.garvimex.android.notification.channel;

import android.app.NotificationManager;
import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;

/** Creates the app's notification channels (NotificationChannelGatewayImpl). */
public abstract class NotificationChannelGateway {

    public static final class Factory {
        private Factory() {
        }

        /** A gateway on the application's notification manager, with the channels it has. */
        public static NotificationChannelGatewayImpl get(Context context) {
            NotificationChannelGatewayImpl gateway = new NotificationChannelGatewayImpl();
            gateway.context = context.getApplicationContext();
            gateway.notificationManager =
                    (NotificationManager) gateway.context.getSystemService(Context.NOTIFICATION_SERVICE);
            gateway.channels = gateway.notificationManager.getNotificationChannels();
            gateway.preferenceHelper = new PreferenceHelper(gateway.context);
            return gateway;
        }
    }
}
