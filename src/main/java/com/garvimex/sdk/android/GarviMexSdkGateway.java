/*
 * Keeps one process-wide gateway that sets up the GarviMexApi singleton from a React Native config
 * map. It records the initialized flag and the enabled alert codes, which GarviMexSdkModule reads
 * later. registerAndInitialize2 undoes any earlier setup, stores the config as JSON in
 * preferences, runs initialize and then applies the Wi-Fi upload default. initialize turns the
 * config into user properties, enabled alerts and collection switches, and enables collection only
 * when a stored flag allows it.
 */
package com.garvimex.sdk.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.garvimex.GarviMexApi;
import com.garvimex.GarviMexException;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertRegistration;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.android.R;
import com.garvimex.android.util.PermissionUtils;
import com.garvimex.sdk.android.alerts.PGAlertCodes;
import com.garvimex.sdk.android.alerts.UsagePermissionAlertController;
import com.garvimex.util.PreferenceHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONObject;

public class GarviMexSdkGateway {
    /**
     * The first null check skips the lock once the instance exists, and the second check inside
     * the lock stops two threads that both saw null from each creating one; volatile makes the
     * finished instance visible to other threads.
     */
    public static GarviMexSdkGateway getInstance() {
        if(instance==null){
            synchronized(GarviMexSdkGateway.class){
                if (instance==null){
                    instance = new GarviMexSdkGateway();
                }
            }
        }
        return instance;
    }

    public boolean initialized = false;
    public static volatile GarviMexSdkGateway instance = null;
    /**
     * Mirrors the alert codes from the last parsed config; GarviMexSdkModule reads it to refresh
     * alerts and clears it on reset.
     */
    public final HashSet enabledAlertCodes = new HashSet();

    private GarviMexSdkGateway() {
    }

    /**
     * A missing, null or empty "alerts" entry yields a zero-length array; otherwise there is one
     * code per string, in the same order, so "battery_health" is looked up as "BATTERY_HEALTH".
     */
    public static AlertCode[] parseAlertCodes(ReadableMap config) {
        ReadableArray alerts = config.hasKey("alerts") && !config.isNull("alerts")
                ? config.getArray("alerts")
                : null;
        if (alerts == null || alerts.size() <= 0) {
            return new AlertCode[0];
        }
        AlertCode[] alertCodes = new AlertCode[alerts.size()];
        for (int i=0; i<alerts.size(); i++) {
            // SDK-specific codes take precedence over the core alert codes
            AlertCode ac = (AlertCode) PGAlertCodes.CODES_BY_NAME.get(alerts.getString(i).toUpperCase(Locale.US));
            if (ac != null) {
                alertCodes[i] = ac;
            } else {
                alertCodes[i] = AlertCode.forName(alerts.getString(i).toUpperCase(Locale.US));
            }
        }
        return alertCodes;
    }

