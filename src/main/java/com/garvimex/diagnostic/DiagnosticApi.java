package com.garvimex.diagnostic;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.garvimex.alerts.data.model.DeviceEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads the device's metrics and its recent events from the Android APIs. */
public class DiagnosticApi {
    /** How far back getDeviceEvents looks. */
    public static final long EVENTS_WINDOW_MS = 24L * 60 * 60 * 1000;

    private final Context context;

    public DiagnosticApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public Map<String, Object> getDeviceMetrics() {
        Map<String, Object> metrics = new LinkedHashMap<>();
        metrics.put("manufacturer", Build.MANUFACTURER);
        metrics.put("model", Build.MODEL);
        metrics.put("os_version", Build.VERSION.RELEASE);
        metrics.put("sdk_int", Build.VERSION.SDK_INT);
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                metrics.put("battery_level", level * 100 / scale);
            }
            metrics.put("battery_plugged", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
            metrics.put("battery_temperature", battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0);
        }
        StatFs data = new StatFs(Environment.getDataDirectory().getPath());
        metrics.put("storage_total", data.getTotalBytes());
        metrics.put("storage_available", data.getAvailableBytes());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        metrics.put("memory_total", memory.totalMem);
        metrics.put("memory_available", memory.availMem);
        return metrics;
    }

    /**
     * The device-wide events (start-up, shut-down, screen on and off, keyguard) of the last day,
     * oldest first, as the usage-access permission lets the app read them; without it, none.
     */
    public List<DeviceEvent> getDeviceEvents() {
        List<DeviceEvent> events = new ArrayList<>();
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents found = usage == null ? null : usage.queryEvents(now - EVENTS_WINDOW_MS, now);
        UsageEvents.Event event = new UsageEvents.Event();
        while (found != null && found.getNextEvent(event)) {
            String type;
            switch (event.getEventType()) {
                case UsageEvents.Event.DEVICE_STARTUP: type = "DEVICE_STARTUP"; break;
                case UsageEvents.Event.DEVICE_SHUTDOWN: type = "DEVICE_SHUTDOWN"; break;
                case UsageEvents.Event.SCREEN_INTERACTIVE: type = "SCREEN_ON"; break;
                case UsageEvents.Event.SCREEN_NON_INTERACTIVE: type = "SCREEN_OFF"; break;
                case UsageEvents.Event.KEYGUARD_SHOWN: type = "KEYGUARD_SHOWN"; break;
                case UsageEvents.Event.KEYGUARD_HIDDEN: type = "KEYGUARD_HIDDEN"; break;
                default: continue;
            }
            events.add(new DeviceEvent(type, new Date(event.getTimeStamp()), event.getPackageName()));
        }
        return events;
    }
}
