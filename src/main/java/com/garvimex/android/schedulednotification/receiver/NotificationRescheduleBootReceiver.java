package com.garvimex.android.schedulednotification.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.garvimex.android.MainActivity;
import com.garvimex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Alarms do not outlive a reboot: after one, this sets an alarm again for each scheduled local
 * notification (kept as JSON under its id: fireAt, channelId, title, message). When an alarm
 * goes off, it shows that notification and forgets it.
 */
public class NotificationRescheduleBootReceiver extends BroadcastReceiver {
    public static final String PREFERENCES = "com.garvimex.android.scheduled_notifications";
    public static final String ACTION_SHOW = "com.garvimex.android.action.SHOW_SCHEDULED_NOTIFICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences scheduled = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        try {
            if (ACTION_SHOW.equals(intent.getAction())) {
                String id = intent.getStringExtra("id");
                String json = scheduled.getString(id, null);
                if (json != null) {
                    show(context, Integer.parseInt(id), new JSONObject(json));
                    scheduled.edit().remove(id).apply();
                }
                return;
            }
            AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            for (Map.Entry<String, ?> entry : scheduled.getAll().entrySet()) {
                long fireAt = new JSONObject((String) entry.getValue()).getLong("fireAt");
                Intent show = new Intent(context, NotificationRescheduleBootReceiver.class)
                        .setAction(ACTION_SHOW).putExtra("id", entry.getKey());
                alarms.set(AlarmManager.RTC_WAKEUP, fireAt, PendingIntent.getBroadcast(context,
                        Integer.parseInt(entry.getKey()), show, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Unreadable scheduled notification", e);
        }
    }

    private static void show(Context context, int id, JSONObject notification) throws JSONException {
        Intent open = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("notificationId", id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notification.getString("channelId"))
                .setSmallIcon(R.drawable.ic_tray)
                .setContentTitle(notification.optString("title"))
                .setContentText(notification.optString("message"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            NotificationManagerCompat.from(context).notify(id, builder.build());
        }
    }
}