    public final void initialize(Context context, ReadableMap config) {
        Context appContext = context.getApplicationContext();
        String appKey = config.hasKey("appKey") && !config.isNull("appKey") ? config.getString("appKey") : null;
        if (appKey == null) {
            String.format("appKey not found in %s", new JSONObject(config.toHashMap()).toString());
        }

        boolean shouldUseTestMode =
                appContext.getResources().getBoolean(R.bool.garvimex_sdk_test_mode);

        // An explicit testMode in the config overrides the garvimex_sdk_test_mode resource; the
        // resource applies only when the key is absent or null.
        boolean testMode = config.hasKey("testMode") && !config.isNull("testMode")
                ? config.getBoolean("testMode")
                : shouldUseTestMode;

        GarviMexApi api = GarviMexApi.getInstance(appContext);
        api.setRemoteBugTracker(new AlertCodesFromRemoteBugTracker());
        String.format("Initialize sdk with appKey=%s", appKey);
        api.init(appContext, appKey, testMode);
        // Set right after api.init and before the try block. It stays true even if a later step
        // throws GarviMexException.
        initialized = true;
        try {
            ReadableMap userProperties = config.hasKey("userProperties")
                    ? config.getMap("userProperties")
                    : null;
            ReadableMap privateUserProperties = config.hasKey("privateUserProperties")
                    ? config.getMap("privateUserProperties")
                    : null;
            HashMap<String, Object> map = userProperties != null ? userProperties.toHashMap() : null;
            HashMap<String, Object> privateMap = privateUserProperties != null ? privateUserProperties.toHashMap() : null;
            // Called when at least one of the two property maps is present; the other is passed as
            // null.
            if (map != null || privateMap != null) {
                api.setUserProperties(map, privateMap);
            }

            AlertsApi alertsApi = api.getAlertsApi();
            if (alertsApi != null) {
                AlertCode[] alertCodes = parseAlertCodes(config);
                alertsApi.enable(alertCodes);
                // Clearing before refilling stops codes from an earlier config from lingering
                // after a re-initialize.
                enabledAlertCodes.clear();
                for (AlertCode ac : alertCodes) {
                    enabledAlertCodes.add(ac);
                }
                // The usage-access controller is registered only when that code was requested, and
                // permissionUtils must be set before the registration is built.
                if (enabledAlertCodes.contains(PGAlertCodes.USAGE_ACCESS_PERMISSION)) {
                    PermissionUtils permissionUtils = new PermissionUtils(appContext);
                    UsagePermissionAlertController controller = new UsagePermissionAlertController();
                    controller.permissionUtils = permissionUtils;
                    AlertRegistration registration =
                            AlertRegistration.newRegistrationForController(controller).build();
                    alertsApi.registerAlert(registration);
                }
            }
            PreferenceHelper preferenceHelper = new PreferenceHelper();
            preferenceHelper.preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            // Defaults to false when never written, which keeps monitoring and metric collection
            // from being enabled below.
            boolean clientIdSentToServerCore = preferenceHelper.preferences
                    .getBoolean("CLIENT_ID_SENT_TO_SERVER_CORE", false);

            // When enableMonitoring is true but the client-ID flag is false, neither enable nor
            // disable runs, so the previous state stays; a false, null or missing value always
            // disables. Metric collection below follows the same rule.
            if (config.hasKey("enableMonitoring") && !config.isNull("enableMonitoring")
                    && config.getBoolean("enableMonitoring")) {
                if (clientIdSentToServerCore) {
                    api.enableBackgroundMonitoring();
                }
            } else {
                api.disableBackgroundMonitoring();
            }

            if (config.hasKey("enableMetricCollections") && !config.isNull("enableMetricCollections")
                    && config.getBoolean("enableMetricCollections")) {
                if (clientIdSentToServerCore) {
                    api.enableMetricCollection();
                }
            } else {
                api.disableMetricCollection();
            }
        } catch (GarviMexException ex) {
            // A GarviMexException skips every later step in the try block; it is only logged, so
            // the caller sees a normal return.
            Log.e("GarviMexSdkGateway", "SDK initialization failed", ex);
        }
    }

    public final void registerAndInitialize2(Context context, ReadableMap config) {
        Context appContext = context.getApplicationContext();
        GarviMexApi api = GarviMexApi.getInstance(appContext);
        // On a repeat call, the stored config is removed and both collection features are switched
        // off first, so a feature the new config enables without the client-ID flag ends up off
        // instead of keeping its old state.
        if (this.initialized) {
            this.enabledAlertCodes.clear();
            PreferenceHelper prefs =
                    new PreferenceHelper(appContext.getApplicationContext());
            SharedPreferences.Editor editor = prefs.preferences.edit();
            editor.remove("pocket_geek_sdk_config");
            editor.apply();
            api.disableMetricCollection();
            api.disableBackgroundMonitoring();
        }
        // The whole config is saved as JSON under the same key that the branch above and
        // GarviMexSdkModule.resetSdkConfig remove.
        String configJson = new JSONObject(config.toHashMap()).toString();
        SharedPreferences.Editor store = new PreferenceHelper(appContext).preferences.edit();
        store.putString("pocket_geek_sdk_config", configJson);
        store.apply();
        // initialize gets the original context and takes the application context itself; the
        // Wi-Fi-only upload default is applied after it returns.
        this.initialize(context, config);
        boolean wifiOnly =
                context.getResources().getBoolean(R.bool.wifi_only_device_upload_default);
        GarviMexApi.getInstance(appContext).metricUploadOnWifiOnly(wifiOnly);
        String.format(Locale.US, "registerAndInitialize() complete. Config stored %s", configJson);
    }
}
