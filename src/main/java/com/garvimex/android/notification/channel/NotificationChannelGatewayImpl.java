/*
 * Registers one notification channel with settings chosen by its id. "Antivirus" gets low
 * importance, no badge, and no lights or vibration. "Antivirus Scan" gets lights and vibration,
 * "Backup" gets neither, and any other id gets lights only. RNLocalNotificationsModule reads the
 * public context and notificationManager fields from the instance the gateway factory returns.
 */
package com.garvimex.android.notification.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;

import java.util.List;

/**
 * @see NotificationChannelGateway
 */
public final class NotificationChannelGatewayImpl extends NotificationChannelGateway {

  public Context context;
  public NotificationManager notificationManager;
  public List channels;
  public PreferenceHelper preferenceHelper;

  public static void createChannel(
      Context context, NotificationManager notificationManager, String channelId, int descriptionId) {

    // Only "Antivirus" gets IMPORTANCE_LOW; every other id, including "Antivirus Scan", gets
    // IMPORTANCE_DEFAULT.
    int importance =
            "Antivirus".equals(channelId) ? NotificationManager.IMPORTANCE_LOW :
          NotificationManager.IMPORTANCE_DEFAULT;

    // The visible channel name is the string resource, while the id is the raw channelId that
    // notifications must use.
    final NotificationChannel channel = new NotificationChannel(
        channelId, context.getString(descriptionId), importance
    );
    channel.setShowBadge(!"Antivirus".equals(channelId));

    boolean enableLights;
    boolean enableVibration;

    switch (channelId) {
      case "Antivirus":
        enableLights = false;
        enableVibration = false;
        break;
      case "Antivirus Scan":
        enableLights = true;
        enableVibration = true;
        break;
      case "Backup":
        enableLights = false;
        enableVibration = false;
        break;
      default:
        enableLights = true;
        enableVibration = false;
    }

    channel.enableLights(enableLights);
    channel.enableVibration(enableVibration);

    // Calling this again with an existing id is allowed; Android then updates only the name and
    // description, keeping the earlier importance, lights and vibration.
    notificationManager.createNotificationChannel(channel);
  }
}
