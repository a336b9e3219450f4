/*
 * Exposes the GarviMex SDK to JavaScript as the React Native module "GarviMexSdk". Each bridged
 * method looks up the GarviMexApi singleton through the application context and either returns
 * nothing or settles a Promise. Setup runs through GarviMexSdkGateway, and this module reads and
 * resets that gateway's initialized flag and enabledAlertCodes, so alert queries return an empty
 * list until initializeAfterRegistration has run. Alerts and device metrics reach JavaScript only
 * after conversion into WritableArray and WritableMap values, with per-type alert details filled
 * in by getAlertData.
 */
package com.garvimex.sdk.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.garvimex.NoClientIdGarviMexException;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.Alert;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.alerts.AppBatteryConsumptionAlert;
import com.garvimex.alerts.AppDataUsageAlert;
import com.garvimex.alerts.BatteryHealthAlert;
import com.garvimex.alerts.BatteryPerformanceAlert;
import com.garvimex.alerts.LowStorageAlert;
import com.garvimex.alerts.data.model.DeviceEvent;
import com.garvimex.android.util.WritableMapBuilder;
import com.garvimex.diagnostic.DiagnosticApi;
import com.garvimex.sdk.android.alerts.PGAlertCodes;
import com.garvimex.util.PreferenceHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class GarviMexSdkModule extends ReactContextBaseJavaModule {
    private static final String TAG = "GarviMexSdkModule";
    private Context applicationContext;

    public GarviMexSdkModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Kept so that every API lookup uses the application-level context rather than the React
        // context.
        this.applicationContext = reactContext.getApplicationContext();
    }

    @Nonnull
    @Override
    public String getName() {
        return "GarviMexSdk";
    }

    /**
     * JavaScript receives the string form of each code and can pass the same strings back to
     * enableAlert, disableAlert or refreshAlertsByCode; the usage-access code comes from
     * PGAlertCodes and the rest from AlertCode.
     */
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        constants.put("UsageAccessPermissionAlertCode", PGAlertCodes.USAGE_ACCESS_PERMISSION.toString());
        constants.put("BatteryHealthAlertCode", AlertCode.BATTERY_HEALTH.toString());
        constants.put("AppBatteryConsumptionAlertCode", AlertCode.APP_BATTERY_CONSUMPTION.toString());
        constants.put("AppDataUsageAlertCode", AlertCode.APP_DATA_USAGE.toString());
        constants.put("BatteryPerformanceAlertCode", AlertCode.BATTERY_PERFORMANCE.toString());
        constants.put("LowStorageAlertCode", AlertCode.STORAGE.toString());
        constants.put("RapidPowerAlertCode", AlertCode.RAPID_POWER.toString());
        constants.put("RootedAlertCode", AlertCode.ROOTED.toString());
        return constants;
    }

    @ReactMethod
    public void initializeAfterRegistration(ReadableMap config, Promise promise) {
        try {
            // Any exception thrown out of registration rejects the promise, but failures caught
            // inside GarviMexSdkGateway.initialize are only logged, and the promise still
            // resolves.
            GarviMexSdkGateway.getInstance().registerAndInitialize2(this.applicationContext, config);
            promise.resolve(null);
        } catch (Exception ex) {
            promise.reject(ex);
        }
    }

    private GarviMexApi getGarviMexApi() {
        return GarviMexApi.getInstance(this.applicationContext);
    }

    @ReactMethod
    public void isInitialized(Promise promise) {
        GarviMexSdkGateway gw = GarviMexSdkGateway.getInstance();
        // The gateway sets this flag as soon as api.init returns, so it can be true even when
        // later setup steps failed.
        promise.resolve(gw.initialized);
    }

    @ReactMethod
    public void getClientId(Promise promise) {
        try {
            // Only NoClientIdGarviMexException is turned into a rejection here.
            promise.resolve(getGarviMexApi().getClientId());
        } catch (NoClientIdGarviMexException ex) {
            promise.reject(ex);
        }
    }

    private AlertsApi getAlertsApi() {
        return getGarviMexApi().getAlertsApi();
    }

    @ReactMethod
    public void enableMetricsCollection() {
        getGarviMexApi().enableMetricCollection();
    }

    @ReactMethod
    public void disableMetricsCollection() {
        getGarviMexApi().disableMetricCollection();
    }

    @ReactMethod
    public void isMetricsCollectionEnabled(Promise promise) {
        promise.resolve(getGarviMexApi().isMetricCollectionEnabled());
    }

    @ReactMethod
    public void enableBackgroundMonitoring() {
        getGarviMexApi().enableBackgroundMonitoring();
    }

    @ReactMethod
    public void disableBackgroundMonitoring() {
        getGarviMexApi().disableBackgroundMonitoring();
    }

    @ReactMethod
    public void getPackageIconPngBase64(String pkg, Promise promise) {
        Context context = getReactApplicationContext().getApplicationContext();
        try {
            Drawable drawable = context.getPackageManager().getApplicationIcon(pkg);
            Bitmap bitmap = drawableToBitmap(drawable);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 50 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
            byte[] b = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks into long output, so the string JavaScript
            // receives contains newlines.
            promise.resolve(Base64.encodeToString(b, Base64.DEFAULT));
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException ex) {
            promise.reject(ex);
        }
    }

    @ReactMethod
    public void enableAlert(String alertCode) {
        // The single code string is wrapped in a one-element array and handled by the array
        // overload.
        enableAlerts(new AlertCode[]{AlertCode.forName(alertCode)});
    }

    @ReactMethod
    public void enableAlerts(ReadableArray alertCodes) {
        enableAlerts(toAlertCodes(alertCodes));
    }

    /**
     * Alerts API failures are logged and swallowed, so JavaScript gets no error from enable or
     * disable calls.
     */
    public void enableAlerts(AlertCode[] alertCode) {
        try {
            getAlertsApi().enable(alertCode);
        } catch (AlertsApi.AlertException ex) {
            Log.e(TAG, "Failed to enable alerts", ex);
        }
    }

    @ReactMethod
    public void disableAlert(String alertCode) {
        disableAlerts(new AlertCode[]{AlertCode.forName(alertCode)});
    }

    @ReactMethod
    public void disableAlerts(ReadableArray alertCodes) {
        disableAlerts(toAlertCodes(alertCodes));
    }

    public void disableAlerts(AlertCode[] alertCode) {
        try {
            getAlertsApi().disable(alertCode);
        } catch (AlertsApi.AlertException ex) {
            Log.e(TAG, "Failed to disable alerts", ex);
        }
    }

    @ReactMethod
    public void resetIgnoredAlerts() {
        getAlertsApi().resetIgnoredAlerts();
    }

    @ReactMethod
    public void refreshAlerts(Promise promise) {
        try {
        GarviMexSdkGateway gw = GarviMexSdkGateway.getInstance();
        AlertsApi alertsApi = getAlertsApi();
            // Uses the codes recorded from the last configuration; when none are recorded no
            // refresh is made, yet the promise still resolves to true.
            HashSet enabled = gw.enabledAlertCodes;
            if (enabled.size() > 0) {
                AlertCode[] alertCodes = new AlertCode[enabled.size()];
                // toArray fills the pre-sized array; the cast is needed because the set is a raw
                // HashSet.
                alertCodes = (AlertCode[]) enabled.toArray(alertCodes);
                alertsApi.refreshAlerts(alertCodes);
            }
            promise.resolve(Boolean.TRUE);
        } catch (Exception ex) {
            promise.reject(ex);
        }
    }

    @ReactMethod
    public void refreshAlertsByCode(ReadableArray codeStrings, Promise promise) {
        // An empty array skips the refresh, and the promise resolves to true either way.
        if (codeStrings.size() > 0) {
            getAlertsApi().refreshAlerts(toAlertCodes(codeStrings));
        }
        promise.resolve(Boolean.TRUE);
    }

    /**
     * Strings go unchanged to AlertCode.forName, without the upper-casing or the PGAlertCodes
     * lookup that GarviMexSdkGateway.parseAlertCodes applies.
     */
    private static AlertCode[] toAlertCodes(ReadableArray codeStrings) {
        AlertCode[] alertCodes = new AlertCode[codeStrings.size()];
        for (int i=0; i<codeStrings.size(); i++) {
            alertCodes[i] = AlertCode.forName(codeStrings.getString(i));
        }
        return alertCodes;
    }

    @ReactMethod
    public void forceMetricUpload(Promise promise) {
        try {
            getGarviMexApi().forceUpload();
            promise.resolve(null);
        } catch (Exception ex) {
            promise.reject(ex);
        }
    }

    @ReactMethod
    public void collectAndUploadMetrics(Promise promise) {
        try {
            getGarviMexApi().collectAndUploadMetrics();
            promise.resolve(null);
        } catch (Exception ex) {
            promise.reject(ex);
        }
    }

    /**
     * Once initialized, the usage-access alert is refreshed just before the list is read; before
     * that, an empty list is returned and the alerts API is not touched.
     */
    private List<Alert> getAlertsInternal() {
        GarviMexSdkGateway gw = GarviMexSdkGateway.getInstance();
        if (gw.initialized) {
            getAlertsApi().refreshAlerts(new AlertCode[] {PGAlertCodes.USAGE_ACCESS_PERMISSION});
            return getAlertsApi().getList();
        } else {
            return Collections.emptyList();
        }
    }

    @ReactMethod
    public void getAlerts(Promise promise) {
        try {
            promise.resolve(toWritableArray(getAlertsInternal()));
        } catch (Exception ex) {
            promise.reject(ex);
        }
    }

    @ReactMethod
    public void getActiveAlertCount(Promise promise) {
        // Counts every alert in the list, after the same refresh that getAlerts performs.
        promise.resolve(getAlertsInternal().size());
    }

    @ReactMethod
    public void unregisterForAlertChangeUpdates() {
        getAlertsApi().unregisterForUpdates();
    }

    @ReactMethod
    public void registerForAlertChangeUpdates(final String eventName) {
        // Unregistering first leaves at most one receiver in place, so calling again with a new
        // event name replaces the old listener.
        getAlertsApi().unregisterForUpdates();
        getAlertsApi().registerForUpdates(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast re-reads the full alert list and emits all of it under the given
                // event name.
                ArrayList<Alert> list = getAlertsApi().getList();
                getReactApplicationContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(eventName, writableArrayOf(GarviMexSdkModule.this, list));
            }
        });
    }

    /**
     * These static helpers let code outside this instance reach the private toWritableArray and
     * getAlertsApi.
     */
    public static WritableArray writableArrayOf(GarviMexSdkModule garviMexSdkModule,
                                                ArrayList<Alert> list) {
        return garviMexSdkModule.toWritableArray(list);
    }

    public static AlertsApi alertsApiOf(GarviMexSdkModule garviMexSdkModule) {
        return garviMexSdkModule.getAlertsApi();
    }

    /**
     * Numeric fields are written as doubles, the JavaScript number type; for example, an id of 7
     * and a createdAt of 1000 epoch milliseconds arrive as 7.0 and 1000.0.
     */
    private WritableArray toWritableArray(List<Alert> alerts) {
        WritableArray array = Arguments.createArray();
        for (Alert alert : alerts) {
            boolean expired;
            double id;
            double createdAt;
            WritableMapBuilder builder = new WritableMapBuilder();
            builder.putString("code", alert.getCode().toString());
            id = alert.getId();
            builder.map.putDouble("id", id);
            builder.putString("instanceId", alert.getInstanceId());
            int priority = alert.getPriority();
            builder.map.putInt("priority", priority);
            builder.putString("title", alert.getTitle());
            builder.putString("shortDescription", alert.getShortDescription());
            builder.putString("message", alert.getMessage());
            builder.putString("state", alert.getState().toString());
            expired = alert.isExpired();
            builder.map.putBoolean("expired", expired);
            createdAt = alert.getCreatedAt().getTime();
            builder.map.putDouble("createdAt", createdAt);
            WritableMap data = getAlertData(alert);
            builder.map.putMap("data", data);
            Date lastNotifiedAt = alert.getLastNotified();
            // lastNotifiedAt is written only when the alert has a notification time; otherwise the
            // key is absent rather than null.
            if (lastNotifiedAt != null) {
                double lastNotified;
                lastNotified = lastNotifiedAt.getTime();
                builder.map.putDouble("lastNotifiedAt", lastNotified);
            }
            array.pushMap(builder.map);
        }
        return array;
    }

    @ReactMethod
    public void resetSdkConfig() {
        // Clears the recorded alert codes and the stored config JSON, but leaves the initialized
        // flag set and does not change collection or monitoring, unlike the repeat-call branch of
        // registerAndInitialize2.
        GarviMexSdkGateway gw = GarviMexSdkGateway.getInstance();
        gw.enabledAlertCodes.clear();
        PreferenceHelper prefs =
                new PreferenceHelper(applicationContext.getApplicationContext());
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.remove("pocket_geek_sdk_config");
        editor.apply();
    }

    @ReactMethod
    public void getDeviceMetricsAndEvents(Promise promise) {
        try {
            WritableMap map = getDeviceMetrics();
            promise.resolve(map);
        }
        catch (RuntimeException ex) {
            // A RuntimeException from getDeviceMetrics rejects the promise.
            promise.reject(ex);
        }
    }

    /**
     * Builds a map with "metrics" and, only when at least one device event exists, "events", so
     * JavaScript sees no "events" key when there are none.
     */
    public WritableMap getDeviceMetrics() {
        WritableMap map = new WritableNativeMap();
        DiagnosticApi api = getGarviMexApi().getDiagnosticApi();
        Map<String, Object> metrics = api.getDeviceMetrics();
        List<DeviceEvent> events = api.getDeviceEvents();
        map.putMap("metrics", Arguments.makeNativeMap(metrics));
        if (!events.isEmpty()) {
            WritableNativeArray writableNativeArray = Arguments.makeNativeArray(null);
            for (DeviceEvent event: events) {
                WritableMap writableNativeMap = new WritableNativeMap();
                writableNativeMap.putString("type", event.getType());
                // The event time is sent as a decimal string of epoch milliseconds, for example
                // "1000".
                writableNativeMap.putString("time", Long.toString(event.getCreatedAt().getTime()));
                writableNativeMap.putString("extras", event.getValue());
                writableNativeArray.pushMap(writableNativeMap);
            }
            map.putArray("events", writableNativeArray);
        }
        return map;
    }

    /**
     * Fills fields for the alert's concrete type, checked in the order BatteryHealth,
     * AppBatteryConsumption, AppDataUsage, BatteryPerformance, LowStorage; any other type gets an
     * empty map.
     */
    private WritableMap getAlertData(Alert alert) {
        WritableMapBuilder mapBuilder;
        mapBuilder = new WritableMapBuilder();
        if (alert instanceof BatteryHealthAlert) {
            BatteryHealthAlert bha = (BatteryHealthAlert) alert;
            mapBuilder.putString("health_state", bha.getHealthState());
            // Integer.MIN_VALUE marks a voltage with no value, and the "voltage" key is then left
            // out.
            if (bha.getVoltage() != Integer.MIN_VALUE) {
                int voltage = bha.getVoltage();
                mapBuilder.map.putInt("voltage", voltage);
            }
        } else {
            String packageName;
            if (alert instanceof AppBatteryConsumptionAlert) {
                AppBatteryConsumptionAlert abca = (AppBatteryConsumptionAlert) alert;
                mapBuilder.putString("app_name", abca.getName());
                int drop = abca.getBatteryPercentageDropCausedByApp();
                mapBuilder.map.putInt("percent_drop_by_app", drop);
                packageName = abca.getPackageName();
                mapBuilder.putString("app_package_name", packageName);
            } else {

            if (alert instanceof AppDataUsageAlert) {
                AppDataUsageAlert adua = (AppDataUsageAlert) alert;
                mapBuilder.putString("app_name", adua.getAppName());
                double mobileUsage = adua.getTotalMobileDataUsage();
                mapBuilder.map.putDouble("total_mobile_data_usage", mobileUsage);
                packageName = adua.getPackageName();
                mapBuilder.putString("app_package_name", packageName);
            } else if (alert instanceof BatteryPerformanceAlert) {
                BatteryPerformanceAlert bpa = (BatteryPerformanceAlert) alert;
                mapBuilder.putString("charge_health", bpa.getChargeHealth().toString());
                mapBuilder.putString("sleeping_discharge_health", bpa.getSleepingDischargeHealth().toString());
                mapBuilder.putString("awake_discharge_health", bpa.getAwakeDischargeHealth().toString());
                mapBuilder.putString("level_drop_health", bpa.getLevelDropHealth().toString());
                mapBuilder.putString("voltage_health", bpa.getVoltageHealth().toString());
            } else if (alert instanceof LowStorageAlert) {
                LowStorageAlert lsa = (LowStorageAlert) alert;
                double used = lsa.getTotalUsedInBytes();
                mapBuilder.map.putDouble("storage_used", used);
                double total = lsa.getTotalInBytes();
                mapBuilder.map.putDouble("storage_total", total);
                double percentUsed = lsa.getPercentUsed();
                mapBuilder.map.putDouble("percent_used", percentUsed);
                double totalPrimary = lsa.getPrimaryTotalInBytes();
                mapBuilder.map.putDouble("primary_total", totalPrimary);
                // The variable used is reused here: the overall used bytes were already written,
                // so overwriting it only affects primary_used.
                used = lsa.getPrimaryUsedInBytes();
                mapBuilder.map.putDouble("primary_used", used);
            }
            }
        }
        return mapBuilder.map;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable that already holds a bitmap returns that bitmap directly, with no
        // drawing.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size, such as colour drawables that report -1, are drawn
        // into a 1x1 bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the canvas size so that draw fills the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


}
