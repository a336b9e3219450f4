package com.garvimex;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvimex.alerts.AlertsApi;
import com.garvimex.alerts.data.dao.AlertDao;
import com.garvimex.alerts.job.ThirtyMinuteHeartBeatJob;
import com.garvimex.alerts.job.work.ThirtyMinuteHeartBeatWork;
import com.garvimex.android.util.bugtracker.BugTracker;
import com.garvimex.base.data.GarviMexDatabase;
import com.garvimex.base.data.dao.ClientFeatureDao;
import com.garvimex.diagnostic.DiagnosticApi;
import com.garvimex.util.PreferenceHelper;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * The device SDK: alerts, device diagnostics and the background monitoring that keeps the
 * alerts current. Its switches and client id live in the SDK's preferences.
 */
public class GarviMexApi {
    private static GarviMexApi instance;

    private final Context context;
    private final SharedPreferences preferences;
    private final GarviMexDatabase database;
    private AlertsApi alertsApi;
    private BugTracker remoteBugTracker;

    private GarviMexApi(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = new PreferenceHelper(this.context).preferences;
        this.database = new GarviMexDatabase(this.context);
        FlowManager.init(database);
        if (preferences.contains("client_id")) {
            alertsApi = new AlertsApi(this.context, new AlertDao(database), new ClientFeatureDao(database));
        }
    }

    /** One API for each application; a new application (as in tests) gets a new one. */
    public static synchronized GarviMexApi getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GarviMexApi(context);
        }
        return instance;
    }

    public void setRemoteBugTracker(BugTracker bugTracker) {
        this.remoteBugTracker = bugTracker;
    }

    /** Reports a failure of the SDK's own work to the app's tracker, when one is set. */
    public void report(String reason, Exception exception) {
        if (remoteBugTracker != null) {
            remoteBugTracker.log(reason, exception);
        }
    }

    /** Keeps the app key and mode; the first initialisation gives the device its client id. */
    public void init(Context context, String appKey, boolean testMode) {
        SharedPreferences.Editor editor = preferences.edit()
                .putString("app_key", appKey)
                .putBoolean("test_mode", testMode);
        if (!preferences.contains("client_id")) {
            editor.putString("client_id", UUID.randomUUID().toString());
        }
        editor.apply();
        if (alertsApi == null) {
            alertsApi = new AlertsApi(this.context, new AlertDao(database), new ClientFeatureDao(database));
        }
    }

    public void setUserProperties(Map<String, Object> properties, Map<String, Object> privateProperties)
            throws GarviMexException {
        if (alertsApi == null) {
            throw new GarviMexException("init was not called");
        }
        preferences.edit()
                .putString("user_properties", properties == null ? null : new JSONObject(properties).toString())
                .putString("private_user_properties",
                        privateProperties == null ? null : new JSONObject(privateProperties).toString())
                .apply();
    }

    /** Null until the SDK has been initialised once. */
    public AlertsApi getAlertsApi() {
        return alertsApi;
    }

    public String getClientId() throws NoClientIdGarviMexException {
        String clientId = preferences.getString("client_id", null);
        if (clientId == null) {
            throw new NoClientIdGarviMexException();
        }
        return clientId;
    }

    public void enableBackgroundMonitoring() {
        preferences.edit().putBoolean("background_monitoring", true).apply();
        ThirtyMinuteHeartBeatJob.scheduleJob(context);
    }

    public void disableBackgroundMonitoring() {
        preferences.edit().putBoolean("background_monitoring", false).apply();
        ThirtyMinuteHeartBeatJob.cancelJob(context);
    }

    public void enableMetricCollection() {
        preferences.edit().putBoolean("metric_collection", true).apply();
    }

    public void disableMetricCollection() {
        preferences.edit().putBoolean("metric_collection", false).apply();
    }

    public boolean isMetricCollectionEnabled() {
        return preferences.getBoolean("metric_collection", false);
    }

    public void metricUploadOnWifiOnly(boolean wifiOnly) {
        preferences.edit().putBoolean("upload_on_wifi_only", wifiOnly).apply();
    }

    /** Runs the heartbeat now in the background, collecting metrics even off Wi-Fi. */
    public void forceUpload() {
        ThirtyMinuteHeartBeatJob.scheduleForImmediateRun(context);
    }

    /** Runs the heartbeat now on the caller's thread. */
    public void collectAndUploadMetrics() {
        new ThirtyMinuteHeartBeatWork(context, true).doWork();
    }

    public DiagnosticApi getDiagnosticApi() {
        return new DiagnosticApi(context);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
