package com.garvimex.alerts.job.work;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.garvimex.GarviMexApi;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.diagnostic.DiagnosticApi;

import org.json.JSONObject;

/**
 * The half-hourly heartbeat: refreshes the alerts of every enabled code and, while metric
 * collection is on, collects the device's metrics (unless uploads wait for Wi-Fi and the device
 * is off it; an immediate run does not wait). The collected metrics are kept for the SDK's
 * server, which is not part of this app.
 */
public class ThirtyMinuteHeartBeatWork {
    public static final long HEARTBEAT_INTERVAL_IN_MS = 30L * 60 * 1000;

    private final Context context;
    private final boolean uploadImmediately;

    public ThirtyMinuteHeartBeatWork(Context context, boolean uploadImmediately) {
        this.context = context.getApplicationContext();
        this.uploadImmediately = uploadImmediately;
    }

    public void doWork() {
        GarviMexApi api = GarviMexApi.getInstance(context);
        AlertsApi alertsApi = api.getAlertsApi();
        if (alertsApi != null) {
            alertsApi.refreshAlerts(alertsApi.getEnabledCodes());
        }
        boolean waitForWifi = api.getPreferences().getBoolean("upload_on_wifi_only", false) && !onWifi();
        if (api.isMetricCollectionEnabled() && (uploadImmediately || !waitForWifi)) {
            api.getPreferences().edit()
                    .putString("collected_metrics", new JSONObject(new DiagnosticApi(context).getDeviceMetrics()).toString())
                    .putLong("collected_at", System.currentTimeMillis())
                    .apply();
        }
    }

    private boolean onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
