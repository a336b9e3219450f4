/*
 * Shows local Android notifications requested from JavaScript. displayNotification converts the JS
 * map into a Bundle and makes sure the requested channel exists through createNotificationChannel.
 * It then builds a big-text notification whose tap intent opens MainActivity with the whole bundle
 * as extras. It posts the notification under the map's uniqueId, but only when POST_NOTIFICATIONS
 * is granted. Channels are created through NotificationChannelGatewayImpl.createChannel, using the
 * context and NotificationManager taken from the gateway the factory returns.
 */
package com.garvimex.android.notification;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.garvimex.android.MainActivity;
import com.garvimex.android.R;
import com.garvimex.android.notification.channel.NotificationChannelGateway;
import com.garvimex.android.notification.channel.NotificationChannelGatewayImpl;

import javax.annotation.Nonnull;

/**
 * React native bridge for displaying android notifications.
 */
public class RNLocalNotificationsModule extends ReactContextBaseJavaModule {
    /**
     * Holds the ReactApplicationContext from the constructor; it is used for the gateway lookup,
     * colors, intents and the permission check.
     */
    private Context context;
    private static final String TAG = "RNLocalNotification";

    public RNLocalNotificationsModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    public static final String LOCAL_NOTIFICATION_EVENT_NAME = "notifications__notification_opened";

    @Override
    public String getName() {
        // The name JavaScript uses to reach this module.
        return "RNLocalNotifications";
    }


    /**
     * Maps a JS channel identifier to the channels to register.
     */
    private void createNotificationChannel(String channelIdentifier) {
        final NotificationChannelGatewayImpl gateway =
            NotificationChannelGateway.Factory.get(context);
        final NotificationManager nm = gateway.notificationManager;
        final Context appContext = gateway.context;

        // channelIdentifier comes from getString, so it is never null; a switch on a null String
        // would throw NullPointerException. Any identifier not listed here creates no channel.
        switch (channelIdentifier) {
            case "Wifi Security Scan":
                NotificationChannelGatewayImpl.createChannel(appContext, nm,
                        "Wifi Security Scan",
                        R.string.notification_channel_wifi_security_scan);
                break;
            case "Backup":
                NotificationChannelGatewayImpl.createChannel(appContext, nm,
                        "Backup",
                        R.string.notification_channel_auto_backup);
                break;
            case "Antivirus":
            // Either antivirus identifier registers both antivirus channels, so asking for one
            // guarantees the pair exists.
            case "Antivirus Scan":
                NotificationChannelGatewayImpl.createChannel(appContext, nm,
                        "Antivirus",
                        R.string.sticky_notification_channel_antivirus);
                NotificationChannelGatewayImpl.createChannel(appContext, nm,
                        "Antivirus Scan",
                        R.string.sticky_notification_channel_antivirus_scan);
                break;
        }
    }


    private PendingIntent getPendingIntent(Context context, Bundle bundle) {
        // Arguments.toBundle stores JS numbers as doubles, so the value is read as a double and
        // truncated: 42.0 becomes request code 42.
        int uniqueId = (int) bundle.getDouble("uniqueId");

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The whole payload, including the int notificationId added by displayNotification,
        // travels to MainActivity as extras.
        intent.putExtras(bundle);
        // Distinct uniqueIds give distinct PendingIntents. A repeated id reuses the existing one,
        // and FLAG_UPDATE_CURRENT replaces its extras. FLAG_IMMUTABLE is required for targets on
        // Android 12 and later.
        return PendingIntent.getActivity(
                context,
                uniqueId, // request code
                intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

    }

    /**
     * Turns a null string value into "", so callers such as the channel switch never see null.
     */
    private String getString(ReadableMap readableMap, String key) {
        String value = readableMap.getString(key);
        if (value != null) {
            return value;
        } else {
            return "";
        }
    }

    @ReactMethod
    public void cancelLocalNotification (String identifier) {

    }

    @ReactMethod
    public void openSettings() {

    }

    @ReactMethod
    public void requestNotificationPermission(Callback callback) {

    }

    @ReactMethod
    public void sendLocalNotification(String notificationChannel,
                                      String title,
                                      String message,
                                      ReadableMap data) {

    }

    @ReactMethod
    public void displayNotification(ReadableMap message) {

        // toBundle yields null for a null map, in which case nothing is shown.
        Bundle bundle = Arguments.toBundle(message);

        if (bundle != null) {
            String channelIdentifier = getString(message, "channelId");
            String content = getString(message,"message");
            String svcName = getString(message,"title");
            // priority goes straight to setPriority, so it should lie in NotificationCompat's
            // PRIORITY range of -2 to 2.
            int priority = message.getInt("priority");
            int uniqueId = message.getInt("uniqueId");
            // notificationId is added after conversion, so it is an int in the extras while
            // uniqueId stays a double.
            bundle.putInt("notificationId", uniqueId);

            // The channel must exist before notify, otherwise Android 8 and later drops the
            // notification. Re-creating an existing id is allowed.
            createNotificationChannel(channelIdentifier);
            androidx.core.app.NotificationCompat.BigTextStyle bigStyle =
                    new NotificationCompat.BigTextStyle();
            bigStyle.bigText(content);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                    this.context.getApplicationContext(),
                    channelIdentifier);

            notificationBuilder.setPriority(priority);
            notificationBuilder.setSmallIcon(R.drawable.ic_tray);
            notificationBuilder.setColor(context.getColor(R.color.primary));
            notificationBuilder.setContentTitle(svcName);
            notificationBuilder.setContentText(content);
            // With false, reposting under the same id sounds or vibrates again; autoCancel removes
            // the notification once it is tapped.
            notificationBuilder.setOnlyAlertOnce(false);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(getPendingIntent(context, bundle));
            notificationBuilder.setStyle(bigStyle);

            // A nested "data" map becomes the notification's own extras, separate from the intent
            // extras.
            if (bundle.containsKey("data")) {
                Bundle data = bundle.getBundle("data");
                notificationBuilder.setExtras(data);
            }

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Without the permission the method returns without notifying, and nothing is reported
            // back to JavaScript.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // Reusing a uniqueId replaces the notification already shown under that id.
                notificationManager.notify(uniqueId, notificationBuilder.build());
            }
        }
    }

    @ReactMethod
    public void checkNotificationPermission(Callback callback) {
    }

    @ReactMethod
    public void scheduleLocalNotification(String notificationId,
                                          String tntStringType,
                                          String message,
                                          ReadableMap notificationExtras,
                                          ReadableMap iOSOptions,
                                          Callback callback) {

    }
}
